/*
 * Holds one bill record mapped from JSON by fastjson; several keys differ from the field names,
 * such as "payOut" to type, "imageSrc" to picUrl, "avatar" to avatarUrl, "username" to userName
 * and "introduction" to intro. Every field starts as an empty string, and the amount is kept as
 * text, not a number.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class BillEntity {
	@JSONField(name="orderId")
	private String orderId = "";
	@JSONField(name="goodsId")
	private String goodsId = "";
	@JSONField(name="title")
	private String title = "";
	@JSONField(name="money")
	private String money = "";  // 金币数量
	/**
	 * fastjson matches on the annotation, so the "payOut" key lands in type and is read through
	 * getType and setType.
	 */
	@JSONField(name="payOut")
	private String type = ""; // 是支出还是收入
	@JSONField(name="payTime")
	private String payTime = "";
	@JSONField(name="imageSrc")
	private String picUrl = "";
	@JSONField(name="avatar")
	private String avatarUrl = "";
	@JSONField(name="username")
	private String userName = "";
	@JSONField(name="introduction")
	private String intro = "";

	public String getAvatarUrl() {
		return avatarUrl;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getIntro() {
		return intro;
	}
	public String getMoney() {
		return money;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPayTime() {
		return payTime;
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
	public String getUserName() {
		return userName;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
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
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "BillEntity [orderId=" + orderId + ", goodsId=" + goodsId + ", title=" + title + ", money=" + money
				+ ", type=" + type + ", payTime=" + payTime + ", picUrl=" + picUrl + ", avatarUrl=" + avatarUrl
				+ ", userName=" + userName + ", intro=" + intro + "]";
	}
}
