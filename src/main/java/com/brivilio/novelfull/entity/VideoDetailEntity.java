/*
 * A detail record for one video, bound by fastjson and extending BaseVideoSpaceDetailEntity with a
 * picture, video URL, name, type, introduction and source. It can also be built from a
 * BaseChapterEntity by copying the name, duration and MP4 address. For parceling, writeToParcel
 * lets the base class write first and then appends six strings. The Parcel constructor calls
 * super(source) first and reads the same six strings in the same order.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 视频详细信息类
 * @FileName: VideoDetailEntity.java
 */
public class VideoDetailEntity extends BaseVideoSpaceDetailEntity {

	@JSONField(name = "picurl")
	private String picUrl;
	/**
	 * videoUrl defaults to "", so a detail created without a video address returns an empty string
	 * rather than null.
	 */
	@JSONField(name = "mp4url")
	private String videoUrl = "";

	/**
	 *  标题
	 */
	@JSONField(name = "title")
	private String name;

	/**
	 *  类型
	 */
	private String type;

	/**
	 *  简介
	 */
	@JSONField(name = "describe")
	private String introduction;

	/**
	 *  来源
	 */
	private String from;

	public VideoDetailEntity() {
		super();
	}

	@Override
	public String getFrom() {
		return from;
	}

	@Override
	public String getIntroduction() {
		return introduction;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPicUrl() {
		return picUrl;
	}

	@Override
	public String getType() {
		return type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@Override
	public String toString() {
		return "VideoDetailEntity [videoUrl=" + videoUrl + ", toString()="
				+ super.toString() + "]";
	}

	/**
	 * writeParcel writes the same six strings as writeToParcel but does not call the base class
	 * first.
	 */
	@Override
	public void writeParcel(Parcel dest, int flags) {
		dest.writeString(picUrl);
		dest.writeString(videoUrl);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(introduction);
		dest.writeString(from);

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This super call must stay first because the Parcel constructor consumes the base fields
		// through super(source) before it reads picUrl.
		super.writeToParcel(dest, flags);
		dest.writeString(picUrl);
		dest.writeString(videoUrl);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(introduction);
		dest.writeString(from);
	}

	public static final Parcelable.Creator<VideoDetailEntity> CREATOR = new Parcelable.Creator<VideoDetailEntity>() {

		@Override
		public VideoDetailEntity createFromParcel(Parcel source) {
			return new VideoDetailEntity(source);
		}

		@Override
		public VideoDetailEntity[] newArray(int size) {
			return new VideoDetailEntity[size];
		}
	};

    /**
     * Copies only the name, the duration and the MP4 URL. picUrl, type, introduction and from stay
     * null, and videoUrl takes src.getMp4Url() in place of its "" default.
     */
    public VideoDetailEntity(BaseChapterEntity src) {
        setName(src.getName());
        setDuration(src.getDuration());
        setVideoUrl(src.getMp4Url());
    }
    
	/**
	 * The constructor is protected, so subclasses can chain to it through super(source) with the
	 * same read order.
	 */
	protected VideoDetailEntity(Parcel source) {
		super(source);
		this.picUrl = source.readString();
		this.videoUrl = source.readString();
		this.name = source.readString();
		this.type = source.readString();
		this.introduction = source.readString();
		this.from = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
