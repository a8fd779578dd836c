/*
 * Holds one statistics tile's title, value, personal and group numbers, and picture URL as
 * strings. Each starts empty, so getters and toString show "" until a setter stores another value,
 * null included.
 */
package com.brivilio.novelfull.entity;

public class StatisticsInfoEntity {
	
	private String title = "";
	private String value = "";
	private String personalNum = "";
	private String groupNum = "";
	private String picUrl = "";
	
	public String getGroupNum() {
		return groupNum;
	}
	public String getPersonalNum() {
		return personalNum;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public String getTitle() {
		return title;
	}
	public String getValue() {
		return value;
	}
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	public void setPersonalNum(String personalNum) {
		this.personalNum = personalNum;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Prints every field under its Java name, in declaration order.
	 */
	@Override
	public String toString() {
		return "StatisticsInfoEntity [title=" + title + ", value=" + value + ", personalNum=" + personalNum + ", groupNum=" + groupNum + ", picUrl=" + picUrl + "]";
	}
}
