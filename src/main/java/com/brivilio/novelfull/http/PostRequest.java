/*
 * A Volley request that decodes each response body as a single JSON object. parseNetworkResponse
 * takes the charset from the response headers, falling back to UTF-8. A body that is not a JSON
 * object becomes a ParseError, which Volley routes to the error listener rather than to
 * handleResponse. Objects that parse go straight to the subclass through deliverResponse.
 */
package com.brivilio.novelfull.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/***************
 * Android Volley Post请求的基类。返回体解析为JSONObject后交给handleResponse处理。
 * 表单参数由子类覆盖getParams()提供。
 */
public abstract class PostRequest extends Request<JSONObject> {

    public PostRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // 同一url的POST参数各不相同，不使用缓存
        setShouldCache(false);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Cache headers are still parsed, though setShouldCache(false) keeps the response out
            // of Volley's cache.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    protected abstract void handleResponse(JSONObject response);

    /**
     * Result and error callbacks for subclasses; onError carries a numeric code along with its
     * message.
     */
    public interface PostListener<T> {
        void onResponse(T data);

        void onError(int code, String msg);
    }
}
