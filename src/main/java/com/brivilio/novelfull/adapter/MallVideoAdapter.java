package com.brivilio.novelfull.adapter;

import android.content.Context;

import com.brivilio.novelfull.entity.MallItemEntity;

/**
 * MallAdapter for one kind of search result: every cell carries the type set on the adapter, and
 * searched videos are named by their title.
 */
public class MallVideoAdapter extends MallAdapter {
	private String mType = "";
	private boolean mIsSearchVideo;

	public MallVideoAdapter(Context context) {
		super(context);
	}

	public void setType(String type) {
		this.mType = type;
	}

	public void setIsSearchVideo(boolean isSearchVideo) {
		this.mIsSearchVideo = isSearchVideo;
	}

	@Override
	protected String getType(MallItemEntity item) {
		return mType;
	}

	@Override
	protected String getName(MallItemEntity item) {
		return mIsSearchVideo ? item.getTitle() : item.getName();
	}
}
