/*
 * Fetches one SOP's detail from the SOP-center path, the same path the SOP list uses, told apart
 * by action "detail". The id in args[0] is sent as "id", and the response is parsed into
 * SopDetailEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.SopDetailEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * SOP详情
 */
public class SopDetailRequest extends BaseDataModel<SopDetailEntity> {

    public SopDetailRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // A missing or non-String first argument throws here, before the map is built.
        String sopId = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("id", sopId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.SOP_CENTER;
    }
}
