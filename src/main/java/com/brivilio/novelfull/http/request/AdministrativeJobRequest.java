/*
 * Fetches the administrative positions offered as registration options, typed as BaseChooseItem.
 * The parameters are constant and carry no user id, so every call sends the same form with the
 * same authKey.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.BaseChooseItem;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 行政职务列表
 */
public class AdministrativeJobRequest extends BaseDataModel<BaseChooseItem> {

    public AdministrativeJobRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getHosPos");
        params.put("from", "app");
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.GET_REG_OPTION;
    }
}
