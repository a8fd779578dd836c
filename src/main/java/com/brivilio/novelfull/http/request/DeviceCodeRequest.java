/*
 * Reports this install's device code for the logged-in user under the loginBroadcast action, and
 * it reads no args.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.util.MyLog;

import java.util.HashMap;
import java.util.Map;

public class DeviceCodeRequest extends BaseDataModel<String> {

	public DeviceCodeRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {
		Map<String, String> map = new HashMap<String, String>();
		MyLog.d("UID"+App.getInstance().getUid());
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		map.put("action", "loginBroadcast");
		// getMyUUID supplies deviceCode, and because no args are read the value always comes from
		// App.
		map.put("deviceCode", App.getInstance().getMyUUID());
		return map;
	}

	@Override
	protected String getRequestPath() {
		return "http://www.learning.example/app/android/V3/userCenter.php";
	}
}
