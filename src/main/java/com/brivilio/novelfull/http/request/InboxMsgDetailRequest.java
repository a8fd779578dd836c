/*
 * Builds the form for reading one inbox message: the same message endpoint as the inbox list, with
 * action "detail", the current user's id and account type from App, and the message id passed as
 * the first constructor argument.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.InboxMessageEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 */
public class InboxMsgDetailRequest extends BaseDataModel<InboxMessageEntity> {
    public InboxMsgDetailRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/message.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] must be a String; any other type throws ClassCastException here, and an empty
        // args array throws ArrayIndexOutOfBoundsException.
        String id = (String) args[0];
        Map<String, String> params = new HashMap();
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("linkId", id);
        return params;
    }
}
