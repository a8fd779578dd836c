/*
 * Base for grid search screens that hold the current category filter. search stores a filter and
 * refreshes; setFilter stores one without refreshing.
 */
package com.brivilio.novelfull.fragment;

import com.brivilio.novelfull.entity.CategoryMallItemEntity;
import com.brivilio.novelfull.entity.CategroyFilterEntity;

public abstract class BaseSearchFragment extends RefreshGridFragment<CategoryMallItemEntity> {
	private CategroyFilterEntity mCategroyFilterEntity;

	public void search(CategroyFilterEntity entity) {
		mCategroyFilterEntity = entity;
		refresh(true);
	}

	public void setFilter(CategroyFilterEntity entity) {
		this.mCategroyFilterEntity = entity;
	}
	
	/**
	 * With no filter stored, returns a new empty filter on each call without keeping it.
	 */
	protected CategroyFilterEntity getFilter() {
		if (mCategroyFilterEntity == null) {
			return new CategroyFilterEntity();
		}
		return mCategroyFilterEntity;
	}

	public void setKeyword(String keyword) {
		
	}
	
	public void setStatus(String status) {
		
	}
}
