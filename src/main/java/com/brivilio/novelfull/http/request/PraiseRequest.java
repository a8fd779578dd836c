/*
 * Sends a "changePraise" request for one target to comment.php. The TargetEntity in args[0]
 * supplies the target type and id, the current user id is added, and the BaseDataModel base is
 * typed to String.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞请求
 * 
 */
public class PraiseRequest extends BaseDataModel<String> {

    public PraiseRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Object[] args = this.args;
        TargetEntity entity = (TargetEntity) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "changePraise");
        params.put("userId", App.getInstance().getUid());
        // Unlike most requests in this package, no userType is sent; only the user id identifies
        // the caller.
        params.put("target_type", entity.getType());
        params.put("target_id", entity.getId());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/comment.php";
    }

}
