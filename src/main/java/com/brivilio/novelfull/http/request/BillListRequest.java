/*
 * Loads one page of the user's bills for a month from the statistics path, filtered by bill type.
 * The page number and size are read from the PageHelper. getSubPojoType makes PageDataModel parse
 * the data as DataList<BillEntity>.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.BillEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单列表，参数依次为分页、月份、账单类型（""全部、income收入、payOut支出）
 */
public class BillListRequest extends PageDataModel<DataList<BillEntity>> {

    public BillListRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        String month = (String) args[1];
        // The filter goes out under the key "type", not billStatus; an empty string is still sent,
        // as a key with an empty value.
        String billStatus = (String) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bill");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("month", month);
        params.put("type", billStatus);
        // Read from the helper at build time, as in ApplyPaidRequest, so the page must be set
        // before sending.
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<BillEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.STATISTICS;
    }
}
