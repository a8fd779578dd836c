/*
 * Plain holder for one laboratory entry bound by fastjson: user id, laboratory id, name, industry,
 * image URL and skill, with each JSON key equal to its field name.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 实验室
 *
 */
public class LaboratoryEntity {

	/**
	 * Every field starts as the empty string, so a key missing from the JSON leaves an empty value
	 * instead of null.
	 */
	@JSONField(name = "uid")
	private String uid = "";// 　用户id

	@JSONField(name = "sid")
	private String sid = "";// 实验室id

	@JSONField(name = "realname")
	private String realname = "";// 名字

	/**
	 * The underscore matches the industry_id key and the getIndustry_id and setIndustry_id
	 * accessors.
	 */
	@JSONField(name = "industry_id")
	private String industry_id = "";// 行业

	@JSONField(name = "imgUrl")
	private String imgUrl = "";// url

	@JSONField(name = "skill")
	private String skill = "";// 专业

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
