/*
 * Requests one month of a paged stats list for the logged-in user and decodes pages as a DataList
 * of EmployeeOnDemandEntity. The caller chooses the action name, so this one class serves several
 * stats queries at the same endpoint.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EmployeeOnDemandEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 雇员按需购买
 */
public class EmployeeOnDemandRequest extends	PageDataModel<DataList<EmployeeOnDemandEntity>> {

	/**
	 * 雇员按需购买
	 * 
	 * @param args
	 *            第一个为页码，第二个为月份日期，第三个为action
	 */
	public EmployeeOnDemandRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {

		PageHelper helper = (PageHelper) args[0];
		String date = (String) args[1];
		String monthFlag = (String) args[2];
		Map<String, String> map = new HashMap<String, String>();
		// The action comes straight from args[2] with no default, so a null there is put into the
		// map as a null value.
		map.put("action", monthFlag);
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		// The date string is sent unchanged as month, and no format is checked here.
		map.put("month", date);
		map.put("page", helper.currentPage());
		map.put("pageSize", helper.getPageSize());
		return map;
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<DataList<EmployeeOnDemandEntity>>() {
		};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/stats.php";
	}
}
