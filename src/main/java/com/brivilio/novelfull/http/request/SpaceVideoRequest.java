/*
 * Fetches an expert space's video list from the space path with action "videoList". userId is the
 * current user from App, and checkUid is the uid in args[0]. No PageHelper is read, so no page or
 * pageSize is sent, even though the class extends PageDataModel. getSubPojoType still supplies
 * DataList<SpaceVideoEntity> for parsing.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SpaceVideoEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 专家空间的视频列表，参数为专家的uid
 */
public class SpaceVideoRequest extends PageDataModel<DataList<SpaceVideoEntity>> {

    public SpaceVideoRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String uid = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "videoList");
        params.put("userId", App.getInstance().getUid());
        params.put("checkUid", uid);
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<SpaceVideoEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.SPACE;
    }
}
