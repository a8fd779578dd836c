/*
 * Asks for someone else to pay for a goods item, sending the user's id and type together with the
 * item's id, type, name and a remark. Unlike the other requests here, it puts no "action"
 * parameter.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请代付，参数依次为商品id、商品类型、商品名称、留言
 */
public class ApplyBuyRequest extends BaseDataModel<String> {

    public ApplyBuyRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Reads four Strings by position: id, type, name, remark; a missing one throws
        // ArrayIndexOutOfBoundsException when the form is built.
        String goodsId = (String) args[0];
        String goodsType = (String) args[1];
        String goodsName = (String) args[2];
        String remark = (String) args[3];
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("goodsId", goodsId);
        params.put("goodsType", goodsType);
        params.put("goodsName", goodsName);
        params.put("remark", remark);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.APPLY_FOR_PAY;
    }
}
