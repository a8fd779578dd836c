/*
 * Mirrors the key, label and children tree shape for fastjson, so a nested tree of these nodes can
 * be read straight from JSON.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ItemMajorEntity {

	@JSONField(name = "key")
	private String id;

	@JSONField(name = "label")
	private String name;

	/**
	 * Starts as an empty list, so a node whose JSON lacks a children key still returns a list
	 * rather than null.
	 */
	@JSONField(name = "children")
	private ArrayList<ItemMajorEntity> list = new ArrayList<ItemMajorEntity>();

	public String getId() {
		return id;
	}

	public ArrayList<ItemMajorEntity> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setList(ArrayList<ItemMajorEntity> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}
}
