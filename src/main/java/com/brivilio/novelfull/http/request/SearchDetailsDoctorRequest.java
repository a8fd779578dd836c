/*
 * Searches one page of doctors by keyword, typed on a DataList of DoctorEntity, with a PageHelper
 * in args[0] and the keyword in args[1].
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索:医生结果
 */

public class SearchDetailsDoctorRequest extends PageDataModel<DataList<DoctorEntity>> {
    public SearchDetailsDoctorRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper ph = (PageHelper) args[0];
        String content = (String) args[1];

        Map<String, String> params = new HashMap<>();

        // Only the action, the keyword and the paging are sent; no group id or free filter is
        // included.
        params.put("action", "searchDoctor");
        params.put("keyword", content);

        params.put("page", ph.currentPage());
        params.put("pageSize", ph.getPageSize());

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<DoctorEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/searchApi.php";
    }
}
