/*
 * Maps a hospital summary from JSON through fastjson, and all seven fields start as empty strings.
 * The JSON key realname is stored in the field realnmae and exposed through getRealnmae and
 * setRealnmae, names that other code must use as spelled.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class HospitalEntity {
	@JSONField(name = "uid")
	private String uid = "";

	@JSONField(name = "sid")
	private String sid = "";

	@JSONField(name = "realname")
	private String realnmae = "";

	@JSONField(name = "industry_id")
	private String industry_id = "";

	@JSONField(name = "imgUrl")
	private String imgUrl = "";

	/**
	 * The level arrives and is held only as a string; there is no numeric form.
	 */
	@JSONField(name = "levelStr")
	private String levelStr = "";

	@JSONField(name = "skill")
	private String skill = "";

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIndustry_id() {
		return industry_id;
	}

	public String getLevelStr() {
		return levelStr;
	}

	public String getRealnmae() {
		return realnmae;
	}

	public String getSid() {
		return sid;
	}

	public String getSkill() {
		return skill;
	}

	public String getUid() {
		return uid;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}

	public void setLevelStr(String levelStr) {
		this.levelStr = levelStr;
	}

	/**
	 * Setters store whatever is passed, so null replaces the empty-string default.
	 */
	public void setRealnmae(String realnmae) {
		this.realnmae = realnmae;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
