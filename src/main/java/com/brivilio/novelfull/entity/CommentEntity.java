/*
 * Holds one top-level comment and its replies as fastjson maps them. Several JSON keys differ from
 * the field names: from_uid fills uid, from_uname fills name, addTime fills timestamp,
 * from_upicurl fills pic, praiseNum fills optNum and from_personTag fills identity. Strings start
 * as "", identity as 0 and replyList as an empty list, so absent keys leave no null values.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CommentEntity {
	private String id = "";
	@JSONField(name="from_uid")
	private String uid = "";
	@JSONField(name="from_uname")
	private String name = "";
	private String content = "";
	@JSONField(name="addTime")
	private String timestamp = "";
	@JSONField(name="from_upicurl")
	private String pic = "";
	@JSONField(name="praiseNum")
	private String optNum = "";
	private String replyNum = "";
	/**
	 * Parsed into a primitive int, so it stays 0 when the key is missing.
	 */
	@JSONField(name="from_personTag")
	private int identity = 0;
	
	/**
	 * The getter hands out this live list, so items a caller adds become part of this comment's
	 * replies.
	 */
	private ArrayList<ReplyInfoEntity> replyList = new ArrayList<ReplyInfoEntity>();

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public int getIdentity() {
		return identity;
	}

	public String getName() {
		return name;
	}

	public String getOptNum() {
		return optNum;
	}

	public String getPic() {
		return pic;
	}

	public ArrayList<ReplyInfoEntity> getReplyList() {
		return replyList;
	}

	public String getReplyNum() {
		return replyNum;
	}

	public String getTimestamp() {
		return timestamp;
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

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOptNum(String optNum) {
		this.optNum = optNum;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setReplyList(ArrayList<ReplyInfoEntity> replyList) {
		this.replyList = replyList;
	}

	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Labels itself "CommentItemEntity" and leaves out identity and replyList, so log output shows
	 * neither the tag nor the nested replies.
	 */
	@Override
	public String toString() {
		return "CommentItemEntity [id=" + id + ", uid=" + uid + ", name="
				+ name + ", content=" + content + ", timestamp=" + timestamp
				+ ", pic=" + pic + ", optNum=" + optNum + ", replyNum="
				+ replyNum + "]";
	}

}
