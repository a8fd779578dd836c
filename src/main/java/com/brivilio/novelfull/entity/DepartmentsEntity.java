/*
 * Groups SelectReceiverEntity items into three separate lists, one per level. The lists are filled
 * through the add methods and read back either directly or by a level index through getData.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class DepartmentsEntity {
	/**
	 * The constructor creates all three lists, so none of them is null after construction.
	 */
	private ArrayList<SelectReceiverEntity> firstLevelData;
	private ArrayList<SelectReceiverEntity> secondLevelData;
	private ArrayList<SelectReceiverEntity> thirdLevelData;
	public DepartmentsEntity() {
		super();
		firstLevelData = new ArrayList<SelectReceiverEntity>();
		secondLevelData = new ArrayList<SelectReceiverEntity>();
		thirdLevelData = new ArrayList<SelectReceiverEntity>();
	}
	
	public void addFirstLevelItem(SelectReceiverEntity item){
		this.firstLevelData.add(item);
	}
	
	public void addSecondLevelItem(SelectReceiverEntity item){
		this.secondLevelData.add(item);
	}
	
	public void addThirdLevelItem(SelectReceiverEntity item){
		this.thirdLevelData.add(item);
	}
	
	/**
	 * Index 0, 1 and 2 map to the first, second and third lists. Any other value, such as 3 or -1,
	 * yields a new empty list, so items added to that result are not kept here.
	 */
	public ArrayList<SelectReceiverEntity> getData(int level){
		switch (level) {
		case 0:
			return firstLevelData;
		case 1:
			return secondLevelData;
		case 2:
			return thirdLevelData;
		default:
			return new ArrayList<SelectReceiverEntity>();
		} 
	}
	
	/**
	 * These getters return the stored lists themselves, so a caller's changes alter this object.
	 */
	public ArrayList<SelectReceiverEntity> getFirstLevelData() {
		return firstLevelData;
	}

	public ArrayList<SelectReceiverEntity> getSecondLevelData() {
		return secondLevelData;
	}

	public ArrayList<SelectReceiverEntity> getThirdLevelData() {
		return thirdLevelData;
	}

	@Override
	public String toString() {
		return "DepartmentsEntity [firstLevelData=" + firstLevelData
				+ ", secondLevelData=" + secondLevelData + ", thirdLevelData="
				+ thirdLevelData + "]";
	}
}
