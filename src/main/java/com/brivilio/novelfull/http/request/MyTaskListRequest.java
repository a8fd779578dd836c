package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ToDoTaskEntity;
import com.brivilio.novelfull.http.K;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class MyTaskListRequest extends PageDataModel<DataList<ToDoTaskEntity>> {

	public MyTaskListRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {
		Object[] args = this.args;
		PageHelper helper = (PageHelper) args[0];
		// The action is taken from the caller rather than fixed here, so args[1] decides which
		// server-side list is returned.
		String action = (String) args[1];
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", K.Value.DEVICE_VALUE);
		params.put("userId", App.getInstance().getUid());
		params.put("page", helper.currentPage());
		params.put("pageSize", helper.getPageSize());
		params.put("action", action);
		return params;
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<DataList<ToDoTaskEntity>>() {};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.appserver.example/app/android/myTask.php";
	}

}
