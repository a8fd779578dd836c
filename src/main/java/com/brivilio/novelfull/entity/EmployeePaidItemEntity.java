/*
 * Holds one paid item read from JSON by fastjson and passes it between Android components as a
 * Parcel. status holds one of the three string codes defined as constants; it starts at
 * STATUS_NOT_PAID until JSON or setStatus changes it. writeToParcel writes all nine string fields
 * in a fixed order, the private Parcel constructor reads them back in that order, and CREATOR
 * relies on this.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class EmployeePaidItemEntity implements Parcelable{
	// 报名成功
	public static final String STATUS_SUCCESS_PAID = "1";

	// 报名失败
	public static final String STATUS_REJECT_PAID = "2";

	// 待支付
	public static final String STATUS_NOT_PAID = "0";

	@JSONField(name = "goodsName")
	private String goodsName;

	@JSONField(name = "id")
	/**
	 * 商品ID
	 */
	private String id;

	@JSONField(name = "latestStaff")
	/**
	 * 最近的报名用户
	 */
	private String latestStaff;

	@JSONField(name = "picUrl")
	private String picUrl;

	/**
	 * price and totalApply are kept as strings; nothing here converts them to numbers.
	 */
	@JSONField(name = "price")
	private String price;

	@JSONField(name = "totalApply")
	private String totalApply;

	/**
	 * Defaults to "0" (STATUS_NOT_PAID), so an item whose JSON lacks status reads as awaiting
	 * payment. Because the codes are strings, callers compare them with equals against the
	 * constants.
	 */
	@JSONField(name = "status")
	private String status = STATUS_NOT_PAID;

	@JSONField(name = "comment_type")
	private String comment_type;

	@JSONField(name = "buy_cid")
	private String buy_cid;

	public String getBuy_cid() {
		return buy_cid;
	}

	public String getComment_type() {
		return comment_type;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getId() {
		return id;
	}

	public String getLatestStaff() {
		return latestStaff;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalApply() {
		return totalApply;
	}

	public void setBuy_cid(String buy_cid) {
		this.buy_cid = buy_cid;
	}

	public void setComment_type(String comment_type) {
		this.comment_type = comment_type;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatestStaff(String latestStaff) {
		this.latestStaff = latestStaff;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalApply(String totalApply) {
		this.totalApply = totalApply;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the private constructor's reads. Since every field is a string, a
		// reordering would silently swap values instead of failing.
		dest.writeString(goodsName);
		dest.writeString(id);
		dest.writeString(latestStaff);
		dest.writeString(picUrl);
		dest.writeString(price);
		dest.writeString(totalApply);
		dest.writeString(status);
		dest.writeString(comment_type);
		dest.writeString(buy_cid);
	}

	/**
	 * Android finds this field by name when it rebuilds instances from a parcel; newArray only
	 * allocates an array of the given size with every slot null.
	 */
	public static final Creator<EmployeePaidItemEntity> CREATOR = new Creator<EmployeePaidItemEntity>() {
		@Override
		public EmployeePaidItemEntity createFromParcel(Parcel source) {
			return new EmployeePaidItemEntity(source);
		}

		@Override
		public EmployeePaidItemEntity[] newArray(int size) {
			return new EmployeePaidItemEntity[size];
		}
	};

	/**
	 * The no-argument constructor leaves status at STATUS_NOT_PAID and the other fields null.
	 */
	public EmployeePaidItemEntity(){}

	/**
	 * The status read here replaces the default, including null if status was null when written.
	 */
	private EmployeePaidItemEntity(Parcel source) {
		goodsName = source.readString();
		id = source.readString();
		latestStaff = source.readString();
		picUrl = source.readString();
		price = source.readString();
		totalApply = source.readString();
		status = source.readString();
		comment_type = source.readString();
		buy_cid = source.readString();
	}
}
