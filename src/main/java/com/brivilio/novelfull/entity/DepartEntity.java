/*
 * Bean for one person in a division: division name, real name, sid, uid, skill, image address and
 * industry_id. Each is a String that fastjson fills from the key of the same name. All fields
 * start null, so any key missing from the JSON leaves its getter returning null.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DepartEntity {

	@JSONField(name = "divisionName")
	private String divisionName;
	@JSONField(name = "realname")
	private String realname;
	/**
	 * sid and uid are kept as text. No numeric parsing or checking happens in this class.
	 */
	@JSONField(name = "sid")
	private String sid;
	@JSONField(name = "uid")
	private String uid;
	@JSONField(name = "skill")
	private String skill;
	@JSONField(name = "imgUrl")
	private String imgUrl;
	@JSONField(name = "industry_id")
	private String industry_id;

	public String getDivisionName() {
		return divisionName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIndustry_id() {
		return industry_id;
	}

	public String getRealname() {
		return realname;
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

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}

	public void setRealname(String realname) {
		this.realname = realname;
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
