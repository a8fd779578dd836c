/*
 * Sends asynchronous GET and JSON POST requests through one shared OkHttpClient. Both methods
 * build a Request and hand it to enqueue. enqueue reports transport errors, non-2xx codes and body
 * read errors to onFailure, and passes the body text to onResponse.
 */
package com.brivilio.lovenovel.net;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: POSTs JSON to the reader API (paths relative to BASE_URL) and GETs full urls.
 */
public class OkHttp3 {
    public static final String BASE_URL = "https://api.reader.example";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttp3 okHttp3;
    private final OkHttpClient client;

    private OkHttp3() {
        // Connect waits up to 15 s, reads up to 30 s.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized so two threads cannot both see null and build two clients.
     */
    public static synchronized OkHttp3 getInstance(Context context) {
        if (okHttp3 == null) {
            okHttp3 = new OkHttp3();
        }
        return okHttp3;
    }

    public void getAsyncHttp(String url, ResultCallback callback) {
        Request request;
        // Request.Builder.url throws IllegalArgumentException on a malformed url; that failure is
        // reported with a null request instead of escaping to the caller.
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(null, e);
            return;
        }
        enqueue(request, callback);
    }

    public void postAsyncHttp(String url, String json, ResultCallback callback) {
        // url is appended directly to BASE_URL, which has no trailing slash, so paths start with
        // '/' as in /user/post-feedback.
        Request request = new Request.Builder().url(BASE_URL + url).post(RequestBody.create(JSON, json)).build();
        enqueue(request, callback);
    }

    private void enqueue(final Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A reply outside 200 to 299 becomes an IOException carrying the status code,
                    // e.g. HTTP 404.
                    if (!response.isSuccessful()) {
                        callback.onFailure(request, new IOException("HTTP " + response.code()));
                        return;
                    }
                    callback.onResponse(response.body().string());
                } catch (IOException e) {
                    callback.onFailure(request, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
