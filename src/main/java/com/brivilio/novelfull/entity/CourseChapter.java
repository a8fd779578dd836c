/*
 * Plain serializable chapter record holding course id, name, video id and MP4 address, each null
 * until set. CourseEntity keeps a list of these in courseChapters, and its Parcel code writes and
 * reads that list.
 */
package com.brivilio.novelfull.entity;

public class CourseChapter implements java.io.Serializable {
	private String courseId;
	private String name;
	private String videoId;
	private String mp4Url;
	public String getCourseId() {
		return courseId;
	}
	public String getMp4Url() {
		return mp4Url;
	}
	public String getName() {
		return name;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setMp4Url(String mp4Url) {
		this.mp4Url = mp4Url;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
}
