/*
 * Submits a member task to task.php. The caller builds the task fields in a Map passed as args[0],
 * and getRequestParams adds the "sendMemberTask" action and the user fields to that same map
 * before returning it.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发起人物任务
 */
public class PublishMemberTaskRequest extends BaseDataModel<JSONObject> {

    public PublishMemberTaskRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // The caller's map is changed in place, so it must be mutable and will carry these keys
        // afterwards. Any same-named keys it already held are overwritten.
        Map<String, String> params = (Map<String, String>) args[0];
        params.put("action", "sendMemberTask");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/task.php";
    }

}
