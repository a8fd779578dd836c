/*
 * Submits user feedback to the advise endpoint with the action "add", the current user's id and
 * type, and the title and content taken from the constructor args.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈，参数依次为标题、内容
 */
public class AdviseRequest extends BaseDataModel<String> {

    public AdviseRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args must hold two Strings in this order; fewer throws ArrayIndexOutOfBoundsException
        // and another type throws ClassCastException when the form is built.
        String title = (String) args[0];
        String content = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "add");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("title", title);
        params.put("content", content);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.ADVISE;
    }
}
