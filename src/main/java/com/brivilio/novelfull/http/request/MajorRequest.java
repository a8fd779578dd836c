/*
 * Builds the fixed query for the full list of majors, action "getAll" and from "app", reading no
 * constructor arguments and no user fields, so every instance sends the same form.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.BaseMajorItem;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 专业列表
 */
public class MajorRequest extends BaseDataModel<BaseMajorItem> {

    public MajorRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/apps/getProfession.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap();
        map.put("action", "getAll");
        map.put("from", "app");
        return map;
    }
}
