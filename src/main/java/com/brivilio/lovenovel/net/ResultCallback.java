package com.brivilio.lovenovel.net;

import okhttp3.Request;

/**
 * Answer of an OkHttp3 call, delivered on OkHttp's thread.
 */
public interface ResultCallback {
    void onFailure(Request request, Exception e);

    void onResponse(String response);
}
