/*
 * Holds one reply inside a comment thread as a fastjson-mapped bean. Every field starts as the
 * empty string, so getters return "" rather than null until JSON parsing or a setter replaces a
 * value.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Comment {
	
	@JSONField(name = "id")
	private String id = "";
	@JSONField(name = "lid")
	private String lid = "";
	@JSONField(name = "from_uid")
	private String from_uid = "";
	@JSONField(name = "reply_uid")
	private String reply_uid = "";
	/**
	 * Read from the JSON key "parentId", not "parent_id" as CommunicateEntity uses, so feeds using
	 * the other spelling leave this field empty.
	 */
	@JSONField(name = "parentId")
	private String parent_id = "";
	@JSONField(name = "addTime")
	private String addTime = "";
	@JSONField(name = "content")
	private String content = "";
	/**
	 * The JSON keys cross over from the Java names: receiver is filled from "reply_uname" (pairing
	 * with reply_uid), and replyer from "from_uname" (pairing with from_uid).
	 */
	@JSONField(name = "reply_uname")
	private String receiver = "";
	@JSONField(name = "from_uname")
	private String replyer = "";
	
	public String getAddTime() {
		return addTime;
	}
	public String getContent() {
		return content;
	}
	public String getFrom_uid() {
		return from_uid;
	}
	public String getId() {
		return id;
	}
	public String getLid() {
		return lid;
	}
	public String getParent_id() {
		return parent_id;
	}
	public String getReceiver() {
		return receiver;
	}
	public String getReply_uid() {
		return reply_uid;
	}
	public String getReplyer() {
		return replyer;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public void setReply_uid(String reply_uid) {
		this.reply_uid = reply_uid;
	}
	public void setReplyer(String replyer) {
		this.replyer = replyer;
	}
	
	
}
