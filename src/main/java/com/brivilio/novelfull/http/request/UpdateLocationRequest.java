/*
 * Changes the user's city by posting action "update" to HttpUrl.USER_CENTER. The only argument is
 * the area id, which is sent as areaId.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改所在城市
 */
public class UpdateLocationRequest extends BaseDataModel<String> {

    public UpdateLocationRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] must already be a String id. An Integer area id throws ClassCastException rather
        // than being converted.
        String areaId = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "update");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("areaId", areaId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
