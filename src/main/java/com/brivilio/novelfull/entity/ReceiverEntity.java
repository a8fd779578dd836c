/*
 * Describes a message receiver by an int type, a name and a department id, all set by the
 * constructor; only the department id has a setter afterwards. The constructor takes them in the
 * order type, name, id.
 */
package com.brivilio.novelfull.entity;

import java.io.Serializable;

public class ReceiverEntity implements Serializable {
	private String name;
	private int type;
	private String mDepartmentId;

	public ReceiverEntity(int type, String name, String id) {
		super();
		this.name = name;
		this.type = type;
		this.mDepartmentId = id;
	}

	public String getDepartmentId() {
		return mDepartmentId;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setDepartmentId(String mDepartmentId) {
		this.mDepartmentId = mDepartmentId;
	}
}
