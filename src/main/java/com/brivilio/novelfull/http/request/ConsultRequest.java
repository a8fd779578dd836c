/*
 * Fetches one page of news items from the consult path with action "newsList". Results are
 * filtered by a column id and a news type, passed as strings after the PageHelper. No userType is
 * sent. getSubPojoType yields DataList<ConsultEntity> for parsing.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯列表，参数依次为分页、栏目id、资讯类型
 */
public class ConsultRequest extends PageDataModel<DataList<ConsultEntity>> {

    public ConsultRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        // "cid" and "type" go out exactly as given. Null values remain in the map because HashMap
        // accepts them, and non-String values throw ClassCastException here.
        String cid = (String) args[1];
        String type = (String) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "newsList");
        params.put("userId", App.getInstance().getUid());
        params.put("cid", cid);
        params.put("type", type);
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<ConsultEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.CONSULT;
    }
}
