/*
 * Builds the parameters for binding a QQ login to the current user and sends them to the
 * third-party sign-on path with action "bind". Values come from args, the varargs handed to the
 * base constructor, which getRequestParams reads by position.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定QQ，参数依次为openId、token
 */
public class BindQQRequest extends BaseDataModel<String> {

    public BindQQRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // A non-String or missing element throws ClassCastException or
        // ArrayIndexOutOfBoundsException here, before any parameter is built.
        String openId = (String) args[0];
        String token = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bind");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("openId", openId);
        params.put("token", token);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.THIRD_PARTY_SIGN_ON;
    }
}
