/*
 * Posts a video, course or SOP comment to the comment path with action "appSend". Four strings are
 * read by position: comment_cid, comment_type, content and replyId. The map is filled in a
 * different order, which has no effect on a HashMap.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表视频、课程、SOP的评论，参数依次为comment_cid、comment_type、内容、回复的评论id（非回复为"0"）
 */
public class CommentRequest extends BaseDataModel<String> {

    public CommentRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String commentCid = (String) args[0];
        String commentType = (String) args[1];
        String content = (String) args[2];
        // replyId is passed through as given, with no check that it is present.
        String replyId = (String) args[3];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "appSend");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("comment_type", commentType);
        params.put("comment_cid", commentCid);
        params.put("content", content);
        params.put("replyId", replyId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.COMMENT;
    }
}
