/*
 * Generic page of results as fastjson maps it: "total" goes into count as a String and "list" goes
 * into the item list. Both start non-null: count as "" and list as an empty ArrayList.
 */
package com.brivilio.novelfull.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DataList<T> {
	@JSONField(name = "total")
	private String count = "";
	@JSONField(name = "list")
	private ArrayList<T> list = new ArrayList<T>();
	
	/**
	 * Appends to whatever list is currently held, including one passed in through setList.
	 */
	public void addItem(T item){
		list.add(item);
	}

	public String getCount() {
		return count;
	}

	public ArrayList<T> getList() {
		return list;
	}

	/**
	 * Judges only the count text, never the list size. "5" gives true, while null, "" and "0" give
	 * false; any other text, such as "00", also gives true.
	 */
	public boolean hasData() {
		return !TextUtils.isEmpty(count) && !"0".equals(count);
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "BaseList [count=" + count + ", list=" + list + "]";
	}
}
