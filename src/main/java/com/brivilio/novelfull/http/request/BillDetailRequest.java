/*
 * Fetches the detail of one bill for the current user, by order id, the first constructor arg. It
 * shares the statistics path with BillListRequest, and the "action" value billDetail tells the two
 * apart.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.BillEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单详情
 */
public class BillDetailRequest extends BaseDataModel<BillEntity> {

    public BillDetailRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Must be a String; another type throws ClassCastException when the form is built.
        String orderId = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "billDetail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("orderId", orderId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.STATISTICS;
    }
}
