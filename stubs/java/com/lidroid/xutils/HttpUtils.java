// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (not served on Maven Central): file
// downloads over HttpURLConnection on a small thread pool. Only the members the app calls.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Downloads url to target. With autoResume an existing file is continued with a Range request
     * (a server answering 200 instead of 206 gets the file rewritten). The app always passes
     * autoRename false, so the file keeps the target name.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(url, target, autoResume, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
