/*
 * Holds the four strings of a video-space filter (source, setting, internal permission and
 * external permission) and parcels them in that fixed order. Every field starts as "", so a new
 * filter returns empty strings until they are set.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoSpaceFilterEntity implements Parcelable {
	/**
	 *  来源
	 */
	private String source = "";
	/**
	 *  设置
	 */
	private String setting = "";
	/**
	 *  组内权限
	 */
	private String internalPermission = "";
	/**
	 *  外部权限
	 */
	private String externalPermission = "";

	public VideoSpaceFilterEntity() {
		super();
	}

	public String getExternalPermission() {
		return externalPermission;
	}

	public String getInternalPermission() {
		return internalPermission;
	}

	public String getSetting() {
		return setting;
	}

	public String getSource() {
		return source;
	}

	public void setExternalPermission(String externalPermission) {
		this.externalPermission = externalPermission;
	}

	public void setInternalPermission(String internalPermission) {
		this.internalPermission = internalPermission;
	}

	public void setSetting(String setting) {
		this.setting = setting;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String toString() {
		return "VideoSpaceFilterEntity [source=" + source + ", setting="
				+ setting + ", internalPermission=" + internalPermission
				+ ", externalPermission=" + externalPermission + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is source, setting, internalPermission, externalPermission, and the
		// Parcel constructor reads them in the same order.
		dest.writeString(source);
		dest.writeString(setting);
		dest.writeString(internalPermission);
		dest.writeString(externalPermission);
	}

	/**
	 * The Parcel parameter is also named source and shadows the field, so the field must be
	 * written as this.source. Without the "this." the code would try to assign a String to the
	 * Parcel parameter and would not compile.
	 */
	public VideoSpaceFilterEntity(Parcel source) {
		super();
		this.source = source.readString();
		this.setting = source.readString();
		this.internalPermission = source.readString();
		this.externalPermission = source.readString();

	}

	/**
	 * Android finds CREATOR by name and uses it to rebuild a filter through the public Parcel
	 * constructor.
	 */
	public static final Creator<VideoSpaceFilterEntity> CREATOR = new Creator<VideoSpaceFilterEntity>() {

		@Override
		public VideoSpaceFilterEntity createFromParcel(Parcel source) {
			return new VideoSpaceFilterEntity(source);
		}

		@Override
		public VideoSpaceFilterEntity[] newArray(int size) {
			return new VideoSpaceFilterEntity[size];
		}
	};

}
