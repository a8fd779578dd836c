/*
 * One managed member with a uid, a name and an avatar URL. It is parcelable so it can be handed
 * between Android components.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberManagerEntity implements Parcelable {
	private String uid;
	private String name;
	private String avatarUrl;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getName() {
		return name;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int i) {
		p.writeString(uid);
		p.writeString(name);
		p.writeString(avatarUrl);
	}

	/**
	 * Restores uid, name and avatarUrl in the order writeToParcel wrote them. Reordering one side
	 * without the other swaps the values.
	 */
	private MemberManagerEntity(Parcel p) {
		uid = p.readString();
		name = p.readString();
		avatarUrl = p.readString();
	}

	/**
	 * Public no-arg constructor for code that builds an instance and fills it through setters.
	 */
	public MemberManagerEntity() {
	}

	public static final Parcelable.Creator<MemberManagerEntity> CREATOR = new Parcelable.Creator<MemberManagerEntity>() {
		@Override
		public MemberManagerEntity createFromParcel(Parcel p) {
			return new MemberManagerEntity(p);
		}

		@Override
		public MemberManagerEntity[] newArray(int size) {
			return new MemberManagerEntity[size];
		}
	};

}
