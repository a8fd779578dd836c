/*
 * Reports a successful activity share to the activity path with action "share". It sends only the
 * current user id and the activity id taken from args[0]. No account type is read, so getUid is
 * the only value needed from App.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动分享成功
 */
public class ShareSuccessRequest extends BaseDataModel<String> {

    public ShareSuccessRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String activityId = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "share");
        params.put("userId", App.getInstance().getUid());
        params.put("activityId", activityId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.ACTIVITY;
    }
}
