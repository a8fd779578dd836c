/*
 * Carries the search criteria for a mall category listing (a category item, keyword, status and
 * type) and can travel between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor handle the four fields in the same order. CREATOR sends unparceling through
 * that constructor.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchMallCategoryEntity implements Parcelable {

	private MallCategoryItemEntity categoryEntity;
	private String keyword = "";
	/**
	 * Defaults are keyword "" and status "all"; type stays null until set.
	 */
	private String status = "all";
	private String type;
	
	public SearchMallCategoryEntity() {
	}
	
	/**
	 * Creates an empty category item on the first call and keeps it, so this getter never returns
	 * null. A null passed to setCategoryEntity is replaced on the next get.
	 */
	public MallCategoryItemEntity getCategoryEntity() {
		
		if (categoryEntity == null) {
			categoryEntity = new MallCategoryItemEntity();
		}
		return categoryEntity;
	}

	public String getKeyword() {
		return keyword;
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getType() {
		return type;
	}

	public void setCategoryEntity(MallCategoryItemEntity categoryEntity) {
		this.categoryEntity = categoryEntity;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "SearchMallCategoryEntity [categoryEntity=" + categoryEntity + ", keyword=" + keyword + ", status=" + status + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the raw field, which may be null. writeParcelable accepts null and readParcelable
		// then returns null, so the lazy getter still covers that case after unparceling.
		dest.writeParcelable(categoryEntity, flags);
		dest.writeString(keyword);
		dest.writeString(status);
		dest.writeString(type);
	}
	
	public static final Parcelable.Creator<SearchMallCategoryEntity> CREATOR = new Parcelable.Creator<SearchMallCategoryEntity>() {
		@Override
		public SearchMallCategoryEntity createFromParcel(Parcel source) {
			return new SearchMallCategoryEntity(source);
		}

		@Override
		public SearchMallCategoryEntity[] newArray(int size) {
			return new SearchMallCategoryEntity[size];
		}
	};

	private SearchMallCategoryEntity(Parcel in) {
		// The item class's loader is needed to rebuild the nested Parcelable.
		this.categoryEntity = in.readParcelable(MallCategoryItemEntity.class.getClassLoader());
        this.keyword = in.readString();
        this.status = in.readString();
        this.type = in.readString();
    }
}
