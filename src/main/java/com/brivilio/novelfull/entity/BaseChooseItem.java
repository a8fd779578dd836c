/*
 * Wraps an ItemSelectEntity list that starts empty; setList swaps in the caller's list reference.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class BaseChooseItem {
	private ArrayList<ItemSelectEntity> list = new ArrayList<ItemSelectEntity>();

	public ArrayList<ItemSelectEntity> getList() {
		return this.list;
	}

	public void setList(ArrayList<ItemSelectEntity> list) {
		this.list = list;
	}
}
