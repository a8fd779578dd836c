/*
 * Builds signed Volley POST requests for subclasses that supply a URL, a form and a parser.
 * postRequest wraps them in a PostObjectRequest whose callbacks all end in the caller's
 * IResponseListener. A reply goes through parseResponse to onSucceed, while the listener's error
 * path and any Volley error both reach onFailed as a message. The form is built only when Volley
 * calls getParams, from the args captured by postRequest, and is signed with
 * HttpUtil.getEncryptionParams.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.PostObjectRequest;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley方式的请求基类。postRequest生成带tag的POST请求，由调用方加入RequestQueue；
 * 服务器返回code为1时把data交给parseResponse，否则把msg交给onFailed。
 */
public abstract class BaseRequest<T> {

    private Context mContext;
    private String mTag;

    public BaseRequest(Context context, String tag) {
        this.mContext = context;
        this.mTag = tag;
    }

    public PostRequest postRequest(final IResponseListener<T> listener, final Object... args) {
        PostRequest request = new PostObjectRequest(getUrl(), new PostRequest.PostListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                listener.onSucceed(parseResponse(data));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailed(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures become user-facing text through VolleyErrorHelper, using the
                // context given to the constructor.
                listener.onFailed(VolleyErrorHelper.getMessage(error, mContext));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return HttpUtil.getEncryptionParams(buildParams(args));
            }
        };
        // The tag lets callers cancel all the requests of one screen at once through
        // RequestQueue.cancelAll(tag).
        request.setTag(mTag);
        return request;
    }

    protected Context getContext() {
        return mContext;
    }

    protected abstract String getUrl();

    /**
     * @param data 服务器返回的data对象
     */
    protected abstract T parseResponse(JSONObject data);

    /**
     * The default is an empty form, which is still signed, so such a request sends only authKey.
     */
    protected Map<String, String> getParams(Object... args) {
        return new HashMap<String, String>();
    }

    /**
     * A hook between getParams and signing; a subclass can override it to add shared fields before
     * authKey is computed.
     */
    protected Map<String, String> buildParams(Object... args) {
        return getParams(args);
    }

    public interface IResponseListener<T> {
        void onFailed(String msg);

        void onSucceed(T result);
    }
}
