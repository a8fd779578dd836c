/*
 * Searches one page of laboratories by keyword, typed on a DataList of LaboratoryEntity; args[0]
 * is the PageHelper and args[1] the keyword.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索:实验室结果
 */

public class SearchDetailsLaboratoryRequest extends PageDataModel<DataList<LaboratoryEntity>> {
    public SearchDetailsLaboratoryRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper ph = (PageHelper) args[0];
        String content = (String) args[1];

        Map<String, String> params = new HashMap<>();

        // Within the shared searchEnterprise action, agroupId 187 sets this search apart. It is
        // the same value RegisterRequest sends for type 4.
        params.put("action", "searchEnterprise");
        params.put("agroupId", "187");
        params.put("keyword", content);

        params.put("page", ph.currentPage());
        params.put("pageSize", ph.getPageSize());

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<LaboratoryEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/searchApi.php";
    }
}
