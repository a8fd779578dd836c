/*
 * Gathers the outcome of an exam attempt into one object for fastjson to serialise for submission.
 * JSONField renames each field to its wire key, such as task_id, paperId, itemId and testResult.
 * Several strings pack many values into one string. Paper ids and join times cover several
 * attempts joined by ",". Question ids are joined by "," within a paper and by ";" between papers.
 * Answers are joined by ";". All string fields start empty, while taskType and startTime are ints
 * starting at 0. taskType is meant to hold TASK_TYPE_COURSE or TASK_TYPE_SOP, but nothing here
 * checks it.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @desc 用于向服务器提交本次考试的结果情况
 */

public class SubmitEntity {

    /**学习任务类型*/
    public static final int TASK_TYPE_COURSE = 0;

    /**学习任务类型*/
    public static final int TASK_TYPE_SOP = 1;

    /**学习任务类型*/
    @JSONField(name ="taskType")
    private int taskType;

    /** 任务id*/
    @JSONField(name ="task_id")
    private String taskId = "";

    /**课程 id，学习任务的课程id&视频课程的课程id*/
    @JSONField(name ="course_id")
    private String courseId = "";

    /**视频课程中某个课程的id*/
    @JSONField(name ="chapter_id")
    private String chapterId = "";

    /**考试id 多次考试 以“,”连接*/
    @JSONField(name ="paperId")
    private String paperIds = "";

    /**多次考试所用时间*/
    @JSONField(name ="joinTime")
    private String joinTimes = "";

    /**题目id，某次考试的多题目id以“,”连接，试卷以“;”连接*/
    @JSONField(name ="itemId")
    private String subjectIds = "";

    /**答案，以“;”连接各题*/
    @JSONField(name ="testResult")
    private String results = "";

    /**
     * Primitive int with no initialiser, so it stays 0 until set.
     */
    @JSONField(name="startTime")
    private int startTime;

    public String getChapterId() {
        return chapterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getJoinTimes() {
        return joinTimes;
    }

    public String getPaperIds() {
        return paperIds;
    }

    public String getResults() {
        return results;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setJoinTimes(String joinTimes) {
        this.joinTimes = joinTimes;
    }

    /**
     * Takes the string already joined. This class does no joining or splitting, so the caller must
     * apply the separators, for example papers 11 and 12 as "11,12".
     */
    public void setPaperIds(String paperIds) {
        this.paperIds = paperIds;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Example: questions 1 and 2 of one paper and question 3 of the next are passed as "1,2;3".
     */
    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public String toString() {
        return "SubmitEntity [taskId=" + taskId + ", courseId=" + courseId
                + ", chapterId=" + chapterId + ", paperIds=" + paperIds
                + ", joinTimes=" + joinTimes + ", subjectIds=" + subjectIds
                + ", results=" + results + "]";
    }


}
