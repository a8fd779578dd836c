/*
 * A search keyword; HistorySearchHelper stores and reads only this name.
 */
package com.brivilio.novelfull.entity;

/**
 * 搜索关键词（热门或历史）
 */
public class SearchCellEntity {

	private String name = "";

	public SearchCellEntity() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
