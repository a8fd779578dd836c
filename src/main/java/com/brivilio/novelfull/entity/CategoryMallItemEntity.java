/*
 * One item of the category search results, mapped from JSON by fastjson. The id, name, picture URL
 * and click count arrive as strings that default to empty, and the like count is an int that
 * defaults to 0.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分类检索结果（视频、课程、SOP）的一项
 */
public class CategoryMallItemEntity {

	@JSONField(name = "id")
	private String id = "";

	@JSONField(name = "name")
	private String name = "";

	@JSONField(name = "picUrl")
	private String picUrl = "";

	/**
	 * The JSON key click fills clickNum, so the field can be renamed without changing the mapping.
	 */
	@JSONField(name = "click")
	private String clickNum = "";

	/** 点赞数 */
	@JSONField(name = "up")
	private int up;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getClickNum() {
		return clickNum;
	}

	public int getUp() {
		return up;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public void setUp(int up) {
		this.up = up;
	}
}
