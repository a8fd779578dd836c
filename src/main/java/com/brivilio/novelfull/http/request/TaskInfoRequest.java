/*
 * Fetches the detail of a published task from HttpUrl.TASK with action "detail". It extends
 * BaseRequest, so it takes its params through getParams(args) and returns the response JSONObject
 * unchanged from parseResponse.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已发布任务的详情，参数依次为任务id、sopId（课程任务为null）
 */
public class TaskInfoRequest extends BaseRequest<JSONObject> {

    public TaskInfoRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        String taskId = (String) args[0];
        String sopId = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("task_id", taskId);
        // When sopId is null it is left out of the form entirely, and that is how a course task is
        // requested. Any non-null value is sent, including an empty string.
        if (sopId != null) {
            params.put("sopId", sopId);
        }
        return params;
    }

    @Override
    protected JSONObject parseResponse(JSONObject data) {
        return data;
    }

    @Override
    protected String getUrl() {
        return HttpUrl.TASK;
    }
}
