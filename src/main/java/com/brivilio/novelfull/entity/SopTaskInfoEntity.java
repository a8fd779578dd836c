/*
 * Holds one sop task as plain fields with getters and setters: ten strings declared together, a
 * sop id, an id named cId, and a list of CourseChapter entries.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class SopTaskInfoEntity {

	/**
	 * All of these start as null. That includes values that read like counts or times, which stay
	 * strings here and need parsing by any caller that wants numbers.
	 */
	private String category, click, duration, endTime, mp4Url, status, taskName, title, userTaskId, videoPic;
	/**
	 * Bound to the JSON key sopId, while the getter and setter use the name SopID.
	 */
	@JSONField(name = "sopId")
	private String sopID;
	/**
	 * Stays null when the JSON has no course list, so callers must check it before use.
	 */
	private ArrayList<CourseChapter> course;
	/**
	 * Bound to the lower-case JSON key cid.
	 */
	@JSONField(name = "cid")
	private String cId;
	
	public String getCategory() {
		return category;
	}
	
	public String getClick() {
		return click;
	}
	
	public ArrayList<CourseChapter> getCourse() {
		return course;
	}
	public String getDuration() {
		return duration;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getMp4Url() {
		return mp4Url;
	}
	public String getSopID() {
		return sopID;
	}
	public String getStatus() {
		return status;
	}
	public String getTaskName() {
		return taskName;
	}
	public String getTitle() {
		return title;
	}
	public String getUserTaskId() {
		return userTaskId;
	}
	public String getVideoPic() {
		return videoPic;
	}
	public String getcId() {
		return cId;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setClick(String click) {
		this.click = click;
	}
	public void setCourse(ArrayList<CourseChapter> course) {
		this.course = course;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setMp4Url(String mp4Url) {
		this.mp4Url = mp4Url;
	}
	public void setSopID(String sopID) {
		this.sopID = sopID;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserTaskId(String userTaskId) {
		this.userTaskId = userTaskId;
	}
	public void setVideoPic(String videoPic) {
		this.videoPic = videoPic;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
		
}
