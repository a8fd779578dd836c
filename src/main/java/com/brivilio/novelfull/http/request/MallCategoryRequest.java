/*
 * Fetches the course categories from the index endpoint with action "cateList" and the current
 * user's id and type, reading the reply as a DataList of MallCategoryEntity. Although it extends
 * PageDataModel, it reads no PageHelper and sends no page or pageSize, and it ignores its
 * constructor arguments.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallCategoryEntity;
import com.brivilio.novelfull.http.PageDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程分类
 */
public class MallCategoryRequest extends PageDataModel<DataList<MallCategoryEntity>> {
    public MallCategoryRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/index.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<MallCategoryEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap();
        map.put("action", "cateList");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        return map;
    }
}
