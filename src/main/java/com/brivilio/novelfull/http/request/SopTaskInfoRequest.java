/*
 * Fetches the detail of an SOP task from the task path with action "sopTaskInfo". It is built the
 * same way as CommonTaskInfoRequest, with only the action value differing. It takes a Context in
 * its constructor, reads the task id per call in getParams, and passes the JSONObject back
 * unchanged.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * SOP任务详情，参数为任务id
 */
public class SopTaskInfoRequest extends BaseRequest<JSONObject> {

    public SopTaskInfoRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        // args[0] must be the task id String, and any further arguments are ignored.
        String taskId = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "sopTaskInfo");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("task_id", taskId);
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
