/*
 * Requests one month of payout log entries for the logged-in user, page by page, from the stats
 * endpoint, and decodes each page as a DataList of BillEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.BillEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class ExpenseListRequest extends PageDataModel<DataList<BillEntity>> {

    public ExpenseListRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {

        PageHelper helper = (PageHelper) args[0];
        // args[1] is the month to list, and it is passed through unchanged, so its format has to
        // be whatever the stats endpoint accepts.
        String date = (String) args[1];

        Map<String, String> map = new HashMap<String, String>();
        // This uses the same parameter shape as EmployeeStudyHoursRequest, and only the action and
        // the item type differ.
        map.put("action", "payOutLog");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        map.put("month", date);
        map.put("page", helper.currentPage());
        map.put("pageSize", helper.getPageSize());
        return map;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<BillEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/stats.php";
    }
}
