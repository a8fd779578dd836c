/*
 * A search condition for the inbox and the outbox, holding one keyword that starts empty.
 */
package com.brivilio.novelfull.entity;

/**
 * 收件箱、发件箱的搜索条件
 */
public class SearchMailBoxEntity {

	private String keyWord = "";

	public SearchMailBoxEntity() {
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
