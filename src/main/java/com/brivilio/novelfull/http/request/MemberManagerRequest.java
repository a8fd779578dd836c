/*
 * Fetches a page of members for an action chosen by the caller and parses the JSON reply by hand
 * into a DataList of MemberManagerEntity. The page and the action arrive through getParams, not
 * the constructor. parseResponse sets the count from "total" and then adds one entity per entry of
 * "list".
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberManagerEntity;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberManagerRequest extends BaseRequest<DataList<MemberManagerEntity>> {

    public MemberManagerRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        // args[0] must be a PageHelper and args[1] the action String; the action is sent as given,
        // so the caller alone decides which member action is queried.
        PageHelper page = (PageHelper) args[0];
        String action = (String) args[1];
        Map<String, String> map = new HashMap();
        map.put("action", action);
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        map.put("page", page.currentPage());
        map.put("pageSize", page.getPageSize());
        return map;
    }

    @Override
    protected DataList<MemberManagerEntity> parseResponse(JSONObject response) {
        DataList<MemberManagerEntity> data = new DataList<MemberManagerEntity>();
        try {
            // Unlike LessonVideoRequest, getString is called here with no third argument.
            data.setCount(HttpUtil.getString(response, "total"));
            // Without "list", the result holds only the count.
            if (response.has("list")) {
                JSONArray array = response.getJSONArray("list");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    MemberManagerEntity entity = new MemberManagerEntity();
                    // uid, name and avatar are required: if entry 2 lacks "avatar", entries 0 and
                    // 1 are kept, and entry 2 and every later entry are dropped by the catch
                    // below.
                    entity.setUid(obj.getString("uid"));
                    entity.setName(obj.getString("name"));
                    entity.setAvatarUrl(obj.getString("avatar"));
                    data.addItem(entity);
                }
            }
        } catch (JSONException e) {
            // The error is only logged, so the partly filled list is still returned.
            MyLog.e(e.getMessage());
        }
        return data;
    }

    @Override
    protected String getUrl() {
        return "http://www.app-service.example/app/android/member.php";
    }
}
