/*
 * Models one node of a selectable tree of receivers: id, parent id, depth level, label text, and
 * UI flags for expanded and checked. Nodes are built in one of two ways. fastjson can fill the
 * annotated fields, or parseDepartmentsResponse can read id and text through HttpUtil and stamp
 * the level and parent id that the caller passes.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectReceiverEntity {

	/**
	 * Values for the level field: 0 marks a top-level node, and 1 and 2 mark deeper ones.
	 */
	public static final int LEVEL_FIRST = 0;
	public static final int LEVEL_SECOND = 1;
	public static final int LEVEL_THIRD = 2;
	
	@JSONField(name = "id")
	private int id = 0;
	private int parentId = 0;
	private int level = 0;
	@JSONField(name="children")
	private boolean hasChildren = false;
	private boolean isExpanded = false;
	private boolean isChecked = false;
	@JSONField(name="text")
	private String content = "";

	public String getContent() {
		return content;
	}
	
	public int getId() {
		return id;
	}
	
	public int getLevel() {
		return level;
	}

	public int getParentId() {
		return parentId;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isExpanded() {
		return isExpanded;
	}
	public boolean isHasChildren() {
		return hasChildren;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	@Override
	public String toString() {
		return "SelectReceiverEntity [id=" + id + ", parentId=" + parentId + ", level=" + level + ", hasChildren=" + hasChildren + ", isExpanded=" + isExpanded + ", content=" + content + "]";
	}
	
	/**
	 * Parses a top-level node, giving it level LEVEL_FIRST and parent id 0.
	 */
	public static SelectReceiverEntity parseDepartmentsResponse(JSONObject jsonObject) throws JSONException {
		return parseDepartmentsResponse(jsonObject, LEVEL_FIRST, 0);
	}
	
	public static SelectReceiverEntity parseDepartmentsResponse(JSONObject jsonObject, int level, int parentId) throws JSONException {
		
		SelectReceiverEntity receiverEntity = new SelectReceiverEntity();
		receiverEntity.setLevel(level);
		receiverEntity.setParentId(parentId);
		receiverEntity.setId(HttpUtil.getInt(jsonObject, "id"));
		receiverEntity.setContent(HttpUtil.getString(jsonObject, "text"));
		// Only the presence of the children key counts. A node whose JSON has children as an empty
		// array or as false still reports true.
		receiverEntity.setHasChildren(jsonObject.has("children"));
		return receiverEntity;
	}
}
