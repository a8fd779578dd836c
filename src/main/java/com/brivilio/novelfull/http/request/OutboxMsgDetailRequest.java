/*
 * Retrieves one sent message by id from message.php using the "sendDetail" action. The message id
 * is the first constructor argument, and the BaseDataModel base is typed to deliver the reply as
 * an OutMessageEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.OutMessageEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取发件箱邮件的详细信息
 * 
 */
public class OutboxMsgDetailRequest extends BaseDataModel<OutMessageEntity> {

    public OutboxMsgDetailRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] must be the message id as a String; any other type fails at this cast before
        // parameters are built.
        String msgId = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "sendDetail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("msgId", msgId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/message.php";
    }

}
