/*
 * Maps one on-demand course item from JSON through fastjson. Some Java names differ from their
 * JSON keys: introduction goes into intro, click into clickNum, and imageSrc into picUrl.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EmployeeOnDemandEntity {
	@JSONField(name = "course_id")
	private String courseId = "";

	@JSONField(name = "introduction")
	private String intro = "";

	@JSONField(name = "title")
	private String title = "";

	/**
	 * The click count arrives and stays a string, and it is empty when the key is absent, so
	 * callers that need a number must parse it and handle "".
	 */
	@JSONField(name = "click")
	private String clickNum = "";

	@JSONField(name = "imageSrc")
	private String picUrl = "";

	public String getClickNum() {
		return clickNum;
	}

	public String getCourseId() {
		return courseId;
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

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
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

}
