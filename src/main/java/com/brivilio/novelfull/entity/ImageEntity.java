/*
 * An image entry for honors or works: title, content, image URL and input time, all empty by
 * default; only the image URL has a getter.
 */
package com.brivilio.novelfull.entity;

/**
 * 荣誉、著作的图片项
 */
public class ImageEntity {

	private String title = "";
	private String content = "";
	private String imgUrl = "";
	private String inputtime = "";

	public ImageEntity() {
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
