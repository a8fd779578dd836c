/*
 * Plain record of one study entry: when it was added, the course name and a staff value. All three
 * are public strings that start empty, so they are null only if null is assigned or set.
 */
package com.brivilio.novelfull.entity;

/**
 * @desc 学习记录
 */

public class StudyRecordEntity {

    /**添加时间*/
    public String addTime="";

    /**课程名字*/
    public String courseName="";

    public String staff="";

    public String getAddTime() {
        return addTime;
    }
    public String getCourseName() {
        return courseName;
    }
    public String getStaff() {
        return staff;
    }
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public void setStaff(String staff) {
        this.staff = staff;
    }

}
