/*
 * Carries counts of new messages and tasks, which fastjson reads from the JSON keys msgCount and
 * taskCount, plus a msg text. The no-argument constructor leaves both counts at 0 and msg null.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class NewMsgEntity {
	@JSONField(name="msgCount")
	private int msgCount;
	@JSONField(name="taskCount")
	private int taskCount;
	private String msg;

	public NewMsgEntity(int msgCount, int taskCount, String msg) {
		super();
		this.msgCount = msgCount;
		this.taskCount = taskCount;
		this.msg = msg;
	}

	public NewMsgEntity() {
		super();
	}

	public String getMsg() {
		return msg;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

}
