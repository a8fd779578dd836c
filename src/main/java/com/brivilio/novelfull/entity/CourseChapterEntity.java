/*
 * Course chapter that adds a video id and an MP4 address to BaseChapterEntity and extends its
 * Parcelable support. writeToParcel lets the parent write its fields first, then appends mp4 and
 * videoId. The Parcel constructor reads them back in the same order after super(source).
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CourseChapterEntity extends BaseChapterEntity {

	/**
	 * Filled from the "video_id" key. Being an int, it stays 0 when the key is absent.
	 */
	@JSONField(name = "video_id")
	private int videoId;
	private String mp4;

	public String getMp4() {
		return mp4;
	}

	@Override
	public int getVideoId() {
		return videoId;
	}

	public void setMp4(String mp4) {
		this.mp4 = mp4;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mp4);
		dest.writeInt(videoId);
	}

	/**
	 * Android uses this to rebuild chapters from a Parcel. CourseDetailEntity passes it to
	 * createTypedArrayList when it reads its chapter list.
	 */
	public static final Parcelable.Creator<CourseChapterEntity> CREATOR = new Creator<CourseChapterEntity>() {

		@Override
		public CourseChapterEntity createFromParcel(Parcel source) {
			return new CourseChapterEntity(source);
		}

		@Override
		public CourseChapterEntity[] newArray(int size) {
			return new CourseChapterEntity[size];
		}
	};

	/**
	 * super(source) must consume the parent's data before mp4 and then videoId are read. Any other
	 * order would misalign the parcel against writeToParcel.
	 */
	protected CourseChapterEntity(Parcel source) {
		super(source);
		mp4 = source.readString();
		videoId = source.readInt();
	}

	/**
	 * No-argument constructor used when creating a chapter directly or through JSON parsing.
	 */
	public CourseChapterEntity() {
		super();
	}

}
