/*
 * Builds the paged video-space list query, posted to HttpUrl.VIDEO with action "videoCenter". A
 * VideoSpaceFilterEntity supplies four filter fields, and results parse as a DataList of
 * VideoCenterItemEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.VideoCenterItemEntity;
import com.brivilio.novelfull.entity.VideoSpaceFilterEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频空间列表，参数依次为分页、筛选条件
 */
public class VideoCenterRequest extends PageDataModel<DataList<VideoCenterItemEntity>> {

    public VideoCenterRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        // The filter's getters map to keys with other names: source becomes fromType, setting
        // becomes paper, and the internal and external permissions become intPerm and extPerm.
        // Each is put even when null, and a null filter throws NullPointerException.
        VideoSpaceFilterEntity filter = (VideoSpaceFilterEntity) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "videoCenter");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("fromType", filter.getSource());
        params.put("paper", filter.getSetting());
        params.put("intPerm", filter.getInternalPermission());
        params.put("extPerm", filter.getExternalPermission());
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<VideoCenterItemEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.VIDEO;
    }
}
