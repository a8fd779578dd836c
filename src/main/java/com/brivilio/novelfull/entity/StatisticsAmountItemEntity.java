/*
 * Holds one user's row in a statistics list: user name, real name and a count, all starting as
 * empty strings.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class StatisticsAmountItemEntity {

	@JSONField(name="username")
	private String userName = "";
	@JSONField(name="realname")
	private String realName = "";
	/**
	 * The count is read from the JSON key studyTime and is kept as a string.
	 */
	@JSONField(name="studyTime")
	private String count = "";
	
	public String getCount() {
		return count;
	}
	public String getRealName() {
		return realName;
	}
	public String getUserName() {
		return userName;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	@Override
	public String toString() {
		return "EmployeeEntity [userName=" + userName + ", realName=" + realName + ", count=" + count + "]";
	}
}
