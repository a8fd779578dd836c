/*
 * One lesson video entry, holding id, name, image, introduction, duration, click count and add
 * time as strings that default to empty; the class offers only setters.
 */
package com.brivilio.novelfull.entity;

/**
 * 课程视频列表的一项
 */
public class LessonVideoEntity {

	private String id = "";
	private String name = "";
	private String image = "";
	private String introduction = "";
	/**
	 * Duration and click count are kept as text, so no unit conversion or number parsing happens
	 * here.
	 */
	private String duration = "";
	private String click = "";
	private String addTime = "";

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setName(String name) {
		this.name = name;
	}
}
