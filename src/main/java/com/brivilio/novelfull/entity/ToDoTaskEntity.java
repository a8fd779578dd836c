/*
 * Describes one to-do task and can be filled in two ways: by fastjson through the JSONField names,
 * or by the JSONObject constructor, which reads each key through HttpUtil. The instance can then
 * be parcelled between Android components. The JSONObject path turns the numeric endTime into
 * display text through DateUtil before storing it. writeToParcel and the private Parcel
 * constructor walk all eleven fields in one fixed order, so any new field must go at the same
 * position in both.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ToDoTaskEntity implements Parcelable {
	@JSONField(name = "taskId")
	private int taskId;
	/**
	 * taskName and endTime start as empty strings, so until they are set a default-constructed
	 * task returns "" rather than null from their getters.
	 */
	@JSONField(name = "taskName")
	private String taskName = "";

	@JSONField(name = "isEnd")
	private int isEnd;
	
	@JSONField(name = "courseId")
	private int courseId;

	@JSONField(name = "sopId")
	private int sopId;
	// 任务截止时间
	@JSONField(name = "")
	private String endTime = "";
	@JSONField(name = "rate")
	private int rate;
	@JSONField(name = "passed")
	private int passed;
	@JSONField(name = "userRate")
	private int userRate;
	@JSONField(name = "rank")
	private int rank;
	@JSONField(name = "isRead")
	private int isRead;

	public int getCourseId() {
		return courseId;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public int getIsRead() {
		return isRead;
	}

	public int getPassed() {
		return passed;
	}

	public int getRank() {
		return rank;
	}

	public int getRate() {
		return rate;
	}

	public int getSopId() {
		return sopId;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public int getUserRate() {
		return userRate;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setPassed(int passed) {
		this.passed = passed;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setSopId(int sopId) {
		this.sopId = sopId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setUserRate(int userRate) {
		this.userRate = userRate;
	}

	@Override
	public String toString() {
		return "ToDoTaskEntity [id=" + taskId + ", taskName=" + taskName
				+ ", isEnd" + isEnd + ", courseId=" + courseId + ", sopId=" + sopId
				+ ", endTime=" + endTime + ", rate=" + rate + ", passed="
				+ passed + ", userRate=" + userRate + ", rank" + rank + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the parcel layout: taskId, taskName, isEnd, courseId, sopId, endTime,
		// rate, passed, userRate, rank, isRead. The Parcel constructor reads the fields back in
		// exactly this order.
		dest.writeInt(taskId);
		dest.writeString(taskName);
		dest.writeInt(isEnd);
		dest.writeInt(courseId);
		dest.writeInt(sopId);
		dest.writeString(endTime);
		dest.writeInt(rate);
		dest.writeInt(passed);
		dest.writeInt(userRate);
		dest.writeInt(rank);
		dest.writeInt(isRead);
	}

	/**
	 * Reading a field out of turn shifts the values that follow it. For example, reading sopId
	 * before courseId would swap those two ints without any error.
	 */
	private ToDoTaskEntity(Parcel source) {
		taskId = source.readInt();
		taskName = source.readString();
		isEnd = source.readInt();
		courseId = source.readInt();
		sopId = source.readInt();
		endTime = source.readString();
		rate = source.readInt();
		passed = source.readInt();
		userRate = source.readInt();
		rank = source.readInt();
		isRead = source.readInt();
	}
	
	public ToDoTaskEntity() {
		super();
	}

	/**
	 * Builds the task from a raw JSONObject, reading each key through HttpUtil helpers and storing
	 * it through the matching setter. The checked JSONException is declared so callers must handle
	 * it.
	 */
	public ToDoTaskEntity(JSONObject obj) throws JSONException {
		setTaskId(HttpUtil.getInt(obj, "taskId"));
		setTaskName(HttpUtil.getString(obj, "taskName"));
		setIsEnd(HttpUtil.getInt(obj, "isEnd"));
		setCourseId(HttpUtil.getInt(obj, "courseId"));
		setSopId(HttpUtil.getInt(obj, "sopId"));
		// The long read from endTime is multiplied by 1000L before DateUtil.format, so 1500
		// becomes 1500000. The formatted text replaces the field's "" default.
		setEndTime(DateUtil.format(HttpUtil.getLong(obj, "endTime") * 1000L));
		setRate(HttpUtil.getInt(obj, "rate"));
		setPassed(HttpUtil.getInt(obj, "passed"));
		setUserRate(HttpUtil.getInt(obj, "userRate"));
		setRank(HttpUtil.getInt(obj, "rank"));
		setIsRead(HttpUtil.getInt(obj, "isRead"));
	}
	
	/**
	 * Android looks up CREATOR by name to rebuild instances, and it delegates to the private
	 * Parcel constructor.
	 */
	public static final Creator<ToDoTaskEntity> CREATOR = new Creator<ToDoTaskEntity>() {

		@Override
		public ToDoTaskEntity createFromParcel(Parcel source) {

			return new ToDoTaskEntity(source);
		}

		@Override
		public ToDoTaskEntity[] newArray(int size) {
			return new ToDoTaskEntity[size];
		}
	};
}
