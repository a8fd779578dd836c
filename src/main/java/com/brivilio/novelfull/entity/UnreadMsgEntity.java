/*
 * A plain fastjson-bound record for one unread message, with no parceling or logic. Each field is
 * set through its setter when JSON is decoded and read back through its getter. Several fields map
 * from JSON keys that differ from their Java names, such as course_id and from_username.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class UnreadMsgEntity {

	@JSONField(name = "addTime")
	private long addTime;

	@JSONField(name = "content")
	private String content;

	/**
	 * courseId is a String here, bound from the key course_id.
	 */
	@JSONField(name = "course_id")
	private String courseId;

	@JSONField(name = "endTime")
	private long endTime;

	@JSONField(name = "from_username")
	private String fromUserName;
	
	@JSONField(name = "id")
	private int id;

	/**
	 * With no JSONField annotation, sopId binds by its property name, and it is a String while id
	 * and taskId are ints.
	 */
	private String sopId;

	@JSONField(name = "taskId")
	private int taskId;

	@JSONField(name = "taskName")
	private String taskName;

	@JSONField(name = "title")
	private String title;
	
	@JSONField(name = "type")
	private String type;

	public long getAddTime() {
		return addTime;
	}

	public String getContent() {
		return content;
	}

	public String getCourseId() {
		return courseId;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public int getId() {
		return id;
	}
	
	public String getSopId() {
		return sopId;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTitle() {
		return title;
	}
	
	public String getType() {
		return type;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setSopId(String sopId) {
		this.sopId = sopId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setType(String type) {
		this.type = type;
	}

}
