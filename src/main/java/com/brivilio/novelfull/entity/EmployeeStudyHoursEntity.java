/*
 * Maps one course's study time from JSON through fastjson. The keys imageSrc and studyTime land in
 * picUrl and hours, and every field starts as an empty string.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EmployeeStudyHoursEntity {
	@JSONField(name = "course_id")
	private String courseId = "";

	@JSONField(name = "title")
	private String title = "";

	@JSONField(name = "imageSrc")
	private String picUrl = "";

	/**
	 * This is held as the raw string from studyTime; no unit or number conversion is done.
	 */
	@JSONField(name = "studyTime")
	private String hours = "";

	public String getCourseId() {
		return courseId;
	}

	public String getHours() {
		return hours;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// The printed label reads StudyHoursEntity rather than the class name, which matters when
		// searching logs for this type.
		return "StudyHoursEntity [courseId=" + courseId + ", title=" + title
				+ ", picUrl=" + picUrl + ", hours=" + hours + "]";
	}

}
