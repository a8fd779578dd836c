/*
 * Fetches one page of course videos and turns the JSON reply into a DataList of LessonVideoEntity
 * by hand. Arguments arrive in getParams rather than in the constructor, and parseResponse reads
 * each field with org.json instead of naming a type to map into.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.LessonVideoEntity;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：课程视频
 */

public class LessonVideoRequest extends BaseRequest<DataList<LessonVideoEntity>> {

    public LessonVideoRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        PageHelper page = (PageHelper) args[0];
        Map<String, String> map = new HashMap<>();
        map.put("action", "appList");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        map.put("page", page.currentPage());
        map.put("pageSize", page.getPageSize());
        map.put("fromType", "0");
        map.put("paper", "0");
        map.put("intPerm", "0");
        map.put("extPerm", "0");
        return map;
    }

    @Override
    protected DataList<LessonVideoEntity> parseResponse(JSONObject response) {
        DataList<LessonVideoEntity> dataList = new DataList<LessonVideoEntity>();
        try {
            // The count is set from "total" before any item is read, so it is already in place
            // even when item parsing fails.
            String count = HttpUtil.getString(response, "total", "0");
            dataList.setCount(count);
            // A reply with no "list" gives an empty list carrying only the count.
            if (response.has("list")) {
                JSONArray listArray = response.getJSONArray("list");
                int length = listArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObject = listArray.getJSONObject(i);
                    LessonVideoEntity entity = new LessonVideoEntity();
                    // getString throws JSONException on a missing key and the catch ends the loop:
                    // if item 3 of 10 lacks "click", items 0 to 2 stay and items 3 to 9 are
                    // dropped.
                    entity.setAddTime(itemObject.getString("addTime"));
                    entity.setClick(itemObject.getString("click"));
                    entity.setDuration(itemObject.getString("duration"));
                    entity.setId(itemObject.getString("id"));
                    entity.setImage(itemObject.getString("image"));
                    entity.setIntroduction(itemObject.getString("introduction"));
                    entity.setName(itemObject.getString("name"));
                    dataList.addItem(entity);
                }
            }
        } catch (JSONException e) {
            // The error is logged and the partly filled list is still returned.
            MyLog.e(e.getMessage());
        }
        return dataList;
    }

    @Override
    protected String getUrl() {
        return "http://www.course-service.example/app/android/course.php";
    }
}
