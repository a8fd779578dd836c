/*
 * One node of a tree selection list. parentId links the node to its parent's id and level gives
 * its depth. Three flags record whether the node has children, is expanded and is selected.
 */
package com.brivilio.novelfull.entity;

/**
 * 树形选择列表（部门、会员服务）的一个节点。level从0开始。
 */
public class SelectTreeEntity {

	/**
	 * id, text and parentId have no initializer, so they stay null until set; the flags start
	 * false and level starts at 0.
	 */
	private String id;
	private String text;
	private String parentId;
	private int level;
	private boolean hasChildren;
	private boolean expanded;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getParentId() {
		return parentId;
	}

	public int getLevel() {
		return level;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
