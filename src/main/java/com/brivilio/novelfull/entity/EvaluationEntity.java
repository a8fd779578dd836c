/*
 * Maps one review from JSON through fastjson. The keys from_imageUrl, from_uname, praiseNum, score
 * and addTime fill imgUrl, name, praise, starNum and time. Only isPraise has an explicit default
 * of 0; the other fields stay null, or 0 for starNum, when their keys are missing.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EvaluationEntity{
	@JSONField(name = "id")
	private String id;

	@JSONField(name = "content")
	private String content;

	@JSONField(name = "from_imageUrl")
	private String imgUrl;

	@JSONField(name = "from_uname")
	private String name;

	/**
	 * The praise count is a string, while isPraise below is an int flag.
	 */
	@JSONField(name = "praiseNum")
	private String praise;

	/**
	 * score binds to an int, so the JSON value has to be numeric; starNum stays 0 when the key is
	 * absent.
	 */
	@JSONField(name = "score")
	private int starNum;

	@JSONField(name = "addTime")
	private String time;

	/**
	 * Starts at 0, so a review without isPraise reads as 0.
	 */
	@JSONField(name = "isPraise")
	private int isPraise = 0;

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public String getName() {
		return name;
	}

	public String getPraise() {
		return praise;
	}

	public int getStarNum() {
		return starNum;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
