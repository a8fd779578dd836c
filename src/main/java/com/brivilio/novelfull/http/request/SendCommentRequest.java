/*
 * Posts an "add" evaluation from the current user to another user, with text content and a score,
 * and expects a String result from BaseDataModel.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.PublishCommentEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class SendCommentRequest extends BaseDataModel<String> {
    public SendCommentRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PublishCommentEntity entity = (PublishCommentEntity) args[0];
        Map<String,String> params = new HashMap<>();
        params.put("action","add");
        params.put("userId", App.getInstance().getUid());
        params.put("toUid",entity.getTo_uid());
        params.put("content",entity.getContent());
        // Concatenating with an empty string turns the score into its text whatever its type, so 4
        // becomes "4"; toUid and content pass through unchanged.
        params.put("score",entity.getScore()+"");
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.service.example/app/android/doctorEvaluate.php";
    }
}
