/*
 * Course detail record built on BaseVideoSpaceDetailEntity. It adds sales, goodsId, nextIndex and
 * a chapter list, and overrides name, picture, type, introduction and author with its own fields,
 * filled from the "image", "source" and "author" keys. For Parcelable, writeToParcel writes the
 * parent's data, then its own fields, then the chapters as a typed list. The Parcel constructor
 * reads them back in exactly that order. writeParcel writes only this class's fields.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CourseDetailEntity extends BaseVideoSpaceDetailEntity {
	@JSONField(name = "sales")
	private String sales = "";
	@JSONField(name = "goodsId")
	private String goodsId = "";
	@JSONField(name = "nextIndex")
	private int nextIndex;
	// 课程列表
	private ArrayList<CourseChapterEntity> chapters;

	private String name;
	@JSONField(name = "image")
	private String picUrl;
	@JSONField(name = "source")
	private String type;
	private String introduction;
	@JSONField(name = "author")
	private String from;

	/**
	 * Creates and stores an empty list on first call when chapters is null, for example after
	 * parsing JSON with no chapters or after setChapters(null). Callers never receive null, and
	 * items they add stay in this object.
	 */
	public ArrayList<CourseChapterEntity> getChapters() {
		if (chapters == null) {
			chapters = new ArrayList<CourseChapterEntity>();
		}
		return chapters;
	}

	@Override
	public String getFrom() {
		return from;
	}

	public String getGoodsId() {
		return goodsId;
	}

	@Override
	public String getIntroduction() {
		return introduction;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getNextIndex() {
		return nextIndex;
	}

	@Override
	public String getPicUrl() {
		return picUrl;
	}

	public String getSales() {
		return sales;
	}

	@Override
	public String getType() {
		return type;
	}

	public void setChapters(ArrayList<CourseChapterEntity> chapters) {
		this.chapters = chapters;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public void setNextIndex(int nextIndex) {
		this.nextIndex = nextIndex;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints the raw chapters field rather than calling getChapters, so it shows null when the
	 * list was never created.
	 */
	@Override
	public String toString() {
		return "CourseDetailEntity [courseId=" + getId() + ", sales=" + sales + ", goodsId=" + goodsId
				+ ", chapters=" + chapters + ", toString()=" + super.toString() + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes only this class's fields, without calling the parent. The chapters go through
	 * writeList, which records each element's class, unlike the typed list used in writeToParcel.
	 */
	@Override
	public void writeParcel(Parcel dest, int flags) {
		dest.writeString(sales);
		dest.writeString(goodsId);
		dest.writeInt(nextIndex);
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(type);
		dest.writeString(introduction);
		dest.writeString(from);
		dest.writeList(chapters);
	}

	/**
	 * The order after super.writeToParcel must match the Parcel constructor: sales, goodsId,
	 * nextIndex, name, picUrl, type, introduction, from, chapters.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(sales);
		dest.writeString(goodsId);
		dest.writeInt(nextIndex);
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(type);
		dest.writeString(introduction);
		dest.writeString(from);
		// A typed list writes its count and then each chapter without a class name, so the reader
		// must supply CourseChapterEntity.CREATOR. A null list is written as count -1 and comes
		// back null, which getChapters later replaces with an empty list.
		dest.writeTypedList(chapters);
	}

	public static final Parcelable.Creator<CourseDetailEntity> CREATOR = new Creator<CourseDetailEntity>() {

		@Override
		public CourseDetailEntity createFromParcel(Parcel source) {
			return new CourseDetailEntity(source);
		}

		@Override
		public CourseDetailEntity[] newArray(int size) {
			return new CourseDetailEntity[size];
		}

	};

	/**
	 * Reads in the same order that writeToParcel wrote, starting with the parent's fields through
	 * super(source).
	 */
	protected CourseDetailEntity(Parcel source) {
		super(source);
		sales = source.readString();
		goodsId = source.readString();
		nextIndex = source.readInt();
		name = source.readString();
		picUrl = source.readString();
		type = source.readString();
		introduction = source.readString();
		from = source.readString();
		chapters = source.createTypedArrayList(CourseChapterEntity.CREATOR);
	}

	public CourseDetailEntity() {
		super();
	}

}
