/*
 * Requests one page of the current user's sales log for a month, typed on a DataList of
 * SalesEntity. It expects a PageHelper in args[0] and a month in args[1], and adds the user id and
 * type when the params are built.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SalesEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class SalesRequest extends PageDataModel<DataList<SalesEntity>> {
    public SalesRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper ph = (PageHelper) args[0];
        // Concatenating with an empty string turns any month object into text, so a null second
        // argument is sent as the text null.
        String month = args[1] + "";
        Map<String, String> params = new HashMap<>();

        params.put("action", "sellLog");

        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());

        params.put("month", month);

        params.put("page", ph.currentPage());
        params.put("pageSize", ph.getPageSize());

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<SalesEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/stats.php";
    }
}
