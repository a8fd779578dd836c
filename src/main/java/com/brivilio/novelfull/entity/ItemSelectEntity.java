/*
 * A single-choice list item that adds nothing to ItemEntity's fields.
 */
package com.brivilio.novelfull.entity;

/**
 * 单选列表（职称、行政职务）的一项，id和name同ItemEntity
 */
public class ItemSelectEntity extends ItemEntity {

	public ItemSelectEntity() {
	}
}
