/*
 * Holds one task notice as fastjson reads it. JSONField maps keys such as task_id, task_cid,
 * task_cls and task_title onto m-prefixed fields, and endTime, progress, isEnd, passed, rank and
 * userRate onto fields of their own names. String fields start empty and int fields start at 0, so
 * a key that is absent from the JSON leaves those defaults.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @desc 任务邮件的实体
 */

public class TaskMailEntity {
    /**
     * 任务id
     */
    @JSONField(name="task_id")
    private String mId = "";

    /**
     * 任务所在的课程id（也可能是SOP的id）
     */
    @JSONField(name="task_cid")
    private String mCid = "";

    /**
     * 任务类型
     */
    @JSONField(name="task_cls")
    private String mType = "";

    /**
     * 任务结束时间
     */
    @JSONField(name="endTime")
    private String mEndTime = "";

    /**
     * 任务名
     */
    @JSONField(name="task_title")
    private String mTitle = "";

    /**
     * 学习进度
     */
    @JSONField(name="progress")
    private int mProgress = 0;

    /**
     * 任务是否结束
     *
     */
    @JSONField(name="isEnd")
    private int isEnd;

    /**
     * 最终是否通过
     */
    @JSONField(name="passed")
    private int passed;

    /**
     * 排名
     */
    @JSONField(name="rank")
    private int rank;

    /**
     * 得到的分数
     */
    @JSONField(name="userRate")
    private int userRate;

    /**
     * @return
     * @desc 任务结束时间
     */
    public String getmEndTime() {
        // Returns the raw string as received; no date parsing happens here.
        return mEndTime;
    }

    /**
     * @return
     * @desc 任务所在的课程id（也可能是SOP的id）
     */
    public String getmCid() {
        return mCid;
    }

    /**
     * @param mCid 任务所在的课程id（也可能是SOP的id）
     */
    public void setmCid(String mCid) {
        this.mCid = mCid;
    }

    /**
     * @param mEndTime 任务结束时间
     */
    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    /**
     * @return
     * @desc 任务id
     */
    public String getmId() {
        return mId;
    }

    /**
     * @param mId 任务id
     */
    public void setmId(String mId) {
        this.mId = mId;
    }

    /**
     * @return
     * @desc 任务类型
     */
    public String getmType() {
        // Returns the task_cls value as a raw string; nothing here maps it to a type code.
        return mType;
    }

    /**
     * @param mType 任务类型
     */
    public void setmType(String mType) {
        this.mType = mType;
    }

    /**
     * @return
     * @desc 学习进度
     */
    public int getmProgress() {
        // No range is enforced, so any value set or received is returned as is, and the default is
        // 0.
        return mProgress;
    }

    /**
     * @param mProgress 学习进度
     */
    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    /**
     * @return
     * @desc 任务名
     */
    public String getmTitle() {
        return mTitle;
    }

    /**
     * @param mTitle 任务名
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getIsEnd() {
        // isEnd, passed, rank and userRate are ints whose codes are not defined in this class. A
        // missing key leaves 0, which looks the same as a received 0.
        return isEnd;
    }

    public int getPassed() {
        // Kept as an int here, while TaskJoinMemberEntity keeps its passed value as a String.
        return passed;
    }

    public int getRank() {
        return rank;
    }

    public int getUserRate() {
        return userRate;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserRate(int userRate) {
        this.userRate = userRate;
    }
}
