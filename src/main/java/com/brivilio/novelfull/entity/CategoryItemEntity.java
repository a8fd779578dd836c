/*
 * A mall subcategory that inherits every field and its parceling from MallCategoryItemEntity, and
 * adds a CREATOR so parceled items come back as this subtype.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;

/**
 * 商城分类的子分类
 */
public class CategoryItemEntity extends MallCategoryItemEntity {

	public CategoryItemEntity() {
	}

	/**
	 * Reads id, name and type through the parent's parcel constructor.
	 */
	private CategoryItemEntity(Parcel in) {
		super(in);
	}

	public static final Creator<CategoryItemEntity> CREATOR = new Creator<CategoryItemEntity>() {
		@Override
		public CategoryItemEntity createFromParcel(Parcel source) {
			return new CategoryItemEntity(source);
		}

		@Override
		public CategoryItemEntity[] newArray(int size) {
			return new CategoryItemEntity[size];
		}
	};
}
