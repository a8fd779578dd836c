/*
 * Holds an outgoing message (receiver uid and name, department id, member uid, title, content and
 * a grade id) and passes it between Android components as a Parcelable. Every field starts as an
 * empty string. Six of the fields go into the parcel in a fixed order that the private Parcel
 * constructor mirrors.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageSendEntity implements Parcelable {

	private String receiverUid = "";
	private String receiverName = "";
	private String deptId = "";
	private String memberUid = "";
	private String content = "";
	private String title = "";
	/**
	 * gradeId is the only field not written to the parcel, so an unparcelled instance has "" here.
	 */
	private String gradeId = "";

	public MessageSendEntity() {
		super();
	}

	public String getContent() {
		return content;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public String getMemberUid() {
		return memberUid;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverUid() {
		return receiverUid;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public void setMemberUid(String memberUid) {
		this.memberUid = memberUid;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setReceiverUid(String receiverUid) {
		this.receiverUid = receiverUid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "MessageSendEntity [receiverUid=" + receiverUid + ", deptId="
				+ deptId + ", content=" + content + ", title=" + title + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(deptId);
		dest.writeString(memberUid);
		dest.writeString(receiverUid);
		dest.writeString(title);
		dest.writeString(receiverName);

	}

	public static final Parcelable.Creator<MessageSendEntity> CREATOR = new Parcelable.Creator<MessageSendEntity>() {

		@Override
		public MessageSendEntity createFromParcel(Parcel source) {
			return new MessageSendEntity(source);
		}

		@Override
		public MessageSendEntity[] newArray(int size) {
			return new MessageSendEntity[size];
		}
	};

	/**
	 * Reads in writeToParcel's order: content, deptId, memberUid, receiverUid, title,
	 * receiverName.
	 */
	private MessageSendEntity(Parcel in) {
		content = in.readString();
		deptId = in.readString();
		memberUid = in.readString();
		receiverUid = in.readString();
		title = in.readString();
		receiverName = in.readString();
	}
}
