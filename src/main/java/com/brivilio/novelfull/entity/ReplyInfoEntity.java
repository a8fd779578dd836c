/*
 * One reply under a comment, mapped from JSON: an int id, the replier's name and the text.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评论下的一条回复
 */
public class ReplyInfoEntity {

	@JSONField(name = "id")
	private int id;

	/**
	 * The JSON key from_uname fills userName; the strings default to empty and id defaults to 0.
	 */
	@JSONField(name = "from_uname")
	private String userName = "";

	@JSONField(name = "content")
	private String content = "";

	public int getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
