/*
 * Carries one person's study-task count. The fastjson JSONField annotations map the JSON keys
 * realname and username onto readName and userName.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @desc 学习任务数量的条目实体
 */

public class StudyTaskAmontItemEntity {

    /**
     * 真实姓名
     */
    @JSONField(name="realname")
    private String readName;

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int studyCount;

    /**
     * 用户名
     */
    @JSONField(name="username")
    private String userName;

    public String getReadName() {
        return readName;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setReadName(String readName) {
        this.readName = readName;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }



}
