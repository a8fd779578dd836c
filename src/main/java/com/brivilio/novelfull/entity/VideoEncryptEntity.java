/*
 * A mutable holder that pairs a byte array with a size, start position, user id, video id and file
 * path. It has no behavior beyond its getters and setters.
 */
package com.brivilio.novelfull.entity;

/**
 * @Description: 视频加密实体类
 * @FileName: VideoEncryptEntity.java
 */
public class VideoEncryptEntity {
	private int _id;

	private long size;

	/**
	 * The getter and setter pass the array reference itself, so a change made through one holder
	 * of the reference is seen by all of them.
	 */
	private byte[] content;

	private int start;

	private int userId;

	private int videoId;

	/**
	 * videoPath starts as "" while content stays null until it is set.
	 */
	private String videoPath = "";

	public byte[] getContent() {
		return content;
	}

	public long getSize() {
		return size;
	}

	public int getStart() {
		return start;
	}

	public int getUserId() {
		return userId;
	}

	public int getVideoId() {
		return videoId;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public int get_id() {
		return _id;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
