/*
 * Fetches one page of course home data from the index endpoint with action "index", reading the
 * reply as a single MallEntity rather than a DataList.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.MallEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程首页数据
 */
public class MallRequest extends PageDataModel<MallEntity> {
    public MallRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/index.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<MallEntity>() {
        };
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Here the type String comes first and the PageHelper second, the reverse of the list
        // requests that take the page first; passing them the other way round throws
        // ClassCastException.
        String type = (String) args[0];
        PageHelper page = (PageHelper) args[1];
        Map<String, String> params = new HashMap();
        params.put("action", "index");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("type", type);
        params.put("pageSize", page.getPageSize());
        params.put("page", page.currentPage());
        return params;
    }
}
