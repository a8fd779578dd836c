/*
 * One statistics row: a name read from the realname key into readName, and a personTotal count
 * matched by its own name that defaults to 0.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 统计
 * 
 */
public class MemberAmountItemEntity {

	@JSONField(name = "realname")
	private String readName;

	private int personTotal;

	public int getPersonTotal() {
		return personTotal;
	}

	public String getReadName() {
		return readName;
	}

	public void setPersonTotal(int personTotal) {
		this.personTotal = personTotal;
	}

	public void setReadName(String readName) {
		this.readName = readName;
	}

}
