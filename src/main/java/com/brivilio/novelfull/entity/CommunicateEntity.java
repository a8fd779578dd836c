/*
 * Models a discussion post together with its reply thread, filled by fastjson. The m-prefixed
 * fields take keys unlike their names: from_upicurl, from_uname, addTime, content and praiseNum.
 * The "replyList" array becomes a list of Comment objects, so each reply carries its own ids,
 * sender, receiver and text. All strings start as "" and the reply list starts empty, but mIcons
 * has no initializer and stays null until set.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CommunicateEntity {
	@JSONField(name = "id")
	private String id = "";
	@JSONField(name = "lid")
	private String lid = "";
	@JSONField(name = "from_uid")
	private String from_uid = "";
	@JSONField(name = "reply_uid")
	private String reply_uid = "";
	/**
	 * The key here is "parent_id", while Comment reads its parent id from "parentId".
	 */
	@JSONField(name = "parent_id")
	private String parent_id = "";
	@JSONField(name = "from_upicurl")
	private String mImgUrl = "";
	@JSONField(name = "from_uname")
	private String mName = "";
	@JSONField(name = "addTime")
	private String mTime = "";
	@JSONField(name = "content")
	private String mContent = "";
	@JSONField(name = "praiseNum")
	private String mPraise = "";
	@JSONField(name = "")
	private String mCommentNum = "";
	/**
	 * The only field without an initializer, so getmIcons returns null until setmIcons is called.
	 */
	@JSONField(name = "")
	private String[] mIcons;

	/**
	 * A primitive int, so it reads 0 when the JSON omits the key.
	 */
	@JSONField(name = "isPraise")
	private int isPraise = 0;
	/**
	 * Each element is parsed as a Comment. getComments returns this same list, so changes made
	 * through it alter the post.
	 */
	@JSONField(name = "replyList")
	private ArrayList<Comment> comments = new ArrayList<Comment>();

	public ArrayList<Comment> getComments() {
		return comments;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public String getId() {
		return id;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public String getLid() {
		return lid;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getReply_uid() {
		return reply_uid;
	}

	public String getmCommentNum() {
		return mCommentNum;
	}

	public String getmContent() {
		return mContent;
	}

	public String[] getmIcons() {
		return mIcons;
	}

	public String getmImgUrl() {
		return mImgUrl;
	}

	public String getmName() {
		return mName;
	}

	public String getmPraise() {
		return mPraise;
	}

	public String getmTime() {
		return mTime;
	}

	public void setComments(ArrayList<Comment> comments) {
		this.comments = comments;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setReply_uid(String reply_uid) {
		this.reply_uid = reply_uid;
	}

	public void setmCommentNum(String mCommentNum) {
		this.mCommentNum = mCommentNum;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public void setmIcons(String[] mIcons) {
		this.mIcons = mIcons;
	}

	public void setmImgUrl(String mImgUrl) {
		this.mImgUrl = mImgUrl;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmPraise(String mPraise) {
		this.mPraise = mPraise;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

}
