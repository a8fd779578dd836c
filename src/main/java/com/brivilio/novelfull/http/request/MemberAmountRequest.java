/*
 * Builds the paged member-log query on the stats endpoint with action "memberLog", the current
 * user's id and type, a month and the page number and size, reading the reply as a DataList of
 * MemberAmountItemEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberAmountItemEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class MemberAmountRequest extends PageDataModel<DataList<MemberAmountItemEntity>> {
    public MemberAmountRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/stats.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<MemberAmountItemEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Expects the PageHelper in args[0] and the month String in args[1], matching
        // IncomeListRequest; the two classes differ only in the action sent and the item type
        // read.
        PageHelper page = (PageHelper) args[0];
        String month = (String) args[1];
        Map<String, String> map = new HashMap();
        map.put("action", "memberLog");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        map.put("month", month);
        map.put("page", page.currentPage());
        map.put("pageSize", page.getPageSize());
        return map;
    }
}
