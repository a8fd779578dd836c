/*
 * Saves the user's intro text by posting action "updateIntro", the user id, the user type and the
 * text from args[0] to HttpUrl.USER_CENTER.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改简介
 */
public class UpdateIntroRequest extends BaseDataModel<String> {

    public UpdateIntroRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // A non-String first argument throws ClassCastException. A null intro is stored as a null
        // map value.
        String intro = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updateIntro");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("intro", intro);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
