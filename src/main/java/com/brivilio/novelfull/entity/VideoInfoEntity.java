/*
 * Per-video information kept as ten strings, covering the name, cover, check string, prices,
 * permission results, type, comment type and course id. It is passed between Android components as
 * a Parcelable. The type field drives the two helper checks, isBuy and isHomemade. writeToParcel
 * and the Parcel constructor move the ten strings in one fixed order.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Prices and permission results are stored as strings, with no numeric parsing or interpretation
 * in this class.
 */
public class VideoInfoEntity implements Parcelable {
	/**
	 *  视频名称 
	 */
	private String name = "";

	/**
	 *  视频封面
	 */
	private String picUrl = "";

	/**
	 *  校验字符串
	 */
	private String checkWord = "";

	/**
	 *  单人购买价格
	 */
	private String personPrice = "";

	/**
	 *  组内购买价格
	 */
	private String groupPrice = "";

	/**
	 *  外部访问授权结果
	 */
	private String exPermission = "";

	/**
	 *  组内访问授权结果
	 */
	private String inPermission = "";

	/**
	 *  0 表示自制视频；1 表示 购买视频
	 */
	private String type = "";

	/**
	 *  评论类型
	 */
	private String commentType = "";
	
	/**
	 *  课程id
	 */
	private String buyCid = "";

	public String getBuyCid() {
		return buyCid;
	}


	public String getCheckWord() {
		return checkWord;
	}


	public String getCommentType() {
		return commentType;
	}


	public String getExPermission() {
		return exPermission;
	}


	public String getGroupPrice() {
		return groupPrice;
	}


	public String getInPermission() {
		return inPermission;
	}


	public String getName() {
		return name;
	}


	public String getPersonPrice() {
		return personPrice;
	}


	public String getPicUrl() {
		return picUrl;
	}


	public String getType() {
		return type;
	}

	/**
	 * Compares with "1".equals(type), so a null type gives false instead of throwing. Only the
	 * exact string "1" counts, so " 1" and "01" do not.
	 */
	public boolean isBuy() {
		return "1".equals(type);
	}

	/**
	 * Returns true only for "0", so a type such as "2" or "" makes both isBuy and isHomemade
	 * false.
	 */
	public boolean isHomemade() {
		return "0".equals(type);
	}

	public void setBuyCid(String buyCid) {
		this.buyCid = buyCid;
	}

	public void setCheckWord(String checkWord) {
		this.checkWord = checkWord;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public void setExPermission(String exPermission) {
		this.exPermission = exPermission;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	public void setInPermission(String inPermission) {
		this.inPermission = inPermission;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPersonPrice(String personPrice) {
		this.personPrice = personPrice;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel layout is name, picUrl, checkWord, personPrice, groupPrice, exPermission,
		// inPermission, type, commentType, buyCid. The Parcel constructor must read in this same
		// order.
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(checkWord);
		dest.writeString(personPrice);
		dest.writeString(groupPrice);
		dest.writeString(exPermission);
		dest.writeString(inPermission);
		dest.writeString(type);
		dest.writeString(commentType);
		dest.writeString(buyCid);
	}

	public VideoInfoEntity() {
		super();
	}

	/**
	 * this() runs first, and the reads then overwrite every "" default. A field that was written
	 * as null comes back as null, not as "".
	 */
	public VideoInfoEntity(Parcel source) {
		this();
		name = source.readString();
		picUrl = source.readString();
		checkWord = source.readString();
		personPrice = source.readString();
		groupPrice = source.readString();
		exPermission = source.readString();
		inPermission = source.readString();
		type = source.readString();
		commentType = source.readString();
		buyCid = source.readString();
	}

	/**
	 * Android finds CREATOR by name and uses it to rebuild instances through the public Parcel
	 * constructor.
	 */
	public static final Creator<VideoInfoEntity> CREATOR = new Creator<VideoInfoEntity>() {

		@Override
		public VideoInfoEntity createFromParcel(Parcel source) {
			return new VideoInfoEntity(source);
		}

		@Override
		public VideoInfoEntity[] newArray(int size) {
			return new VideoInfoEntity[size];
		}
	};

}
