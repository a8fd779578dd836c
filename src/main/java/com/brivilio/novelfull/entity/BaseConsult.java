/*
 * Wraps a ConsultEntity list that starts empty; setList swaps in the caller's list reference.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class BaseConsult {
	private ArrayList<ConsultEntity> list = new ArrayList<ConsultEntity>();

	public ArrayList<ConsultEntity> getList() {
		return this.list;
	}

	public void setList(ArrayList<ConsultEntity> list) {
		this.list = list;
	}
}
