/*
 * Downloads a static city.json file and turns it into a three-level tree of provinces, cities and
 * counties. getRequest only builds and tags a Volley StringRequest; the caller must add it to a
 * request queue. The result or error is reported through the supplied IResponseListener. The
 * context and tag given to the constructor are kept for error-message lookup and for tagging the
 * request.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.entity.CityEntity;
import com.brivilio.novelfull.entity.CountyEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ProvinceEntity;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.VolleyErrorHelper;
import com.brivilio.novelfull.util.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取省份列表
 * 
 */
public class ProvincesRequest {

    /**
     * Used only to turn Volley errors into readable messages through VolleyErrorHelper.
     */
    private Context mContext;

    /**
     * Set on each built request, so callers can cancel it by this tag on their queue.
     */
    private String mTag;

    public ProvincesRequest(Context mContext, String tag) {
        this.mContext = mContext;
        this.mTag = tag;
    }

    public StringRequest getRequest(final BaseRequest.IResponseListener<DataList<ProvinceEntity>> listener) {
        StringRequest request = new StringRequest(Method.GET, "http://www.appserver.example/app/templates/js/city.json", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Each node in the JSON is an object with "id", "text" and an optional "children"
                // array; "text" becomes the entity's name at every level.
                DataList<ProvinceEntity> list = new DataList<ProvinceEntity>();
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        ProvinceEntity province = new ProvinceEntity();
                        province.setId(HttpUtil.getString(json, "id"));
                        province.setName(HttpUtil.getString(json, "text"));
                        // optJSONArray returns null when "children" is missing or is not an array.
                        // In that case the province is still added, just with no cities, instead
                        // of failing the whole parse.
                        JSONArray cArray = json.optJSONArray("children");
                        if (cArray != null) {
                            int citySize = cArray.length();
                            for (int j = 0; j < citySize; j++) {
                                JSONObject cityJson = cArray.getJSONObject(j);
                                CityEntity cityEntity = new CityEntity();
                                cityEntity.setId(HttpUtil.getString(cityJson, "id"));
                                // Each city records its province's id, and each county below
                                // records its city's id, so a child can be traced back to its
                                // parent without walking the tree.
                                cityEntity.setProvinceId(province.getId());
                                cityEntity.setName(HttpUtil.getString(cityJson, "text"));
                                JSONArray nArray = cityJson.optJSONArray("children");
                                // Counties are likewise optional, so a city without a "children"
                                // array is kept with no counties added.
                                if (nArray != null) {
                                    int countyLenth = nArray.length();
                                    for (int k = 0; k < countyLenth; k++) {
                                        JSONObject countyJson = nArray.getJSONObject(k);
                                        CountyEntity countryEntity = new CountyEntity();
                                        countryEntity.setId(HttpUtil.getString(countyJson, "id"));
                                        countryEntity.setCityId(cityEntity.getId());
                                        countryEntity.setName(HttpUtil.getString(countyJson, "text"));
                                        cityEntity.addCounty(countryEntity);
                                    }
                                }
                                province.addCity(cityEntity);
                            }
                        }
                        list.addItem(province);
                    }
                    // onSucceed runs only after the whole array has parsed. A bad element anywhere
                    // throws out of the loop, so the partial list is dropped and a failure is
                    // reported instead.
                    listener.onSucceed(list);
                } catch (JSONException e) {
                    MyLog.e(e.getMessage());
                    // The JSONException is wrapped in Volley's ParseError so it goes through the
                    // same message helper as network errors.
                    listener.onFailed(VolleyErrorHelper.getMessage(new ParseError(e), mContext));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures reach the listener through this onFailed path;
                // onSucceed is not called for them.
                listener.onFailed(VolleyErrorHelper.getMessage(error, mContext));
            }
        });
        request.setTag(mTag);
        return request;
    }
}
