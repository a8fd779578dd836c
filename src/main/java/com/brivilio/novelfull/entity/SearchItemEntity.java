/*
 * One fuzzy-search result, with id, name, click count and picture URL as strings that default to
 * empty; the class offers only setters.
 */
package com.brivilio.novelfull.entity;

/**
 * 模糊搜索结果的一项（视频、课程、SOP）
 */
public class SearchItemEntity {

	private String id = "";
	private String name = "";
	private String clickNum = "";
	private String picUrl = "";

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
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
}
