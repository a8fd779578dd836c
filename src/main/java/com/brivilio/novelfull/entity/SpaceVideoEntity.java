/*
 * Adds a cover URL, a view count and an add time to MallItemEntity, and overrides its title and
 * praise-count accessors with fields of its own.
 */
package com.brivilio.novelfull.entity;

public class SpaceVideoEntity extends MallItemEntity {

	private String coverUrl;
	private String title;
	private String praiseNum;
	private String viewNum;
	private int addTime;
	
	public int getAddTime() {
		return addTime;
	}
	
	public String getCoverUrl() {
		return coverUrl;
	}
	
	/**
	 * Both the getter and the setter use this class's field, so parent code that calls
	 * getPraiseNum sees the value set here.
	 */
	@Override
	public String getPraiseNum() {
		return praiseNum;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	public String getViewNum() {
		return viewNum;
	}
	
	public void setAddTime(int addTime) {
		this.addTime = addTime;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	@Override
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}
}
