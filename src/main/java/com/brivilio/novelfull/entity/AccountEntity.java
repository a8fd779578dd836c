/*
 * Holds a user's account record. Fastjson can fill it through the JSONField name mappings, or the
 * parse methods can read the same keys from an org.json object. The type code drives the
 * isPersonal, isEmployee, isAgency and isEnterprise checks, and getType reports it as "0" when
 * empty.
 */
package com.brivilio.novelfull.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:用户信息
 */
public class AccountEntity {

	/**
	 * 用户ID
	 */
	private String uid = "";
	/**
	 * 用户姓名
	 */
	@JSONField(name = "realname")
	private String name = "";
	/**
	 * 用户账号
	 */
	@JSONField(name = "username")
	private String account = "";
	/**
	 * 用户类型
	 */
	@JSONField(name = "userType")
	private String type = "";
	/**
	 * 用户邮箱
	 */
	private String email = "";
	/**
	 * 用户密码
	 */
	private String password = "";
	/**
	 * 用户头像
	 */
	@JSONField(name = "userPic")
	private String icon = "";
	/**
	 * Not set by parse; these keep their empty defaults unless fastjson or a setter fills them.
	 */
	private String logo = "";
	private String banners = "";
	private String title = "";
	private String shortCode = "";
	@JSONField(name = "agroup_id")
	private int agroupId;

	public String getAccount() {
		return account;
	}

	public int getAgroupId() {
		return agroupId;
	}

	public String getBanners() {
		return banners;
	}

	public String getEmail() {
		return email;
	}

	public String getIcon() {
		return icon;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getShortCode() {
		return shortCode;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		// An empty type reads as "0", so callers never get an empty code; TextUtils.isEmpty also
		// treats null as empty.
		if (TextUtils.isEmpty(type)) {
			return "0";
		} else {
			return type;
		}
	}

	public String getUid() {
		return uid;
	}

	public boolean isAgency() {
		// The is* checks read the raw field, not getType, so an empty type matches none of them;
		// this one matches "4", employee matches "3", enterprise "5" and personal "1".
		return type.equals(String.valueOf(4));
	}

	public boolean isEmployee() {
		return type.equals(String.valueOf(3));
	}

	public boolean isEnterprise() {
		return type.equals(String.valueOf(5));
	}

	public boolean isPersonal() {
		return type.equals(String.valueOf(1));
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAgroupId(int agroupId) {
		this.agroupId = agroupId;
	}

	public void setBanners(String banners) {
		this.banners = banners;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		// The account value is printed under the label nick.
		return "UserEntity [uid="
				+ uid + ", name=" + name + ", nick="
				+ account + ", type="
				+ type + ", email="
				+ email + ", password="
				+ password + ", ico=" + icon
				+ ", logo=" + logo + ", banners="
				+ banners + ", title=" + title
				+ ", shortCode=" + shortCode + "]";
	}

	/**
	 * parse reads no password key, so the caller's value is stored after parsing.
	 */
	public static AccountEntity parse(org.json.JSONObject joUser, String pass) throws JSONException {
		AccountEntity acount = parse(joUser);
		acount.setPassword(pass);
		return acount;
	}

	public static AccountEntity parse(JSONObject joUser) throws JSONException {
		AccountEntity account = new AccountEntity();
		// Only uid, username, realname, userPic, email and userType are read; agroupId and the
		// remaining string fields keep their defaults.
		account.setUid(HttpUtil.getString(joUser, "uid"));
		account.setAccount(HttpUtil.getString(joUser, "username"));
		account.setName(HttpUtil.getString(joUser, "realname"));
		account.setIcon(HttpUtil.getString(joUser, "userPic"));
		account.setEmail(HttpUtil.getString(joUser, "email"));
		account.setType(HttpUtil.getString(joUser, "userType"));
		return account;
	}

}
