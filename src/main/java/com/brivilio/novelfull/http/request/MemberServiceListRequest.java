/*
 * Requests member information for a target user from member.php with the "memberInfo" action.
 * buildParams takes the target uid as its first argument, and parseResponse passes the server's
 * JSONObject back unchanged, so callers read its fields themselves.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取套餐列表的请求
 */

public class MemberServiceListRequest extends BaseRequest<JSONObject> {

    public MemberServiceListRequest(Context mContext, String tag) {
        super(mContext, tag);
    }

    @Override
    protected Map<String, String> buildParams(Object... args) {
        // "uid" is the user being looked up, while "userId" below is always the signed-in user
        // taken from App, so the two can differ.
        String targetUid = (String) args[0];
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "memberInfo");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        map.put("uid", targetUid);
        return map;
    }

    @Override
    protected JSONObject parseResponse(JSONObject response) {
        return response;
    }

    @Override
    protected String getUrl() {
        return "http://www.appserver.example/app/android/member.php";
    }
}
