/*
 * Holds a label and a data string, set directly or through the two-argument constructor.
 */
package com.brivilio.novelfull.entity;

public class SpinnerEntity {

	public String label, data; 
	
	public SpinnerEntity() {
	}
	
	public SpinnerEntity(String label, String data) {
		this.label = label;
		this.data = data;
	}
}
