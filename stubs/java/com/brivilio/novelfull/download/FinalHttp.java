// Stand-in for afinal's FinalHttp (net.tsz.afinal, not served on Maven Central), kept in this
// package next to afinal's entity handlers in download/entityhandler. Only download(), over
// HttpURLConnection on a small thread pool.
package com.brivilio.novelfull.download;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Downloads url to target. With isResume an existing file is continued with a Range request;
     * a server that answers 416 reports errorNo 416 to onFailure.
     */
    public HttpHandler<File> download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(url, target, isResume, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
