/*
 * Fetches popular search terms through BaseRequest rather than the data-model base classes, and
 * parses the JSON reply by hand. parseResponse reads the total count and wraps each string in the
 * list array as a SearchCellEntity. getParams and getUrl supply the fixed action and endpoint.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SearchCellEntity;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索:热门搜索
 */

public class SearchHotRequest extends BaseRequest<DataList<SearchCellEntity>> {

    public SearchHotRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected DataList<SearchCellEntity> parseResponse(JSONObject response) {
        DataList<SearchCellEntity> datas = new DataList<>();
        try {
            // The total is stored before the list is read, so a reply without a list still carries
            // its count.
            datas.setCount(HttpUtil.getString(response, "total"));

            // Without a list key the result has the count but no items, rather than failing.
            if (response.has("list")) {
                JSONArray arr = response.getJSONArray("list");
                int l = arr.length();
                for (int i = 0; i < l; i++) {
                    SearchCellEntity entity = new SearchCellEntity();
                    // Each array entry is read as a plain string and becomes an entity with only
                    // its name set.
                    entity.setName(arr.getString(i));
                    datas.addItem(entity);
                }
            }

        } catch (JSONException e) {
            // On a JSON error the message is logged and the partly filled list is returned, so
            // items added before the failing entry are kept.
            MyLog.e(e.getMessage());
        }

        return datas;
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        // The varargs are ignored; the same single action is sent on every call.
        Map<String, String> params = new HashMap<>();

        params.put("action", "searchHot");

        return params;
    }

    @Override
    protected String getUrl() {
        return "http://www.portal.example/app/android/searchApi.php";
    }
}
