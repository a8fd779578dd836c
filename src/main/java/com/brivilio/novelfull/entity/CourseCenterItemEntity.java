/*
 * List item for the course centre. It extends BaseCenterItemEntity and overrides its id,
 * introduction and picture getters with its own fields. fastjson fills picUrl from the "image" key
 * and uploadTime from "addTime".
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CourseCenterItemEntity extends BaseCenterItemEntity {

	private String id;
	@JSONField(name = "image")
	private String picUrl;
	private String introduction;
	// 上传时间
	@JSONField(name = "addTime")
	private int uploadTime;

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

	/**
	 * Returns 0 when the JSON had no addTime, since the field is a primitive int.
	 */
	public int getUploadTime() {
		return uploadTime;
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

	public void setUploadTime(int uploadTime) {
		this.uploadTime = uploadTime;
	}

}
