/*
 * Removes the QQ binding of the current user by posting action "unbind", the user id and the user
 * type to HttpUrl.THIRD_PARTY_SIGN_ON, the same path third-party sign-in uses. args is not read.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 解除QQ绑定
 */
public class UnbindQQRequest extends BaseDataModel<String> {

    public UnbindQQRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "unbind");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.THIRD_PARTY_SIGN_ON;
    }
}
