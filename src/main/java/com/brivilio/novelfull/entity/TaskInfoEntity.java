/*
 * Carries a task's display details as strings that start empty: name, member task id, SOP id,
 * start and end times, intro and course name. It is Parcelable so it can be handed between Android
 * components. writeToParcel and the Parcel constructor must list the seven fields in the same
 * order.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 任务信息的实体
 */


public class TaskInfoEntity implements Parcelable{

    /**任务名称*/
    private String name = "";

    /**任务编号（被用来指定规定成员）*/
    private String memberTaskId = "";

    /**SOP编号（被用来获取SOP下课程）*/
    private String sopId = "";

    /**任务开始时间*/
    private String startTime = "";

    /**任务结束时间*/
    private String endTime = "";

    /**简介*/
    private String intro = "";

    /**课程或者SOP下课程的名字*/
    private String courseName = "";



    /**
     * Reads the seven strings in the order they were written. A null written with writeString
     * comes back as null rather than "".
     */
    public TaskInfoEntity(Parcel in) {
        name = in.readString();
        memberTaskId = in.readString();
        sopId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        intro = in.readString();
        courseName=in.readString();
    }

    /**
     * Lets callers build an instance through setters, since the only other constructor needs a
     * Parcel.
     */
    public TaskInfoEntity() {
    }


    /**
     * Android finds this field by the name CREATOR when unmarshalling, so it must stay public
     * static and keep that name.
     */
    public static final Parcelable.Creator<TaskInfoEntity> CREATOR = new Parcelable.Creator<TaskInfoEntity>() {

        @Override
        public TaskInfoEntity createFromParcel(Parcel source) {
            return new TaskInfoEntity(source);
        }

        @Override
        public TaskInfoEntity[] newArray(int size) {
            return new TaskInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCourseName() {
        return courseName;
    }
    public String getEndTime() {
        return endTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getMemberTaskId() {
        return memberTaskId;
    }
    public String getName() {
        return name;
    }
    public String getSopId() {
        return sopId;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }
    public void setMemberTaskId(String memberTaskId) {
        this.memberTaskId = memberTaskId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSopId(String sopId) {
        this.sopId = sopId;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    /**
     * Ignores flags. This order defines the layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(memberTaskId);
        dest.writeString(sopId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(intro);
        dest.writeString(courseName);
    }

}
