/*
 * Requests one page of evaluations of a checked user from the doctor evaluation endpoint and
 * decodes each page as a DataList of EvaluationEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EvaluationEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class EvaluationRequest extends PageDataModel<DataList<EvaluationEntity>>{
	
	public EvaluationRequest(String tag, Object... args) {
		super(tag, args);
	}
	
	@Override
	protected Map<String, String> getRequestParams() {
		Map<String, String> map = new HashMap<String, String>();
		PageHelper pageHelper =(PageHelper) args[0];
		// The evaluated user comes from args[1] as checkUid, while userId below is always the
		// logged-in user.
		String checkUid = (String) args[1];
		map.put("action", "list");
		map.put("checkUid", checkUid);
		// userId is sent without a userType in this request.
		map.put("userId", App.getInstance().getUid());	
		map.put("page", pageHelper.currentPage());
		map.put("pageSize", pageHelper.getPageSize());
		return map;
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<DataList<EvaluationEntity>>(){};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/doctorEvaluate.php";
	}
}
