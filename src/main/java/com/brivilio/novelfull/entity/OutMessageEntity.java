/*
 * A sent-box message that adds to MessageEntity an id read from the JSON key id.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 发件箱中的站内信
 */
public class OutMessageEntity extends MessageEntity {

	@JSONField(name = "id")
	private String id = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
