/*
 * Builds the "send" message request used for agency accounts. Of the three message variants, it
 * alone sends gradeId and memberUid, and it alone has no username. Its reply is not read:
 * parseResponse returns a fixed localized success text.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MessageSendEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendMsgByAgencyRequest extends BaseRequest<String> {
    public SendMsgByAgencyRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> buildParams(Object... objects) {
        // objects[0] must be a MessageSendEntity. The recipient, department, grade and member ids
        // all come from it, while the sender's uid and type come from App.
        MessageSendEntity entity = (MessageSendEntity) objects[0];
        Map<String, String> params = new HashMap<>();
        params.put("action", "send");
        params.put("userId", App.getInstance().getUid());
        params.put("gradeId", entity.getGradeId());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("toUid", entity.getReceiverUid());
        params.put("deptId", entity.getDeptId());
        params.put("memberUid", entity.getMemberUid());
        params.put("content", entity.getContent());
        params.put("title", entity.getTitle());
        return params;
    }

    @Override
    protected String parseResponse(JSONObject jsonObject) {
        // The JSON reply is ignored. The caller receives the succeed_send_message string, resolved
        // through the request's Context.
        return getContext().getString(R.string.succeed_send_message);
    }

    @Override
    protected String getUrl() {
        return "http://www.service.example/app/android/message.php";
    }
}
