/*
 * Profile-page data bound by fastjson: division name, email, honour list, image, introduction, QR
 * code, real name and several int flags. Each field has a non-null default, so keys absent from
 * the JSON leave empty strings, zeroes or an empty list.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MainPagerEntity {

	@JSONField(name = "divisionName")
	private String divisionName = "";

	@JSONField(name = "email")
	private String email = "";

	/**
	 * The annotation maps the honourList key onto this field, whose accessors are named honours.
	 */
	@JSONField(name = "honourList")
	private ArrayList<HonourEntity> honours = new ArrayList<HonourEntity>();

	@JSONField(name = "imgUrl")
	private String imgUrl = "";

	@JSONField(name = "introduction")
	private String introduction = "";

	/**
	 * Holds whatever int the JSON gives and stays 0 when the key is absent, as does isAuthByHos.
	 */
	@JSONField(name = "isAuthByDiv")
	private int isAuthByDiv = 0;

	@JSONField(name = "isAuthByHos")
	private int isAuthByHos = 0;

	/**
	 * Has no JSON annotation, so fastjson matches it by its property name levelStr; platformAuth
	 * below is matched the same way.
	 */
	private String levelStr = "";

	@JSONField(name = "perQrCode")
	private String perQrCode = "";

	private int platformAuth = 0;

	@JSONField(name = "realname")
	private String realname = "";

	public String getDivisionName() {
		return divisionName;
	}

	public String getEmail() {
		return email;
	}

	public ArrayList<HonourEntity> getHonours() {
		return honours;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getIsAuthByDiv() {
		return isAuthByDiv;
	}

	public int getIsAuthByHos() {
		return isAuthByHos;
	}

	public String getLevelStr() {
		return levelStr;
	}

	public String getPerQrCode() {
		return perQrCode;
	}

	public int getPlatformAuth() {
		return platformAuth;
	}

	public String getRealname() {
		return realname;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHonours(ArrayList<HonourEntity> honours) {
		this.honours = honours;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsAuthByDiv(int isAuthByDiv) {
		this.isAuthByDiv = isAuthByDiv;
	}

	public void setIsAuthByHos(int isAuthByHos) {
		this.isAuthByHos = isAuthByHos;
	}

	public void setLevelStr(String levelStr) {
		this.levelStr = levelStr;
	}

	public void setPerQrCode(String perQrCode) {
		this.perQrCode = perQrCode;
	}

	public void setPlatformAuth(int platformAuth) {
		this.platformAuth = platformAuth;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

}
