/*
 * One page of mall results, bound by fastjson: a main item list from list, a focus list from focus
 * and a total string from total.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MallEntity {

	/**
	 * Unlike total, both lists start null and stay null when their key is missing, so callers
	 * check before iterating. toString leaves total out.
	 */
	@JSONField(name = "list")
	private ArrayList<MallItemEntity> data;

	@JSONField(name = "focus")
	private ArrayList<MallItemEntity> focus;

	@JSONField(name = "total")
	private String total = "";

	public ArrayList<MallItemEntity> getData() {
		return data;
	}

	public ArrayList<MallItemEntity> getFocus() {
		return focus;
	}

	public String getTotal() {
		return total;
	}

	public void setData(ArrayList<MallItemEntity> data) {
		this.data = data;
	}

	public void setFocus(ArrayList<MallItemEntity> focus) {
		this.focus = focus;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "MallEntity [focus=" + focus + ", data=" + data + "]";
	}

}
