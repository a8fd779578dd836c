/*
 * Requests one page of the pay-for-others list for the logged-in user, filtered by status and
 * ordered by a sort key from a RequestFilter, and decodes each page as a DataList of
 * EmployeePaidItemEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EmployeePaidItemEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class EmployeePaidRequest extends	PageDataModel<DataList<EmployeePaidItemEntity>>{

	/**
	 * 雇员付费列表
	 */
	public EmployeePaidRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {
		
		PageHelper helper = (PageHelper)args[0];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "list");
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		map.put("page", helper.currentPage());
		map.put("pageSize", helper.getPageSize());
		// args[1] must be a RequestFilter, and its fields are copied as they are, so a null status
		// or sort is sent as a null value.
		RequestFilter filter = (RequestFilter) args[1];
		map.put("sort", filter.sort);
		map.put("status", filter.status);
		return map;
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<DataList<EmployeePaidItemEntity>>(){};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/payForOther.php";
	}
	
	
	/**
	 * Holds the status filter and the sort key for the list query, and both are read directly as
	 * public fields.
	 */
	public static class RequestFilter {
		public String status;
		public String sort = "updateTime";
		
		/**
		 * This is the only constructor and it always assigns sort, so the updateTime initializer
		 * is overwritten by the argument, even when that argument is null.
		 */
		public RequestFilter(String status, String sort) {
			this.status = status;
			this.sort = sort;
		}

	}

}
