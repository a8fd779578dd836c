/*
 * Builds one paged "list" query against the mall index endpoint, filtered by a category's type and
 * id, a keyword and a status. PageDataModel is asked to decode the reply as a DataList of
 * MallItemEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class SearchMallCategoryRequest extends PageDataModel<DataList<MallItemEntity>> {
    public SearchMallCategoryRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args must hold a SearchMallCategoryEntity and then a PageHelper, in that order; a
        // missing or wrongly typed argument throws when the casts run. The user's uid and account
        // type come from App, and if getAccount() returns null the call throws
        // NullPointerException.
        SearchMallCategoryEntity entity = (SearchMallCategoryEntity) args[0];
        PageHelper helper = (PageHelper) args[1];
        Map<String,String> params = new HashMap<>();
        params.put("action","list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("type",entity.getCategoryEntity().getType());
        params.put("cid",entity.getCategoryEntity().getId());
        params.put("keyword",entity.getKeyword());
        params.put("status",entity.getStatus());
        params.put("page",helper.currentPage());
        params.put("pageSize",helper.getPageSize());

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<MallItemEntity>>(){};
    }

    @Override
    protected String getRequestPath() {
        return "http://www.service.example/app/android/index.php";
    }
}
