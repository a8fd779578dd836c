/*
 * Holds one event posted by Session: an action code plus optional payload fields, and each post
 * fills only the fields its event needs. Unfilled fields keep Java defaults (0 for ints, false for
 * booleans, null for references), so readers choose which fields to read by getAction().
 */
package com.brivilio.novelfull;

import com.brivilio.novelfull.entity.CaseCenterEntity;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.entity.CommunicateEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.brivilio.novelfull.entity.SelectTreeEntity;

public class SessionInfo {
	/**
	 * Decides which other fields mean anything; its values are Session's ACTION_ codes.
	 */
	private int Action;
	/**
	 * Untyped payload that callers cast according to the action, e.g. Bundle for action 14,
	 * Integer for 16 and 30, String for 11 and 17.
	 */
	private Object data;
	private SelectTreeEntity entity;
	private boolean CompleteFrush;
	private SelectReceiverEntity receiver;
	private int tag;

	private CommunicateEntity communicateEntity;
	private CaseCenterEntity caseCenterEntity;
	private Comment comment;
	private String msg;
	private boolean flag;

	public int getTag() {
		return tag;
	}

	public CommunicateEntity getCommunicateEntity() {
		return communicateEntity;
	}

	public void setCommunicateEntity(CommunicateEntity communicateEntity) {
		this.communicateEntity = communicateEntity;
	}

	public CaseCenterEntity getCaseCenterEntity() {
		return caseCenterEntity;
	}

	public void setCaseCenterEntity(CaseCenterEntity caseCenterEntity) {
		this.caseCenterEntity = caseCenterEntity;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public SelectReceiverEntity getReceiver() {
		return receiver;
	}

	public void setReceiver(SelectReceiverEntity receiver) {
		this.receiver = receiver;
	}

	public boolean isCompleteFrush() {
		return CompleteFrush;
	}

	public void setCompleteFrush(boolean completeFrush) {
		CompleteFrush = completeFrush;
	}

	public int getAction() {
		return Action;
	}

	public void setAction(int action) {
		Action = action;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public SelectTreeEntity getEntity() {
		return entity;
	}

	public void setEntity(SelectTreeEntity entity) {
		this.entity = entity;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
