/*
 * Adds a video id to BaseChapterEntity's chapter data and keeps the class Parcelable.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SopChapterEntity extends BaseChapterEntity {

	private int videoId;
	
	public SopChapterEntity() {
	}
	
	@Override
	public int getVideoId() {
		return videoId;
	}
	
	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Base fields are written first and videoId last. The Parcel constructor reads in the same
	 * order, so moving either line would shift every read after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(videoId);
	}
	
	public static final Parcelable.Creator<SopChapterEntity> CREATOR = new Parcelable.Creator<SopChapterEntity>() {    
		@Override    
		public SopChapterEntity createFromParcel(Parcel source) {        
			return new SopChapterEntity(source);
		}    
		@Override    
		public SopChapterEntity[] newArray(int size) {        
			return new SopChapterEntity[size];    
		}
	};
	
	protected SopChapterEntity(Parcel in) {
		super(in);
		videoId = in.readInt();
    }
}
