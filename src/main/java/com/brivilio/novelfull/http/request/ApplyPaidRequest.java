/*
 * Loads one page of the employees who asked to have an item paid, keyed by buy_cid. The page
 * number and size come from the PageHelper passed first, so each call reflects the helper's state
 * at that moment. getSubPojoType tells PageDataModel to parse the reply's data as
 * DataList<ApplyPaidEntity>.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.ApplyPaidEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请代付某商品的员工列表，参数依次为分页、buy_cid
 */
public class ApplyPaidRequest extends PageDataModel<DataList<ApplyPaidEntity>> {

    public ApplyPaidRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        String buyCid = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "applyList");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("buy_cid", buyCid);
        // The helper is read when the params are built, so it must be advanced or reset before
        // sending, not after.
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the generic argument at runtime, which a plain class
        // literal would lose; fastjson reads it to build DataList<ApplyPaidEntity> rather than raw
        // maps.
        return new TypeReference<DataList<ApplyPaidEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.EMPLOYEE_PAID;
    }
}
