/*
 * A selectable member in an invite list. It is bound from JSON with uid as its id and passed
 * between Android components as a Parcelable.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 入驻–> 邀请成员–> 列表
 * 
 *
 */
public class MemberEntity implements Parcelable {
	@JSONField(name = "uid")
	private String id;
	/**
	 * Selection state for the list; it is written to the parcel as 1 or 0.
	 */
	private boolean isSelected;
	private String name;

	/**
	 * Two members are equal when their ids are equal, regardless of name or selection. id must be
	 * non-null for this comparison.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof MemberEntity) {
			return id.equals(((MemberEntity) o).getId());
		}
		return super.equals(o);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	// Parcelable
	public static final Parcelable.Creator<MemberEntity> CREATOR = new Parcelable.Creator<MemberEntity>() {

		@Override
		public MemberEntity createFromParcel(Parcel source) {
			return new MemberEntity(source);
		}

		@Override
		public MemberEntity[] newArray(int size) {
			return new MemberEntity[size];
		}

	};

	public MemberEntity() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them: id, the selection int, then name.
	 * The two methods must change together.
	 */
	private MemberEntity(Parcel in) {
		id = in.readString();
		isSelected = in.readInt() == 1;
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(isSelected ? 1 : 0);
		dest.writeString(name);
	}
}
