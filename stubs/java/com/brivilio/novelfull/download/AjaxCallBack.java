// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http, not served on Maven Central), kept in
// this package next to afinal's entity handlers in download/entityhandler, where the app uses it
// without an import. All methods run on the main thread and do nothing by default.
package com.brivilio.novelfull.download;

public abstract class AjaxCallBack<T> {

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
