/*
 * Represents one entry of a task list: id, status, name, start and end times, picture URL,
 * remaining count, SOP id, type and member task id. It implements Parcelable so a list item can be
 * passed to another Android component. Only id is an int. Every other field is a String with no
 * initialiser, so an unset field is null. writeToParcel and the Parcel constructor share a fixed
 * layout of one int followed by nine strings, and both must keep it.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 任务列表的实体
 */

public class TaskListEntity implements Parcelable{


    /**	任务id*/
    private int id;

    /**	任务当前状态*/
    private String status;

    /**	任务名称*/
    private String name;

    /**	任务开始时间*/
    private String startTime;

    /**任务结束时间*/
    private String endTime;

    /**	图片路径*/
    private String picUrl;

    /**
     * Stored as a String, so callers must parse it before any arithmetic.
     */
    private String remainCount;

    /**SOP编号（被用来获取SOP下课程）*/
    private String sopId;

    /**	任务类型*/
    private String type;

    /**任务编号（被用来指定规定成员）*/
    private String memberTaskId;

    /**
     * The shared layout is writeInt(id), then the strings status, name, startTime, endTime,
     * picUrl, remainCount, sopId, type and memberTaskId. Reading remainCount before picUrl here
     * would silently swap those two values.
     */
    public TaskListEntity(Parcel in) {
        this.id = in.readInt();
        this.status = in.readString();
        this.name = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.picUrl = in.readString();
        this.remainCount=in.readString();
        this.sopId = in.readString();
        this.type = in.readString();
        this.memberTaskId = in.readString();
    }
    /**
     * Leaves id at 0 and every string null, for callers that fill the object through setters.
     */
    public TaskListEntity() {
    }
    /**
     * createFromParcel delegates to the Parcel constructor. newArray lets Android allocate a typed
     * array when unmarshalling several entries.
     */
    public static final Parcelable.Creator<TaskListEntity> CREATOR = new Parcelable.Creator<TaskListEntity>() {

        @Override
        public TaskListEntity createFromParcel(Parcel source) {
            return new TaskListEntity(source);
        }

        @Override
        public TaskListEntity[] newArray(int size) {
            return new TaskListEntity[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }
    public String getMemberTaskId() {
        return memberTaskId;
    }
    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
    public String getRemainCount() {
        return remainCount;
    }

    public String getSopId() {
        return sopId;
    }

    public String getStartTime() {
        return startTime;
    }
    public String getStatus() {
        return status;
    }
    public String getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setMemberTaskId(String memberTaskId) {
        this.memberTaskId = memberTaskId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }
    public void setSopId(String sopId) {
        this.sopId = sopId;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Quotes every string field except sopId. A null field prints as the text null.
     */
    @Override
    public String toString() {
        return "TaskListEntity{" +
                "id=" + id +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", remainCount='" + remainCount + '\'' +
                ", sopId=" + sopId +
                ", type='" + type + '\'' +
                ", memberTaskId='" + memberTaskId + '\'' +
                '}';
    }

    /**
     * Ignores flags. Any new field must be added here and read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(picUrl);
        dest.writeString(remainCount);
        dest.writeString(sopId);
        dest.writeString(type);
        dest.writeString(memberTaskId);
    }
}
