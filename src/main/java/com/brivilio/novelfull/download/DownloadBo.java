/*
 * Holds one video download record: the user, the course and chapter it belongs to, the video's id,
 * URL and size, and its download state. The state is kept as an int, the ordinal of
 * DOWNLOAD_STATE, rather than as the enum.
 */
package com.brivilio.novelfull.download;

/**
 * 下载表(download)中的一条视频下载记录
 */
public class DownloadBo {

    /**
     * 下载状态,以ordinal()存入download_state列
     */
    public enum DOWNLOAD_STATE {
        /**
         * The stored values are READAY 0, LOADING 1 and SUCCEED 2, so reordering these constants
         * or inserting new ones changes what existing rows mean.
         */
        READAY, LOADING, SUCCEED
    }

    private int userId;
    private int courseId;
    private String courseName;
    private int chapterId;
    private String chapterName;
    private int videoId;
    private String videoUrl;
    /**
     * A long, so sizes beyond the int range fit.
     */
    private long videoSize;
    /**
     * Compare against DOWNLOAD_STATE values through ordinal(); a new record starts at 0, which is
     * READAY.
     */
    private int downloadState;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Lists every field, for logging.
     */
    @Override
    public String toString() {
        return "DownloadBo [userId=" + userId + ", courseId=" + courseId + ", courseName=" + courseName
                + ", chapterId=" + chapterId + ", chapterName=" + chapterName + ", videoId=" + videoId
                + ", videoUrl=" + videoUrl + ", videoSize=" + videoSize + ", downloadState=" + downloadState + "]";
    }
}
