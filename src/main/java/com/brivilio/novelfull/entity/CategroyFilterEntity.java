/*
 * Pairs a source string with a setting string and makes the pair Parcelable; both start as "".
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategroyFilterEntity implements Parcelable{
	private String source="";
	private String setting="";

	public CategroyFilterEntity() {
	}

	public String getSetting() {
		return setting;
	}

	public String getSource() {
		return source;
	}

	public void setSetting(String setting) {
		this.setting = setting;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String toString() {
		// Reports source and setting under the label VideoSpaceFilterEntity.
		return "VideoSpaceFilterEntity [source=" + source + ", setting=" + setting;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes source before setting; the Parcel constructor reads them back in the same order.
		dest.writeString(this.source);
		dest.writeString(this.setting);
	}

	public CategroyFilterEntity(Parcel in) {
		this.source = in.readString();
		this.setting = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them.
	 */
	public static final Creator<CategroyFilterEntity> CREATOR = new Creator<CategroyFilterEntity>() {
		@Override
		public CategroyFilterEntity createFromParcel(Parcel source) {
			return new CategroyFilterEntity(source);
		}

		@Override
		public CategroyFilterEntity[] newArray(int size) {
			return new CategroyFilterEntity[size];
		}
	};
}
