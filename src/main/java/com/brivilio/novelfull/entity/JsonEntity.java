package com.brivilio.novelfull.entity;

import com.simple.util.db.annotation.SimpleColumn;
import com.simple.util.db.annotation.SimpleId;
import com.simple.util.db.annotation.SimpleTable;

@SimpleTable(name = "JsonEntity")
public class JsonEntity {

	@SimpleId(auto = true)
	@SimpleColumn(name = "_id")
	private int id;

	/**
	 * Defaults to the empty string, as authKey does, so neither field is null until a setter
	 * passes null.
	 */
	@SimpleColumn(name = "userId")
	private String userId = "";

	@SimpleColumn(name = "json")
	private String json;

	@SimpleColumn(name = "authKey")
	private String authKey = "";

	/**
	 * Has no column annotation, unlike the other fields, though toString still prints it.
	 */
	private String deveiceId;

	public String getAuthKey() {
		return authKey;
	}

	public String getDeveiceId() {
		return deveiceId;
	}

	public int getId() {
		return id;
	}

	public String getJson() {
		return json;
	}

	public String getUserId() {
		return userId;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public void setDeveiceId(String deveiceId) {
		this.deveiceId = deveiceId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "JsonEntity{" + "id=" + id + ", userId='" + userId + '\'' + ", json='" + json + '\''
				+ ", authKey='" + authKey + '\'' + ", deveiceId='" + deveiceId + '\''
				+ '}';
	}
}
