/*
 * Sends a message with a title and content from the current user through the message endpoint's
 * "send" action. The receiver uid, department id and member uid all come from a MessageSendEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.MessageSendEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class SendEmailRequest extends BaseDataModel<String> {
    public SendEmailRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // All eight fields are put even when an entity getter returns null, since HashMap stores
        // null values.
        MessageSendEntity entity = (MessageSendEntity) args[0];
        Map<String,String> params = new HashMap<>();
        params.put("action","send");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("toUid",entity.getReceiverUid());
        params.put("deptId",entity.getDeptId());
        params.put("memberUid",entity.getMemberUid());
        params.put("content",entity.getContent());
        params.put("title",entity.getTitle());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.service.example/app/android/message.php";
    }
}
