/*
 * Groups search hits into three separate lists of SearchItemEntity, each with its own getter and
 * setter.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class SearchEntity {

	/**
	 * All three lists start empty, so a getter returns a usable list until a setter replaces it,
	 * possibly with null.
	 */
	private ArrayList<SearchItemEntity> mVideoes = new ArrayList<SearchItemEntity>();
	private ArrayList<SearchItemEntity> mCourses = new ArrayList<SearchItemEntity>();
	private ArrayList<SearchItemEntity> mSops = new ArrayList<SearchItemEntity>();
	
	public ArrayList<SearchItemEntity> getmCourses() {
		return mCourses;
	}
	public ArrayList<SearchItemEntity> getmSops() {
		return mSops;
	}
	public ArrayList<SearchItemEntity> getmVideoes() {
		return mVideoes;
	}
	public void setmCourses(ArrayList<SearchItemEntity> mCourses) {
		this.mCourses = mCourses;
	}
	public void setmSops(ArrayList<SearchItemEntity> mSops) {
		this.mSops = mSops;
	}
	public void setmVideoes(ArrayList<SearchItemEntity> mVideoes) {
		this.mVideoes = mVideoes;
	}
	
}
