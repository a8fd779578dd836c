/*
 * Sends the user's new specialty text to the user-center path under action "update". User id and
 * account type are taken from the App instance.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改擅长领域
 */
public class ChangeGoodAtRequest extends BaseDataModel<String> {

    public ChangeGoodAtRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Only args[0] is read, and its value goes out under the lowercase key "goodat"; a null
        // value is kept in the HashMap as null.
        String goodAt = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "update");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("goodat", goodAt);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
