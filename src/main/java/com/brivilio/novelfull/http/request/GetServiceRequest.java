/*
 * Fetches a three-level grade tree for the logged-in user from the member endpoint and flattens it
 * into a DepartmentsEntity, using the same item types as the department tree. The walk matches
 * GetDepartmentRequest: it takes top nodes from list, then their children and grandchildren, and
 * links each child to its parent's id.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DepartmentsEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.brivilio.novelfull.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取三级分类列表（action getGrade）
 */
public class GetServiceRequest extends BaseRequest<DepartmentsEntity> {

	public GetServiceRequest(Context context, String TAG) {
		super(context, TAG);
	}

	@Override
	protected Map<String, String> getParams(Object... args) {
		Map<String, String> params = new HashMap<>();
		params.put("userId", App.getInstance().getUid());
		params.put("userType", App.getInstance().getAccount().getType());
		params.put("action", "getGrade");
		return params;
	}

	@Override
	protected DepartmentsEntity parseResponse(JSONObject response) {
		// The entity is returned empty when the response has no list key, so callers get an object
		// and not null.
		DepartmentsEntity data = new DepartmentsEntity();
		try {
			if (response.has("list")) {
				JSONArray firstLevels = response.getJSONArray("list");
				int size = firstLevels.length();
				for (int i = 0; i < size; i++) {
					JSONObject firstLevel = firstLevels.getJSONObject(i);
					SelectReceiverEntity firstItem = SelectReceiverEntity.parseDepartmentsResponse(firstLevel);
					data.addFirstLevelItem(firstItem);
					// A node without a children key adds no lower items, and an empty children
					// array does the same.
					if (firstLevel.has("children")) {
						JSONArray childs = firstLevel.getJSONArray("children");
						int size1 = childs.length();
						for (int k = 0; k < size1; k++) {
							JSONObject secondLevel = childs.getJSONObject(k);
							SelectReceiverEntity secondItem = SelectReceiverEntity.parseDepartmentsResponse(
									secondLevel, SelectReceiverEntity.LEVEL_SECOND, firstItem.getId());
							data.addSecondLevelItem(secondItem);
							if (secondLevel.has("children")) {
								JSONArray childs1 = secondLevel.getJSONArray("children");
								int size2 = childs1.length();
								for (int j = 0; j < size2; j++) {
									JSONObject thirdLevel = childs1.getJSONObject(j);
									SelectReceiverEntity thirdItem = SelectReceiverEntity
											.parseDepartmentsResponse(
													thirdLevel, SelectReceiverEntity.LEVEL_THIRD, secondItem.getId());
									// Third-level items record the id of the second-level item,
									// and children below this level are ignored.
									data.addThirdLevelItem(thirdItem);
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// On a JSONException the walk stops where it failed, the message is logged and the
			// partly filled entity is returned.
			MyLog.e(e.getMessage());
		}
		return data;
	}

	@Override
	protected String getUrl() {
		return "http://www.portal.example/app/android/member.php";
	}
}
