/*
 * Holds one honour record (title, content, image and input time, tied to uid and sid) mapped from
 * JSON by fastjson, with keys matching the field names. It is Serializable, so it can be put into
 * an Intent extra or a Bundle. Every string starts empty.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding or
 * removing fields makes instances serialized earlier unreadable.
 */
public class HonourEntity implements Serializable {
	@JSONField(name = "id")
	private String id = "";

	@JSONField(name = "uid")
	private String uid = "";

	@JSONField(name = "sid")
	private String sid = "";

	@JSONField(name = "title")
	private String title = "";

	/**
	 * inputtime is kept as the raw JSON string, with no date parsing.
	 */
	@JSONField(name = "inputtime")
	private String inputtime = "";

	@JSONField(name = "content")
	private String content = "";

	@JSONField(name = "imgUrl")
	private String imgUrl = "";

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getInputtime() {
		return inputtime;
	}

	public String getSid() {
		return sid;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
