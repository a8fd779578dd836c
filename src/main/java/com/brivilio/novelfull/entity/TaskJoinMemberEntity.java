/*
 * Describes one member taking part in a task: pass state, rank, real name, score, user id and
 * username, all kept as strings. It also holds a local isSelected flag for whether the member is
 * checked.
 */
package com.brivilio.novelfull.entity;

/**
 * 参加任务的成员
 */

public class TaskJoinMemberEntity {

    /**	 考试是否通过(-1、未考试，0、未通过，1、通过)*/
    private String passed;

    /**	参加任务人的排名*/
    private String rank;

    /**	 真实名字*/
    private String realname;

    /**	考试分数*/
    private String userRate;

    /**用户id*/
    private String user_id;

    /***	用户名*/
    private String username;

    /**
     * 是否勾选
     */
    private boolean isSelected;

    /**
     * Returns the raw string. Per the field note, "-1" means not yet examined, "0" failed and "1"
     * passed; nothing here parses it.
     */
    public String getPassed() {
        return passed;
    }

    public String getRank() {
        return rank;
    }

    public String getRealname() {
        return realname;
    }

    public String getUserRate() {
        return userRate;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Starts false; only setSelected changes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setUserRate(String userRate) {
        this.userRate = userRate;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
