/*
 * Describes one mall item, filled either by fastjson or by parseMallRequest reading an org.json
 * object. Both routes map describe, click and up onto description, clickNum and praiseNum. The
 * parser fills the other string fields from keys of the same name. isFocus, categroy and _id are
 * left for callers to set, and isFree derives a free flag from the price string.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MallItemEntity {

	/**
	 * String fields default to the empty string so an unset field reads as empty; categroy is the
	 * exception and starts null.
	 */
	private String name = "";

	private String tmpId = "";

	private String picUrl = "";

	private String id = "";

	@JSONField(name = "describe")
	private String description = "";

	private String type = "";

	@JSONField(name = "click")
	private String clickNum = "";

	private String price = "";

	@JSONField(name = "up")
	private String praiseNum = "";
	
	private int isFocus = 0;
	
	private String categroy;
	
	private String title = "";
	
	private String courseId = "";
	
	private int _id;

	public MallItemEntity() {
	}

	/**
	 * Reads eleven keys through HttpUtil.getString, and the result does not depend on their order.
	 * isFocus, categroy and _id keep their defaults because the parser never sets them.
	 */
	public static MallItemEntity parseMallRequest(JSONObject obj) throws JSONException {
		MallItemEntity entity = new MallItemEntity();
		entity.setId(HttpUtil.getString(obj, "id"));
		entity.setName(HttpUtil.getString(obj, "name"));
		entity.setTmpId(HttpUtil.getString(obj, "tmpId"));
		entity.setPicUrl(HttpUtil.getString(obj, "picUrl"));
		entity.setPrice(HttpUtil.getString(obj, "price"));
		entity.setDescription(HttpUtil.getString(obj, "describe"));
		entity.setType(HttpUtil.getString(obj, "type"));
		entity.setClickNum(HttpUtil.getString(obj, "click"));
		entity.setPraiseNum(HttpUtil.getString(obj, "up"));
		entity.setTitle(HttpUtil.getString(obj, "title"));
		entity.setCourseId(HttpUtil.getString(obj, "courseId"));
		return entity;
	}
	
	public String getCategroy() {
		return categroy;
	}

	public String getClickNum() {
		return clickNum;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public int getIsFocus() {
		return isFocus;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getTmpId() {
		return tmpId;
	}

	public String getType() {
		return type;
	}

	/**
	 * Exact string match against "0": a price of "0" counts as free, while "0.00", " 0" or an
	 * empty price do not.
	 */
	public boolean isFree() {
		return "0".equals(price);
	}

	public void setCategroy(String categroy) {
		this.categroy = categroy;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsFocus(int isFocus) {
		this.isFocus = isFocus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTmpId(String tmpId) {
		this.tmpId = tmpId;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints only the first eight fields; title, courseId, isFocus and categroy are left out.
	 */
	@Override
	public String toString() {
		return "MallItemEntity [name=" + name + ", tmpId=" + tmpId + ", picUrl=" + picUrl + ", id=" + id + ", description="
				+ description + ", type=" + type + ", clickNum=" + clickNum + ", price=" + price + "]";
	}
}
