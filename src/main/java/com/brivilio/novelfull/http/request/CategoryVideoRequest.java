/*
 * Builds the paged query for items under a mall category. It combines a filter (source and
 * setting) with search conditions (category, keyword, status). The item kind sent as "type" comes
 * from the getType hook, so the course and SOP subclasses reuse every other parameter, the path
 * and the response type, changing only that one value.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CategoryMallItemEntity;
import com.brivilio.novelfull.entity.CategroyFilterEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城分类下的视频列表，参数依次为分页、筛选条件、分类和搜索条件
 */
public class CategoryVideoRequest extends PageDataModel<DataList<CategoryMallItemEntity>> {

    public CategoryVideoRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        CategroyFilterEntity filter = (CategroyFilterEntity) args[1];
        SearchMallCategoryEntity condition = (SearchMallCategoryEntity) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        // Because getType is called here, overriding it is enough to switch the whole request to
        // another mall kind.
        params.put("type", getType());
        // A search condition without a category entity throws NullPointerException here. Keyword,
        // status and the filter values are passed as they are, null included, since HashMap
        // accepts null values.
        params.put("cid", condition.getCategoryEntity().getId());
        params.put("keyword", condition.getKeyword());
        params.put("status", condition.getStatus());
        params.put("fromType", filter.getSource());
        params.put("paper", filter.getSetting());
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    /**
     * 商城的类型: video, course 或 sop
     */
    protected String getType() {
        // The base class itself requests videos.
        return "video";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<CategoryMallItemEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.CATEGROY;
    }
}
