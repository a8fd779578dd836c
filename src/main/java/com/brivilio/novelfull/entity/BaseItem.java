package com.brivilio.novelfull.entity;

import java.util.ArrayList;

/**
 * Wraps a list of ItemEntity that starts empty; setList replaces the list reference itself.
 */
public class BaseItem {

	private ArrayList<ItemEntity> list = new ArrayList<ItemEntity>();

	public ArrayList<ItemEntity> getList() {
		return this.list;
	}

	public void setList(ArrayList<ItemEntity> list) {
		this.list = list;
	}
}
