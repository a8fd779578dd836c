// Stand-in for xUtils 2's com.lidroid.xutils.http.HttpHandler: one running download. The result
// is posted to the main thread; after cancel() nothing more is written or posted.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * xUtils 2's HttpHandler is a PriorityAsyncTask that also reports start and progress to the
 * callback; this one is a plain Runnable over HttpURLConnection that only ever calls onSuccess or
 * onFailure.
 */
public class HttpHandler<T> implements Runnable {
    private final String url;
    private final String target;
    private final boolean autoResume;
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;

    public HttpHandler(String url, String target, boolean autoResume, RequestCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            File file = new File(target);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long start = autoResume && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, start > 0 && code == 206);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while (!cancelled && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            post(null, null);
        } catch (HttpException e) {
            post(e, e.getMessage());
        } catch (IOException e) {
            post(new HttpException(e), e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void post(final HttpException error, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (error == null) {
                    callBack.onSuccess(new ResponseInfo<T>());
                } else {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    /**
     * Stops the copy at its next chunk and drops the result. The running read is not interrupted.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
    }
}
