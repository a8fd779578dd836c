/*
 * Volley POST request that unwraps the server's envelope. When "code" is 1, it passes the "data"
 * object to the listener. Any other code goes to onError with the reply's "msg".
 */
package com.brivilio.novelfull.http;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/***************
 * Android Volley Post方式请求JSON。返回JSONObject对象
 */
public class PostObjectRequest extends PostRequest {

    private static final String TAG = "PostObjectRequest";
    private PostListener<JSONObject> mListener;

    public PostObjectRequest(String url, PostListener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
    }

    @Override
    protected void handleResponse(JSONObject response) {
        Log.d(TAG, "response : " + response.toString());
        try {
            int code = response.getInt("code");
            if (code == 1) {
                mListener.onResponse(response.getJSONObject("data"));
            } else {
                String msg = response.getString("msg");
                mListener.onError(code, msg);
            }
        } catch (JSONException e) {
            // -1 marks a local parse failure. It is also reached when code is 1 but "data" is
            // missing or not an object, or when "msg" is absent.
            mListener.onError(-1, "数据解析错误!");
            Log.e(TAG, e.toString());
        }
    }
}
