/*
 * Builds the query for one page of case-center entries about a given target, sent to the
 * communication path with action "list". Page number and size are read from the PageHelper each
 * time the params are built. getSubPojoType tells the parser which generic list type to produce.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CaseCenterEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 案例中心列表，参数依次为分页、评论对象
 */
public class CaseCenterRequest extends PageDataModel<DataList<CaseCenterEntity>> {

    public CaseCenterRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        TargetEntity target = (TargetEntity) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        // A null target throws NullPointerException here, so no parameters are built without one.
        params.put("target_id", target.getId());
        params.put("target_type", target.getType());
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the full generic type DataList<CaseCenterEntity>, which
        // fastjson cannot recover from a plain class literal.
        return new TypeReference<DataList<CaseCenterEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.COMMUNICATION;
    }
}
