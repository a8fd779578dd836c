/*
 * Builds the same "changePraise" request to comment.php as PraiseRequest. A TargetEntity in
 * args[0] gives target_type and target_id, the current user id is added, and the result is typed
 * as a String by the BaseDataModel base.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞
 * 
 */
public class PriaseRequest extends BaseDataModel<String> {

    public PriaseRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<String, String>();
        Object[] args = this.args;
        // args[0] must be a non-null TargetEntity, because its getters are called directly below.
        TargetEntity entity = (TargetEntity) args[0];
        map.put("action", "changePraise");
        map.put("userId", App.getInstance().getUid());
        map.put("target_type", entity.getType());
        map.put("target_id", entity.getId());
        return map;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/comment.php";
    }

}
