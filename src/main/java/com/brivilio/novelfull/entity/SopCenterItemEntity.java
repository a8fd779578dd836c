/*
 * Supplies the id, introduction and picture URL that BaseCenterItemEntity exposes, plus an up
 * count and two int times for one sop item.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class SopCenterItemEntity extends BaseCenterItemEntity {

	/**
	 * String fields start as null and int fields as 0 until they are set.
	 */
	private String id;
	private String introduction;
	private String picUrl;
	private int up;
	/**
	 * Bound to the JSON key addTime, not uploadTime.
	 */
	@JSONField(name = "addTime")
	private int uploadTime;
	private int usedTime;
	
	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getIntroduction() {
		return introduction;
	}
	
	@Override
	public String getPicUrl() {
		return picUrl;
	}
	
	public int getUp() {
		return up;
	}
	
	public int getUploadTime() {
		return uploadTime;
	}
	
	public int getUsedTime() {
		return usedTime;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setUp(int up) {
		this.up = up;
	}

	public void setUploadTime(int uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setUsedTime(int usedTime) {
		this.usedTime = usedTime;
	}
}
