/*
 * Posts a comment or a reply about a target to the comment-item path with action "add". Apart from
 * the user values, every field comes from the TargetEntity in args[0]: its id and type pick what
 * is commented on, its content is the text, and toEid and toUid are copied as given.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论或回复
 */
public class CommentItemRequest extends BaseDataModel<String> {

    public CommentItemRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // A null target throws NullPointerException at the first getter below. Null fields inside
        // it are placed into the HashMap as null.
        TargetEntity target = (TargetEntity) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "add");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("target_id", target.getId());
        params.put("target_type", target.getType());
        params.put("content", target.getContent());
        params.put("toEid", target.getToEid());
        params.put("toUid", target.getToUid());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.COMMENT_ITEM;
    }
}
