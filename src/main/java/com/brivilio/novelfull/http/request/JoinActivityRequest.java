/*
 * Builds the request that enrols the current user in an activity, posting the user id, the
 * activity id from args[0] and action "join" to the activity endpoint on the course host; unlike
 * most requests here it sends no userType.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 参加活动
 */
public class JoinActivityRequest extends BaseDataModel<String> {
    public JoinActivityRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.course-service.example/app/android/activityApi.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String activityId = (String) args[0];
        Map<String, String> map = new HashMap();
        map.put("userId", App.getInstance().getUid());
        map.put("activityId", activityId);
        map.put("action", "join");
        return map;
    }
}
