/*
 * Describes one on-demand content item: goods id and goods type, a type, a title, an introduction,
 * a picture URL and a click count. fastjson fills it from the JSON keys named by @JSONField, and
 * getters and setters only read and store the values as given.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class OnDemandNumEntity {

	private String clickNum;
	@JSONField(name = "goodsId")
	private String goodsId;
	@JSONField(name = "goodsType")
	private String goodsType;
	@JSONField(name = "type")
	private String type;
	@JSONField(name = "introduction")
	private String intro;
	@JSONField(name = "title")
	private String title;
	@JSONField(name = "imageSrc")
	private String picUrl;

	/**
	 * Sets every field to "", so a key missing from the JSON leaves "" in that field rather than
	 * null.
	 */
	public OnDemandNumEntity() {
		super();
		this.clickNum = "";
		this.goodsId = "";
		this.goodsType = "";
		this.type = "";
		this.intro = "";
		this.title = "";
		this.picUrl = "";
	}

	public String getClickNum() {
		return clickNum;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getIntro() {
		return intro;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "OnDemandItemEntity [clickNum=" + clickNum + ", goodsId="
				+ goodsId + ", goodsType=" + goodsType + ", type=" + type
				+ ", intro=" + intro + ", title=" + title + ", picUrl="
				+ picUrl + "]";
	}

}
