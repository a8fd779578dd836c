/*
 * One employee of a department, mapped from JSON by fastjson.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 部门员工
 */
public class PersonEntity {

	/**
	 * The JSON key uid fills the int id, which stays 0 when the key is absent.
	 */
	@JSONField(name = "uid")
	private int id;

	/**
	 * The key realname fills name, while username keeps its own key.
	 */
	@JSONField(name = "realname")
	private String name = "";

	@JSONField(name = "username")
	private String username = "";

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUsername() {
		return username;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
