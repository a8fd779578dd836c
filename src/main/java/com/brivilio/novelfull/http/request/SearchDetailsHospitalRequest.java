/*
 * Searches one page of hospitals by keyword, typed on a DataList of HospitalEntity; args[0] is the
 * PageHelper and args[1] the keyword.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.HospitalEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索:医院结果
 */

public class SearchDetailsHospitalRequest extends PageDataModel<DataList<HospitalEntity>> {
    public SearchDetailsHospitalRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper ph = (PageHelper) args[0];
        String content = (String) args[1];

        Map<String, String> params = new HashMap<>();

        // Within the shared searchEnterprise action, agroupId 183 sets this search apart. It is
        // the same value RegisterRequest sends for type 3.
        params.put("action", "searchEnterprise");
        params.put("agroupId", "183");
        params.put("keyword", content);

        params.put("page", ph.currentPage());
        params.put("pageSize", ph.getPageSize());

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<HospitalEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/searchApi.php";
    }
}
