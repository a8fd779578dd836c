package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Inbox message adding its own id, sender name and task data to MessageEntity.
 */
public class InboxMessageEntity extends MessageEntity {

	@JSONField(name = "id")
	private String id = "";

	@JSONField(name = "from_username")
	/**
	 * 发件人
	 */
	private String fromUserName;

	/**
	 * Filled from the nested "taskData" value. It stays null when a message has none, so check
	 * before use.
	 */
	@JSONField(name = "taskData")
	private TaskMailEntity entity;

	/**
	 * @return the entity
	 */
	public TaskMailEntity getEntity() {
		return entity;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param entity
	 *            the entity to set
	 */
	public void setEntity(TaskMailEntity entity) {
		this.entity = entity;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

}
