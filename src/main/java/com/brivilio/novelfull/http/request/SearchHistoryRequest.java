/*
 * Asks the search endpoint for the search history list, typed on a DataList of SearchCellEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SearchCellEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索:搜索历史
 */

public class SearchHistoryRequest extends BaseDataModel<DataList<SearchCellEntity>> {
    public SearchHistoryRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/searchApi.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Only the action is sent; no keyword, paging or user fields are added, and args is not
        // read.
        Map<String, String> params = new HashMap<>();
        params.put("action", "searchHistory");
        return params;
    }
}
