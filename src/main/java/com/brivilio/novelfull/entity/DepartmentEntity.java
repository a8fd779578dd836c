/*
 * Holds one department record (id, name, parent id, level and a Type number) and lets Android pass
 * it between components through a Parcel. writeToParcel and the private Parcel constructor handle
 * the same five fields in the same order: three strings, then level, then Type. CREATOR calls that
 * constructor to rebuild the object on the receiving side.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentEntity implements Parcelable{
	private String deptId;//部门id
	private String deptName;//部门名称
	private String parentId;//父级部门id
	private int level;//层级
	private int Type;
	
	public String getDeptId() {
		return deptId;
	}
	public String getDeptName() {
		return deptName;
	}
	public int getLevel() {
		return level;
	}
	public String getParentId() {
		return parentId;
	}
	public int getType() {
		return Type;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setType(int type) {
		Type = type;
	}
	@Override
	public String toString() {
		// parentId and Type are not printed, so two records that differ only in those fields print
		// the same text.
		return "DepartmentEntity{" + "deptId='" + deptId + '\'' + ", deptName='" + deptName + '\'' +
				", level=" + level + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel format; the Parcel constructor must read in exactly this
		// order, so a new field has to be appended in both places.
		dest.writeString(deptId);
		dest.writeString(deptName);
		dest.writeString(parentId);
		dest.writeInt(level);
		dest.writeInt(Type);
	}

	public static final Creator<DepartmentEntity> CREATOR = new Creator<DepartmentEntity>() {
		@Override
		public DepartmentEntity createFromParcel(Parcel source) {
			return new DepartmentEntity(source);
		}

		@Override
		public DepartmentEntity[] newArray(int size) {
			return new DepartmentEntity[size];
		}
	};

	public DepartmentEntity() {}
	/**
	 * This constructor leaves parentId null and Type at 0.
	 */
	public DepartmentEntity(String deptName, int level, String deptId) {
		super();
		this.deptName = deptName;
		this.level = level;
		this.deptId = deptId;
	}

	/**
	 * Reads back in writeToParcel's order; any mismatch would shift values into the wrong fields
	 * or make a string read hit an int.
	 */
	private DepartmentEntity(Parcel source) {
		deptId = source.readString();
		deptName = source.readString();
		parentId = source.readString();
		level = source.readInt();
		Type = source.readInt();
	}
}
