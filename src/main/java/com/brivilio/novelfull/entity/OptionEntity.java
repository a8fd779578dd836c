/*
 * Represents one answer option of a question: its letter index, its content and whether it is the
 * correct answer, parcelable between Android components. Letters map to positions through the
 * option string, with A at 0 and Z at 25.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionEntity implements Parcelable {

	private String index;// 选项索引
	private String content;// 内容
	private boolean isAnswer;// 是否是答案
	/**
	 * Lookup table for getIndex and getIndexString; it is not parcelled, and its initializer
	 * restores it on each new instance.
	 */
	private String option = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Only the exact string "true" gives true; null or any other text gives false.
	 */
	private boolean str2boolean(String str) {
		if ("true".equals(str))
			return true;
		else
			return false;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Converts the stored letter to its position, so "C" gives 2; setIndex must have been called
	 * first, since a null index throws.
	 */
	public int getIndex() {
		return getIndex(index);
	}

	/**
	 * Inverse of getIndex: 2 gives "C"; values outside 0 to 25 make charAt throw.
	 */
	public String getIndexString(int index) {
		return String.valueOf(option.charAt(index));
	}

	public boolean isAnswer() {
		return isAnswer;
	}

	public void setAnswer(boolean isAnswer) {
		this.isAnswer = isAnswer;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	@Override
	public String toString() {
		return "OptionEntity [index=" + index + ", content=" + content
				+ ", isAnswer=" + isAnswer + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(index);
		dest.writeString(content);
		// isAnswer travels as the string "true" or "false", which str2boolean turns back into a
		// boolean.
		dest.writeString(boolean2Str(isAnswer));
	}

	public static final Parcelable.Creator<OptionEntity> CREATOR = new Parcelable.Creator<OptionEntity>() {

		@Override
		public OptionEntity createFromParcel(Parcel source) {
			return new OptionEntity(source);
		}

		@Override
		public OptionEntity[] newArray(int size) {
			return new OptionEntity[size];
		}
	};

	private OptionEntity(Parcel in) {
		this.index = in.readString();
		this.content = in.readString();
		this.isAnswer = str2boolean(in.readString());
	}

	/**
	 * Uses only the first character, so "CD" gives 2; an empty string makes charAt throw.
	 */
	public int getIndex(String index) {
		return getIndex(index.charAt(0));
	}

	/**
	 * Linear scan of option; a character not in it, such as lowercase "c", yields 0, the same
	 * result as "A".
	 */
	private int getIndex(char index) {
		int n = option.length();
		int catchPosition = 0;
		for (int i = 0; i < n; i++) {
			char c = option.charAt(i);
			if (c == index) {
				catchPosition = i;
				break;
			}
		}
		return catchPosition;
	}

	public OptionEntity() {
		super();
	}

	private String boolean2Str(boolean isAnswer) {
		if (isAnswer)
			return "true";
		else
			return "false";
	}
}
