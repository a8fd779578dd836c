/*
 * Searches one page of videos by keyword, typed on a DataList of MallItemEntity. It takes a
 * PageHelper and a keyword, and an optional free-filter String as a third argument.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索:视频结果
 */

public class SearchDetailsVideoRequest extends PageDataModel<DataList<MallItemEntity>> {
    public SearchDetailsVideoRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper ph = (PageHelper) args[0];
        String content = (String) args[1];
        // SearchDetailMallActivity passes its filter; SearchDetailsVideosActivity has none (all).
        String free = args.length > 2 ? (String) args[2] : "";

        Map<String, String> params = new HashMap<>();

        params.put("action", "searchVideo");
        params.put("keyword", content);
        // With only two arguments, isFree is still sent, as an empty string, rather than left out,
        // so the key is present on every call.
        params.put("isFree", free);

        params.put("page", ph.currentPage());
        params.put("pageSize", ph.getPageSize());

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<MallItemEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/searchApi.php";
    }
}
