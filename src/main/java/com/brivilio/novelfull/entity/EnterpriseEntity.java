/*
 * Plain holder for an enterprise summary: uid, sid, name, industry, image URL and skill. All six
 * strings start empty, so an unset field reads as "" rather than null, until a setter stores null.
 */
package com.brivilio.novelfull.entity;

public class EnterpriseEntity {
	private String uid = "";
	private String sid = "";
	private String realname = "";
	private String industry_id = "";//行业名称
	private String imgUrl = "";
	private String skill = "";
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
