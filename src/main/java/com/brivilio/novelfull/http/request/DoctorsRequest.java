/*
 * Requests one page of the doctors list for the logged-in user, takes paging state from a
 * PageHelper and decodes each page as a DataList of DoctorEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class DoctorsRequest extends PageDataModel<DataList<DoctorEntity>>{

	public DoctorsRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {
		// Only args[0] is read and it must be a PageHelper, and page and pageSize are read from it
		// each time the map is built, so they follow the helper's current state.
		PageHelper pageHelper = (PageHelper)args[0];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "list");
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		map.put("page", pageHelper.currentPage());
		map.put("pageSize", pageHelper.getPageSize());
		// The generic list action is narrowed by type=doctors at this endpoint.
		map.put("type", "doctors");
		return map;
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<DataList<DoctorEntity>>(){};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/doctorApi.php";
	}

}
