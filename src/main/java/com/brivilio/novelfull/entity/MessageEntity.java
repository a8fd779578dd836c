/*
 * Holds one message as fastjson maps it from JSON, where most fields take their JSON key from a
 * @JSONField name that differs from the Java field name, and passes it between Android components
 * as a Parcelable. Every String field starts as an empty string, so getters return "" rather than
 * null until a setter stores something else; replies starts null. A parcel carries only sender
 * uid, sender name, receiver name, title and content, written by writeToParcel and read back in
 * the same order by the private Parcel constructor.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MessageEntity implements Parcelable {


	private String mainId = "";
	/**
	 * Kept as the raw string from JSON; isRead() turns it into a boolean.
	 */
	@JSONField(name = "isRead")
	private String isRead = "";
	@JSONField(name = "from_uid")
	private String senderUid = "";
	@JSONField(name = "title")
	private String title = "";
	@JSONField(name = "addTime")
	private String sendTime = "";
	@JSONField(name = "from_uname")
	private String senderName = "";
	@JSONField(name = "content")
	private String content = "";
	@JSONField(name = "receiver")
	private String receiverName = "";
	@JSONField(name = "toUid")
	private String sendToUid = "";
	private String sendToDeptId = "";
	@JSONField(name = "emailOrUname")
	private String emailOrUname = "";
	@JSONField(name = "toUser")
	private String toUser = "";

	/**
	 * Neither constructor creates this list, so getReplies() returns null until setReplies is
	 * called.
	 */
	private ArrayList<MessageReplyEntity> replies;

	public MessageEntity() {
		super();
	}

	public String getContent() {
		return content;
	}

	public String getEmailOrUname() {
		return emailOrUname;
	}

	public String getMainId() {
		return mainId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public ArrayList<MessageReplyEntity> getReplies() {
		return replies;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getSendToDeptId() {
		return sendToDeptId;
	}

	public String getSendToUid() {
		return sendToUid;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderUid() {
		return senderUid;
	}

	public String getTitle() {
		return title;
	}

	public String getToUser() {
		return toUser;
	}

	/**
	 * True only for the exact string "1"; "0", the "" default and any other value count as unread.
	 */
	public boolean isRead() {
		return isRead.equals("1");
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEmailOrUname(String emailOrUname) {
		this.emailOrUname = emailOrUname;
	}

	/**
	 * Takes the raw string, not a boolean, so callers must pass the same "1" flag that isRead()
	 * checks.
	 */
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setReplies(ArrayList<MessageReplyEntity> replies) {
		this.replies = replies;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSendToDeptId(String sendToDeptId) {
		this.sendToDeptId = sendToDeptId;
	}

	public void setSendToUid(String sendToUid) {
		this.sendToUid = sendToUid;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderUid(String senderUid) {
		this.senderUid = senderUid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	@Override
	public String toString() {
		return "MessageEntity  isRead=" + isRead + ", senderUid="
				+ senderUid + ", title=" + title + ", sendTime=" + sendTime
				+ ", senderName=" + senderName + ", content=" + content
				+ ", receiverName=" + receiverName + ", sendToUid="
				+ sendToUid + ", sendToDeptId=" + sendToDeptId + ", replies="
				+ replies + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(senderUid);
		dest.writeString(senderName);
		dest.writeString(receiverName);
		dest.writeString(title);
		dest.writeString(content);
	}

	/**
	 * Android calls createFromParcel to rebuild an instance through the private constructor and
	 * newArray to make typed arrays.
	 */
	public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {

		@Override
		public MessageEntity createFromParcel(Parcel source) {
			return new MessageEntity(source);
		}

		@Override
		public MessageEntity[] newArray(int size) {
			return new MessageEntity[size];
		}
	};

	/**
	 * Field initializers run before this body, so every field not read here keeps its "" default
	 * and replies stays null.
	 */
	private MessageEntity(Parcel in) {
		senderUid = in.readString();
		senderName = in.readString();
		receiverName = in.readString();
		title = in.readString();
		content = in.readString();
	}
}
