/*
 * Maps a doctor's profile from JSON through fastjson, with each field bound by @JSONField to a key
 * of the same spelling. String fields start as empty strings and the two int flags start at 0, so
 * keys missing from the JSON leave those defaults instead of null. Getters and setters only store
 * and return values, with no checks or conversion.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DoctorEntity {
	@JSONField(name = "uid")
	private String uid = "";

	@JSONField(name = "userType")
	private String userType = "";

	@JSONField(name = "username")
	private String username = "";

	@JSONField(name = "realname")
	private String realname = "";

	@JSONField(name = "email")
	private String email = "";

	@JSONField(name = "mobile")
	private String mobile = "";

	@JSONField(name = "address")
	private String address = "";

	@JSONField(name = "sid")
	private String sid = "";

	@JSONField(name = "imgUrl")
	private String imgUrl = "";

	@JSONField(name = "jobTitleName")
	private String jobTitleName = "";

	/**
	 * This flag is held as a string, while isAuthByHos and isAuthByDiv below are ints, so callers
	 * must compare it as text.
	 */
	@JSONField(name = "isAuth")
	private String isAuth = "";

	@JSONField(name = "goodat")
	private String goodat = "";

	@JSONField(name = "hospital")
	private String hospital = "";

	// 科室名称
	@JSONField(name = "divisionName")
	private String divisionName = "";

	// 是否医院认证
	@JSONField(name = "isAuthByHos")
	private int isAuthByHos = 0;

	// 是否科室认证
	@JSONField(name = "isAuthByDiv")
	private int isAuthByDiv = 0;

	private int _id;

	public String getAddress() {
		return address;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public String getEmail() {
		return email;
	}

	public String getGoodat() {
		return goodat;
	}

	public String getHospital() {
		return hospital;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIsAuth() {
		return isAuth;
	}

	/**
	 * Returns 0 when the JSON had no isAuthByDiv key, because 0 is the field's initial value.
	 */
	public int getIsAuthByDiv() {
		return isAuthByDiv;
	}

	public int getIsAuthByHos() {
		return isAuthByHos;
	}

	public String getJobTitleName() {
		return jobTitleName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRealname() {
		return realname;
	}

	public String getSid() {
		return sid;
	}

	public String getUid() {
		return uid;
	}

	public String getUserType() {
		return userType;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Setters store the value as given, so passing null replaces the empty-string default with
	 * null.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGoodat(String goodat) {
		this.goodat = goodat;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public void setIsAuthByDiv(int isAuthByDiv) {
		this.isAuthByDiv = isAuthByDiv;
	}

	public void setIsAuthByHos(int isAuthByHos) {
		this.isAuthByHos = isAuthByHos;
	}

	public void setJobTitleName(String jobTitleName) {
		this.jobTitleName = jobTitleName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
