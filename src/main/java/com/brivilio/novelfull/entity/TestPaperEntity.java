/*
 * Holds one test paper decoded by fastjson and carries it between Android components as a
 * Parcelable. Parcel reads by position, so writeToParcel and the private Parcel constructor must
 * handle the five fields in the same order: id, title, timeSpot, countDown, subjects.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TestPaperEntity implements Parcelable {
	/**
	 * fastjson fills id from the JSON key paperId, while title and timeSpot carry no annotation
	 * and bind by their own property names.
	 */
	@JSONField(name = "paperId")
	private int id;

	private String title;

	private int timeSpot;

	/**
	 * countDown is bound from the JSON key finishTime, not from a key named countDown.
	 */
	@JSONField(name = "finishTime")
	private int countDown;

	@JSONField(name = "items")
	private List<SubjectEntity> subjects;

	public int getCountDown() {
		return countDown;
	}

	public int getId() {
		return id;
	}

	public List<SubjectEntity> getSubjects() {
		return subjects;
	}

	public int getTimeSpot() {
		return timeSpot;
	}

	public String getTitle() {
		return title;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSubjects(List<SubjectEntity> subjects) {
		this.subjects = subjects;
	}

	public void setTimeSpot(int timeSpot) {
		this.timeSpot = timeSpot;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "PaperEntity [id=" + id + ", title=" + title + ", timeSpot="
				+ timeSpot + ", countDown=" + countDown + ", subjects="
				+ subjects + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeInt(timeSpot);
		dest.writeInt(countDown);
		// writeList writes a length and then each element through Parcel.writeValue, so every list
		// element must be a type Parcel can write. A null list is written as -1 and read back as
		// null.
		dest.writeList(subjects);
	}

	private TestPaperEntity(Parcel source) {
		id = source.readInt();
		title = source.readString();
		timeSpot = source.readInt();
		countDown = source.readInt();
		// The SubjectEntity class loader is passed so the list elements can be rebuilt, and the
		// result comes back as an ArrayList.
		subjects = source.readArrayList(SubjectEntity.class.getClassLoader());
	}

	public TestPaperEntity() {
	}

	public static final Creator<TestPaperEntity> CREATOR = new Creator<TestPaperEntity>() {

		@Override
		public TestPaperEntity createFromParcel(Parcel source) {

			return new TestPaperEntity(source);
		}

		@Override
		public TestPaperEntity[] newArray(int size) {
			return new TestPaperEntity[size];
		}
	};

}
