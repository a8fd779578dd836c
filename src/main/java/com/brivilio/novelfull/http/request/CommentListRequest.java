/*
 * Fetches one page of comments for a video, course or SOP from the comments path using action
 * "appList". The item is picked by comment_cid and comment_type, which are passed as strings after
 * the PageHelper. getSubPojoType supplies DataList<CommentEntity> so the parser builds typed
 * entries. CommentRequest posts to a different path but uses the same comment_cid and comment_type
 * keys.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CommentEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频、课程、SOP的评论列表，参数依次为分页、comment_cid、comment_type
 */
public class CommentListRequest extends PageDataModel<DataList<CommentEntity>> {

    public CommentListRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        // These are plain Strings, not a TargetEntity as in CommunicateRequest, so anything else
        // passed here fails the cast.
        String commentCid = (String) args[1];
        String commentType = (String) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "appList");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("comment_cid", commentCid);
        params.put("comment_type", commentType);
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<CommentEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.COMMENTS;
    }
}
