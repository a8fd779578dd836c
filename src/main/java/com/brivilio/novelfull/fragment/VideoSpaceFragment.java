/*
 * Holds the video-space filter shared by grid subclasses. search() swaps the filter and reloads,
 * and setFilter() swaps it for the next load without refreshing.
 */
package com.brivilio.novelfull.fragment;

import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.entity.VideoSpaceFilterEntity;

/**
 * 视频中心共用的Fragment
 */
public abstract class VideoSpaceFragment extends RefreshGridFragment<BaseCenterItemEntity> {

    private VideoSpaceFilterEntity mVideoSpaceFilterEntity;

    public void search(VideoSpaceFilterEntity entity) {
        mVideoSpaceFilterEntity = entity;
        refresh(true);
    }
    
    //设置筛选条件
    public void setFilter(VideoSpaceFilterEntity entity){
    	mVideoSpaceFilterEntity = entity;
    }
    
    protected VideoSpaceFilterEntity getFilter(){
    	// A new empty filter is built on each call while none is set, so changes to that object
    	// are never kept.
    	return mVideoSpaceFilterEntity==null? new VideoSpaceFilterEntity():mVideoSpaceFilterEntity;
    }
}
