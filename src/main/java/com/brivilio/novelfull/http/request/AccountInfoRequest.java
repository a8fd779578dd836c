/*
 * Fetches the signed-in user's profile through the Volley BaseRequest path. The action, user id
 * and user type go to the user-centre URL, and the data object of the reply is mapped onto
 * AccountInfoEntity with fastjson. No caller arguments are used.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class AccountInfoRequest extends BaseRequest<AccountInfoEntity> {

    public AccountInfoRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "info");
        params.put("userId", App.getInstance().getUid());
        // getAccount() is dereferenced here, so this throws if getAccount() returns null.
        params.put("userType", App.getInstance().getAccount().getType());
        return params;
    }

    @Override
    protected AccountInfoEntity parseResponse(JSONObject data) {
        // The JSONObject is serialized back to text so that fastjson can bind it by field name.
        return JSON.parseObject(data.toString(), AccountInfoEntity.class);
    }

    @Override
    protected String getUrl() {
        return HttpUrl.USER_CENTER;
    }
}
