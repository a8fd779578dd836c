/*
 * One mall category mapped from JSON by fastjson, with its id, name, type and subcategories. It is
 * Parcelable, so it can be passed inside a Bundle or an Intent.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 商城分类下的一项。子分类来自cateList。
 */
public class MallCategoryItemEntity implements Parcelable {

	@JSONField(name = "id")
	private String id = "";

	@JSONField(name = "name")
	private String name = "";

	@JSONField(name = "type")
	private String type = "";

	/**
	 * Starts as an empty list, so getItems returns an empty list rather than null until setItems
	 * is given null.
	 */
	@JSONField(name = "cateList")
	private ArrayList<CategoryItemEntity> items = new ArrayList<CategoryItemEntity>();

	public MallCategoryItemEntity() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public ArrayList<CategoryItemEntity> getItems() {
		return items;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setItems(ArrayList<CategoryItemEntity> items) {
		this.items = items;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * 只传id、name、type，子分类不传
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(type);
	}

	/**
	 * Reads in the same order that writeToParcel writes: id, name, type. items keeps its empty
	 * initializer, so a category passed through a parcel arrives with no subcategories.
	 */
	protected MallCategoryItemEntity(Parcel in) {
		id = in.readString();
		name = in.readString();
		type = in.readString();
	}

	/**
	 * CategoryItemEntity declares its own CREATOR, so its parcels rebuild that subtype instead of
	 * this class.
	 */
	public static final Creator<MallCategoryItemEntity> CREATOR = new Creator<MallCategoryItemEntity>() {
		@Override
		public MallCategoryItemEntity createFromParcel(Parcel source) {
			return new MallCategoryItemEntity(source);
		}

		@Override
		public MallCategoryItemEntity[] newArray(int size) {
			return new MallCategoryItemEntity[size];
		}
	};
}
