/*
 * Requests one page of the office list for a given user and gives the paging model a type
 * reference so each page decodes as a DataList of DepartEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class DepartRequest extends PageDataModel<DataList<DepartEntity>>{
	
	public DepartRequest(String tag, Object... args) {
		super(tag, args);
	}
	
	@Override
	protected Map<String, String> getRequestParams() {
		PageHelper pageHelper = (PageHelper) args[0];
		// The checked user comes from args[1] and is sent as checkUid, and no logged-in user id or
		// type is added.
		String uid  = (String) args[1];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "officeList");
		map.put("checkUid", uid);
		map.put("page", pageHelper.currentPage());
		map.put("pageSize", pageHelper.getPageSize());
		
		return map;
	}

	@Override
	protected TypeReference getSubPojoType() {
		// The anonymous subclass keeps the generic argument at runtime so fastjson can build
		// DepartEntity items instead of plain maps.
		return new TypeReference<DataList<DepartEntity>>(){};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/officeApi.php";
	}
}
