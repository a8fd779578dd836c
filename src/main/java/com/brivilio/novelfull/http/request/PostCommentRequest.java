/*
 * Posts a comment or reply on an article to comment.php with the "appSend" action. The four String
 * args are the article id, article type, comment text and reply target, sent as comment_cid,
 * comment_type, content and replyId. The user's id and account type are added.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CommentEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章评论
 * 
 */
public class PostCommentRequest extends BaseDataModel<CommentEntity> {

    public PostCommentRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Object[] args = this.args;
        // All four arguments are Strings read by position, so a misordered call still compiles and
        // runs but sends values under the wrong keys; for example, args[0] always lands in
        // comment_cid.
        String articleId = (String) args[0];
        String articleType = (String) args[1];
        String content = (String) args[2];
        String replyId = (String) args[3];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "appSend");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("comment_type", articleType);
        params.put("comment_cid", articleId);
        params.put("content", content);
        params.put("replyId", replyId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/apps/comment.php";
    }

}
