// Stand-in for afinal's HttpHandler (net.tsz.afinal.http, not served on Maven Central), kept in
// this package next to afinal's entity handlers: it hands the response to FileEntityHandler and
// takes its progress as the EntityCallBack. Results are posted to the main thread; after stop()
// nothing is posted.
package com.brivilio.novelfull.download;

import android.os.Handler;
import android.os.Looper;

import com.brivilio.novelfull.download.entityhandler.EntityCallBack;
import com.brivilio.novelfull.download.entityhandler.FileEntityHandler;

import org.apache.http.entity.InputStreamEntity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * afinal's HttpHandler is an AsyncTask that sends its request through HttpClient; this one is a
 * plain Runnable that FinalHttp's three-thread pool runs over HttpURLConnection, and it hands
 * results to the main thread through a Handler.
 */
public class HttpHandler<T> implements Runnable, EntityCallBack {
    /**
     * onLoading is posted at most once per interval, plus once at the end.
     */
    private static final long LOADING_INTERVAL = 1000;

    private final String url;
    private final String target;
    private final boolean isResume;
    private final AjaxCallBack<T> callBack;
    private final FileEntityHandler mFileEntityHandler = new FileEntityHandler();
    private volatile boolean stopped;
    private long lastLoading;

    HttpHandler(String url, String target, boolean isResume, AjaxCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.isResume = isResume;
        this.callBack = callBack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        HttpURLConnection conn = null;
        try {
            File file = new File(target);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (isResume && file.length() > 0) {
                conn.setRequestProperty("Range", "bytes=" + file.length() + "-");
            }
            final int code = conn.getResponseCode();
            if (code >= 300) {
                final String msg = conn.getResponseMessage();
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new IOException("HTTP " + code + " " + msg), code, msg);
                    }
                });
                return;
            }
            String length = conn.getHeaderField("Content-Length");
            InputStreamEntity entity = new InputStreamEntity(conn.getInputStream(),
                    length == null ? -1 : Long.parseLong(length));
            final T result = (T) mFileEntityHandler.handleEntity(entity, this, target, isResume && code == 206);
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(result);
                }
            });
        } catch (final IOException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(e, 0, e.getMessage());
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void callBack(final long total, final long current, boolean isOver) {
        long now = System.currentTimeMillis();
        // The one-second gap is fixed here, and onLoading fires whether or not progress was asked
        // for, whereas afinal takes both the gap and whether to report progress from the
        // callback's progress settings.
        if (isOver || now - lastLoading >= LOADING_INTERVAL) {
            lastLoading = now;
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total, current);
                }
            });
        }
    }

    private void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    runnable.run();
                }
            }
        });
    }

    public void stop() {
        stopped = true;
        mFileEntityHandler.setStop(true);
    }
}
