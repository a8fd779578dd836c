/*
 * Bean for one consult or article record: title, detail, link, click count, title picture,
 * timestamps, owner ids and flag fields, all held as Strings. Only id, clickNum, title, detail,
 * linkUrl and lid start as ""; the other String fields start null, so callers must handle null for
 * them. The int _id has no JSON annotation and sits beside the String id as a separate value.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ConsultEntity {
	/**
	 * A primitive int, so it is 0 until set_id is called. It is never tied to the String id.
	 */
	private int _id;
	private String id = "";
	/**
	 * Filled from the JSON key "click", kept as raw text and not parsed into a number here.
	 */
	@JSONField(name = "click")
	private String clickNum = "";
	private String title = "";
	@JSONField(name = "detail")
	private String detail = "";
	@JSONField(name = "linkURL")
	private String linkUrl = "";
	private String lid = "";
	private String addTime;
	@JSONField(name = "")
	private String category;
	private String cid;
	private String content;
	@JSONField(name = "createTime")
	private String createTime;
	/**
	 * deleted and top are kept as text. No conversion to a boolean or number happens in this
	 * class.
	 */
	private String deleted;
	private String sid;
	@JSONField(name = "titlePic")
	private String titlePic;
	private String top;
	private String uid;

	public String getAddTime() {
		return addTime;
	}

	public String getCategory() {
		return category;
	}

	public String getCid() {
		return cid;
	}

	public String getClickNum() {
		return clickNum;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDeleted() {
		return deleted;
	}

	public String getDetail() {
		return detail;
	}

	public String getId() {
		return id;
	}

	public String getLid() {
		return lid;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getSid() {
		return sid;
	}

	public String getTitle() {
		return title;
	}

	public String getTitlePic() {
		return titlePic;
	}

	public String getTop() {
		return top;
	}

	public String getUid() {
		return uid;
	}

	public int get_id() {
		return _id;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitlePic(String titlePic) {
		this.titlePic = titlePic;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
