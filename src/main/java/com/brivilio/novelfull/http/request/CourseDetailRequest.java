/*
 * Builds the form parameters for a course detail lookup made as the logged-in user, optionally
 * narrowed to one task.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CourseDetailEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailRequest extends BaseDataModel<CourseDetailEntity> {

	public CourseDetailRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {
		// Concatenation turns any id type into a String, and a null args[0] becomes the text
		// "null" instead of failing.
		String courseId = "" + args[0];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "detail");
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		map.put("id", courseId);
		// task_id is sent only when exactly two args are given, and the cast needs an Integer:
		// args of "5" and 7 send id=5 and task_id=7.
		if (args.length == 2){
			map.put("task_id", String.valueOf((int) args[1]));
		}
		return map;
	}

	@Override
	protected String getRequestPath() {
		return "http://www.learning.example/app/android/course.php";
	}

}
