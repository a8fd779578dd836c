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
		DepartmentsEntity data = new DepartmentsEntity();
		try {
			if (response.has("list")) {
				JSONArray firstLevel = response.getJSONArray("list");
				int size = firstLevel.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = firstLevel.getJSONObject(i);
					SelectReceiverEntity entity1 = SelectReceiverEntity.parseDepartmentsResponse(jsonObject);
					data.addFirstLevelItem(entity1);
					if (jsonObject.has("children")) {
						JSONArray childs = jsonObject.getJSONArray("children");
						int size1 = childs.length();
						for (int k = 0; k < size1; k++) {
							JSONObject jsonObject1 = childs.getJSONObject(k);
							SelectReceiverEntity entity = SelectReceiverEntity.parseDepartmentsResponse(
									jsonObject1, SelectReceiverEntity.LEVEL_SECOND, entity1.getId());
							data.addSecondLevelItem(entity);
							if (jsonObject1.has("children")) {
								JSONArray childs1 = jsonObject1.getJSONArray("children");
								int size2 = childs1.length();
								for (int j = 0; j < size2; j++) {
									JSONObject obj = childs1.getJSONObject(j);
									SelectReceiverEntity entity2 = SelectReceiverEntity
											.parseDepartmentsResponse(
													obj, SelectReceiverEntity.LEVEL_THIRD, entity.getId());
									data.addThirdLevelItem(entity2);
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			MyLog.e(e.getMessage());
		}
		return data;
	}

	@Override
	protected String getUrl() {
		return "http://www.portal.example/app/android/member.php";
	}
}
