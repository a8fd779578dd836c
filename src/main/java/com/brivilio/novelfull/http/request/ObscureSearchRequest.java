/*
 * Runs a fuzzy search against search.php and splits the reply into three result groups.
 * buildParams turns the caller's positional arguments into a "list" query. parseResponse converts
 * the returned JSONObject into a SearchEntity whose video, course and sop lists are set only for
 * the keys the server actually sent. Parsing errors do not propagate: they are logged, and the
 * entity is returned in whatever state parsing had reached.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.entity.CategroyFilterEntity;
import com.brivilio.novelfull.entity.SearchEntity;
import com.brivilio.novelfull.entity.SearchItemEntity;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模糊搜索
 */
public class ObscureSearchRequest extends BaseRequest<SearchEntity> {

    public ObscureSearchRequest(Context mContext, String tag) {
        super(mContext, tag);
    }

    @Override
    protected Map<String, String> buildParams(Object... args) {
        // Arguments are positional: args[0] is a PageHelper, args[1] a CategroyFilterEntity and
        // args[2] a SearchMallCategoryEntity. Fewer than three arguments, or a different order,
        // fails at these casts.
        PageHelper helper = (PageHelper) args[0];
        CategroyFilterEntity catFilterEntity = (CategroyFilterEntity) args[1];
        SearchMallCategoryEntity searchCatEntity = (SearchMallCategoryEntity) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        // Both the category id and the keyword come from the third argument, so its category
        // entity must be non-null or this line throws.
        params.put("cid", searchCatEntity.getCategoryEntity().getId());
        // These filter keys are always sent with empty values.
        params.put("classId ", "");
        params.put("cateType ", "");
        params.put("extPermission", "");
        params.put("hasPaper", "");
        params.put("keyword", searchCatEntity.getKeyword());
        return params;
    }

    @Override
    protected SearchEntity parseResponse(JSONObject response) {
        // The entity is created before the try block so that a failure part-way through still
        // returns a non-null result.
        SearchEntity entity = new SearchEntity();
        try {
            // A missing "video" key is not an error: the setter is skipped and the entity's video
            // list is left as SearchEntity initialises it.
            if (response.has("video")) {
                ArrayList<SearchItemEntity> videoes = new ArrayList<SearchItemEntity>();
                JSONArray videoArray = response.getJSONArray("video");
                int length = videoArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject videoObject = videoArray.getJSONObject(i);
                    SearchItemEntity videoEntity = new SearchItemEntity();
                    // Each array element maps id, name, click and picUrl onto a SearchItemEntity;
                    // the server's "click" field fills clickNum.
                    videoEntity.setId(HttpUtil.getString(videoObject, "id"));
                    videoEntity.setName(HttpUtil.getString(videoObject, "name"));
                    videoEntity.setClickNum(HttpUtil.getString(videoObject, "click"));
                    videoEntity.setPicUrl(HttpUtil.getString(videoObject, "picUrl"));
                    videoes.add(videoEntity);
                }
                entity.setmVideoes(videoes);
            }
            
            // Course results use the same four-field mapping as videos, only read from the
            // "course" key.
            if (response.has("course")) {
                ArrayList<SearchItemEntity> courses = new ArrayList<SearchItemEntity>();
                JSONArray courseArray = response.getJSONArray("course");
                int length = courseArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject videoObject = courseArray.getJSONObject(i);
                    SearchItemEntity videoEntity = new SearchItemEntity();
                    videoEntity.setId(HttpUtil.getString(videoObject, "id"));
                    videoEntity.setName(HttpUtil.getString(videoObject, "name"));
                    videoEntity.setClickNum(HttpUtil.getString(videoObject, "click"));
                    videoEntity.setPicUrl(HttpUtil.getString(videoObject, "picUrl"));
                    courses.add(videoEntity);
                }
                entity.setmCourses(courses);
            }
            
            // Sop results repeat that mapping from the "sop" key, and a missing key likewise
            // leaves the sop list unset.
            if (response.has("sop")) {
                ArrayList<SearchItemEntity> sops = new ArrayList<SearchItemEntity>();
                JSONArray courseArray = response.getJSONArray("sop");
                int length = courseArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject videoObject = courseArray.getJSONObject(i);
                    SearchItemEntity videoEntity = new SearchItemEntity();
                    videoEntity.setId(HttpUtil.getString(videoObject, "id"));
                    videoEntity.setName(HttpUtil.getString(videoObject, "name"));
                    videoEntity.setClickNum(HttpUtil.getString(videoObject, "click"));
                    videoEntity.setPicUrl(HttpUtil.getString(videoObject, "picUrl"));
                    sops.add(videoEntity);
                }
                entity.setmSops(sops);
            }
        } catch (JSONException e) {
            MyLog.e(e.getMessage());
        }
        return entity;
    }

    @Override
    protected String getUrl() {
        return "http://www.appserver.example/app/android/search.php";
    }
}
