/*
 * Holds one product's sales record as strings that fastjson fills from JSON and the app reads back
 * through getters. Every field starts as an empty string, so a getter returns "" rather than null
 * until a setter stores something else. toString prints all eight fields.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class SalesEntity {

	private String goodsId = "";//商品id	
	private String goodsType = "";	//商城的商品类别
	private String salesCount = "";	//商品的销售量
	private String type = "";	//区别组合商品和单个商品字段
	/**
	 * fastjson reads and writes this field under the JSON key person_price, not under its Java
	 * name.
	 */
	@JSONField(name = "person_price")
	private String personalPrice = "";	//单独购买价格
	/**
	 * Mapped to the JSON key group_price.
	 */
	@JSONField(name = "group_price")
	private String groupPrice = "";	//团队购买价格
	private String title = "";//商品标题
	/**
	 * Mapped to the JSON key imageSrc, so the JSON name and the Java name differ here.
	 */
	@JSONField(name = "imageSrc")
	private String picUrl = "";	//商品图片地址

	public String getGoodsId() {
		return goodsId;
	}
	
	public String getGoodsType() {
		return goodsType;
	}
	
	public String getGroupPrice() {
		return groupPrice;
	}
	
	public String getPersonalPrice() {
		return personalPrice;
	}
	
	public String getPicUrl() {
		return picUrl;
	}
	
	public String getSalesCount() {
		return salesCount;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	public void setPersonalPrice(String personalPrice) {
		this.personalPrice = personalPrice;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// The output uses Java field names, not JSON keys; for example it shows picUrl rather than
		// imageSrc.
		return "SalesEntity [goodsId=" + goodsId + ", goodsType=" + goodsType + ", salesCount=" + salesCount + ", type=" + type + ", personalPrice=" + personalPrice
				+ ", groupPrice=" + groupPrice + ", title=" + title + ", picUrl=" + picUrl + "]";
	}
}
