/*
 * Abstract base for playable chapters, holding id, name, video URL, duration in seconds and
 * attached test papers, and parcelling them for subclasses. Subclasses add getVideoId, their own
 * fields and their own CREATOR. Their Parcel constructor starts with this protected one, so their
 * writeToParcel must write the base fields first for both sides to agree.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 章节
 * <p>
 * [包括自建云的章节，智能学习库/员工管理的课程，考试的课程，任务中心的课程]
 *
 */
public abstract class BaseChapterEntity implements Parcelable {

    /**
     * 视频ID
     */
    public abstract int getVideoId();

    /**
     * No field here stores a ChapterType, so code using it keeps track of the kind elsewhere.
     */
    public enum ChapterType {
        /**
         * 私有云章节类型
         */
        PRIVATE_CLOUD,
        /**
         * 任务中心/智能学习/考试系统等章节任务
         */
        TASK,
        /**
         * 智能学习的类型
         */
        STUDY,
        /**
         * 员工管理的章节
         */
        MANAGER
    }

    /**
     * 章节id
     */
    private int id;
    /**
     * 章节名称
     */
    private String name;
    /**
     * 视频播放地址
     */
    private String mp4Url;
    /**
     * 时长 单位:秒
     */
    private String duration;


    /**
     * 对应的试卷数量
     */
    @JSONField(name = "paperCount")
    private int testPaperCount;

    /**
     * 每个章节可能包含的试卷
     */
    @JSONField(name = "papers")
    private List<TestPaperEntity> papers;


    public BaseChapterEntity() {

    }

    /**
     * 获取时长(单位:秒)
     */
    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    /**
     * 获取视频的播放地址
     */
    public String getMp4Url() {
        return mp4Url;
    }

    public String getName() {
        return name;
    }

    public List<TestPaperEntity> getPapers() {
        return papers;
    }

    public int getTestPaperCount() {
        return testPaperCount;
    }

    /**
     * Uses the paperCount value, not the papers list, so it can be true while papers is null or
     * empty.
     */
    public boolean hasTextPaper() {
        return testPaperCount > 0;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPapers(List<TestPaperEntity> papers) {
        this.papers = papers;
    }

    public void setTestPaperCount(int testPaperCount) {
        this.testPaperCount = testPaperCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mp4Url);
        dest.writeString(duration);
        dest.writeInt(testPaperCount);
        // A null papers list is written as a length of -1, and createTypedArrayList reads it back
        // as null.
        dest.writeTypedList(papers);
    }

    /**
     * Reads in the same order as writeToParcel and rebuilds the papers list through
     * TestPaperEntity.CREATOR.
     */
    protected BaseChapterEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mp4Url = in.readString();
        duration = in.readString();
        testPaperCount = in.readInt();
        papers = in.createTypedArrayList(TestPaperEntity.CREATOR);
    }

}
