/*
 * Builds the parameters that ask the message endpoint to delete one message link for the logged-in
 * user.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class DeleteMsgRequest extends BaseDataModel<String> {

	public DeleteMsgRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {

		String msgId = (String) args[0];
		// This unboxing cast needs a non-null Boolean in args[1], or it throws ClassCastException
		// or NullPointerException.
		boolean isSend = (boolean) args[1];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "delMsg");
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		map.put("linkId", msgId);
		// A received message sends no from key at all, and only a sent one adds from=send.
		if (isSend){
			map.put("from", "send");
		}
		return map;
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/message.php";
	}

}
