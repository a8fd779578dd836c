/*
 * Pairs a name with a person total; name is null and personTotal is 0 until they are set.
 */
package com.brivilio.novelfull.entity;

public class ServiceDetailAmountItemEntity {

	private String name;
	private int personTotal;
	
	public String getName() {
		return name;
	}
	
	public int getPersonTotal() {
		return personTotal;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPersonTotal(int personTotal) {
		this.personTotal = personTotal;
	}
}
