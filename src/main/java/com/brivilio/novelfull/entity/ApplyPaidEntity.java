/*
 * Holds one employee's pay-on-behalf application: the applicant's username, the creation time and
 * a remark, all strings.
 */
package com.brivilio.novelfull.entity;

/**
 * 员工申请代付的记录
 */
public class ApplyPaidEntity {

	/**
	 * The empty-string defaults mean the getters return null only after a setter has been given
	 * null.
	 */
	private String username = "";
	/** 申请时间，秒 */
	private String createTime = "";
	private String remark = "";

	public String getUsername() {
		return username;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
