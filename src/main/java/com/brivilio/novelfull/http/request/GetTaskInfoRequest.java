/*
 * Builds the parameters that look up one task inside a course for the logged-in user, and tags the
 * request with the device value from K.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.http.K;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取课程下任务信息
 */
public class GetTaskInfoRequest extends BaseRequest<CourseEntity> {

	public GetTaskInfoRequest(Context context, String TAG) {
		super(context, TAG);
	}

	@Override
	protected Map<String, String> getParams(Object... args) {
		String courseId = (String) args[0];
		// Both ids must be Strings, so an Integer in either position throws ClassCastException.
		String taskId = (String) args[1];
		Map<String, String> params = new HashMap<String, String>();
		// This request sends device in place of the userType that most other requests here send.
		params.put("device", K.Value.DEVICE_VALUE);
		params.put("userId", App.getInstance().getUid());
		params.put("course_id", courseId);
		params.put("task_id", taskId);
		return params;
	}

	@Override
	protected String getUrl() {
		return "http://www.portal.example/app/apps/getTaskInfoById.php";
	}
    @Override
    protected CourseEntity parseResponse(JSONObject response) {
        return null;
    }

}
