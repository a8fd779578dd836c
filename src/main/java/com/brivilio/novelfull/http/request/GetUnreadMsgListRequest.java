/*
 * Fetches the unread message tips for the logged-in user from the message endpoint and decodes
 * them as a DataList of UnreadMsgEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.UnreadMsgEntity;
import com.brivilio.novelfull.http.PageDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取未读消息记录
 */
public class GetUnreadMsgListRequest extends PageDataModel<DataList<UnreadMsgEntity>>{

	public GetUnreadMsgListRequest(String tag, Object... args) {
		super(tag, args);
	}

	@Override
	protected Map<String, String> getRequestParams() {
        // The class extends the paged model, yet no page or pageSize is sent and args are never
        // read, so every call sends the same three values.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "tipsData");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        return map;
	}

	@Override
	protected TypeReference getSubPojoType() {
		// The type reference tells fastjson to build UnreadMsgEntity items inside the DataList.
		return new TypeReference<DataList<UnreadMsgEntity>>(){};
	}

	@Override
	protected String getRequestPath() {
		return "http://www.portal.example/app/android/message.php";
	}
}
