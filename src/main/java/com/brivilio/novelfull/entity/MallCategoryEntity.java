/*
 * A named mall category and its sub-items, bound by fastjson from the name and cateList keys.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MallCategoryEntity {

	@JSONField(name = "name")
	private String name = "";

	/**
	 * Starts empty, so a category read without cateList still returns a list from getItems.
	 */
	@JSONField(name = "cateList")
	private ArrayList<MallCategoryItemEntity> items = new ArrayList<MallCategoryItemEntity>();

	public ArrayList<MallCategoryItemEntity> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public void setItems(ArrayList<MallCategoryItemEntity> items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "MallCategoryEntity [name=" + name + ", items=" + items + "]";
	}

}
