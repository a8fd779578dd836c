/*
 * Hosts an event's web page in a WebView and lets the page call back into the app through links of
 * the form app:<method>?<base64 JSON>. initWebView installs a progress client and a link client.
 * The link client splits the method name from the payload, getJsonObject decodes the payload, and
 * onPageCall dispatches it to close, share, join or one of four detail screens. Join and
 * share-complete requests reload the page on success so it shows the new state, and a login
 * broadcast reloads the starting url with the user's id and type appended.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.alipay.Base64;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.JoinActivityRequest;
import com.brivilio.novelfull.http.request.ShareSuccessRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.popupWindows.SharePopup;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailActivity extends BaseActivity {

    private final String TAG = ActivityDetailActivity.class.getSimpleName();
    private final String METHOD_NAME_COLSE_PAGE = "closePage";
    private final String METHOD_NAME_SHARE_ACTIVITY = "shareActivity";
    private final String METHOD_NAME_JOIN_ACTIVITY = "joinActivity";
    private final String METHOD_NAME_GO_TO_VIDEO_DETAIL_PAGE = "go2VideoDetailPage";
    private final String METHOD_NAME_GO_TO_COURSE_DETAIL_PAGE = "go2CourseDetailPage";
    private final String METHOD_NAME_GO_TO_SOP_DETAIL_PAGE = "go2SopDetailPage";
    private final String METHOD_NAME_GO_TO_DOCTOR_HOME_PAGE = "go2DoctorHomePage";
    private WebView mWebView;
    private ProgressBar mWebViewProgress;
    private String mShareUrl;
    private String mIconUrl;
    private String mTitle;
    private String mContent;
    private SharePopup mSharePopup;
    private String mActivityId;

    /**
     * Decodes the Base64 text to bytes, builds a string with the platform default charset and
     * parses it as a JSON object. Text that is not a JSON object raises JSONException, which the
     * link handler catches and logs.
     */
    private JSONObject getJsonObject(String base64Str) throws JSONException {
        String dataStr = new String(Base64.decode(base64Str));
        return new JSONObject(dataStr);
    }

    private void initViews() {
        initWebView();
        mWebViewProgress = (ProgressBar) findViewById(R.id.web_view_progress);
    }

    /**
     * On success the page is reloaded so its join state comes from the server again. On failure
     * the server message is shown and the page is left as it is.
     */
    private void sendJoinActivityRequest(String activityId) {
        showProgressDialog();
        new JoinActivityRequest(TAG, activityId).send(new BaseDataModel.RequestCallback() {

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, false);
            }

            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                showToast(R.string.notice_join_activity_success, false);
                mWebView.reload();
            }
        });
    }

    /**
     * Runs without any dialog or message: a failure is ignored and only a success reloads the
     * page.
     */
    private void sendShareCompleteRequest(String activityId) {
        new ShareSuccessRequest(TAG, activityId).send(new BaseDataModel.RequestCallback() {

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(Object object) {
                mWebView.reload();
            }
        });
    }

    /**
     * Mirrors page load progress in the bar. For example, 40 shows the bar at 40, and once 100
     * arrives the else branch hides it.
     */
    private class strategyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (newProgress >= 0 && newProgress < 100) {
                if (mWebViewProgress.getVisibility() != View.VISIBLE)
                    mWebViewProgress.setVisibility(View.VISIBLE);
                mWebViewProgress.setProgress(newProgress);
            } else {
                mWebViewProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        String action = intent.getAction();
        if ("local.LOGIN_SUCCESS".equals(action)) {
            AccountEntity account = App.getInstance().getAccount();
            // The ids are appended with '&', so the url extra is expected to already contain a
            // query. For example, "...?a=1" becomes "...?a=1&userId=<uid>&userType=<type>".
            mWebView.loadUrl(getIntent().getStringExtra("url") + "&userId=" + account.getUid() + "&userType="
                    + account.getType());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        initViews();
        // The receiver is registered after initViews, so mWebView already exists when a login
        // broadcast calls loadUrl on it.
        registerLocalReceiver("local.LOGIN_SUCCESS");
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebChromeClient(new strategyWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page calls the app with links "app:<method>?<base64 JSON>".
                if (!url.startsWith("app:") || !url.contains("?")) {
                    // Ordinary links return false so the WebView loads them itself.
                    return false;
                }
                try {
                    // For "app:joinActivity?xyz", substring(4, indexOf('?')) gives "joinActivity"
                    // because "app:" is four characters long. The text after the first '?' is the
                    // payload.
                    onPageCall(url.substring(4, url.indexOf('?')), getJsonObject(url.substring(url.indexOf('?') + 1)));
                } catch (JSONException e) {
                    MyLog.e("activity page call " + url + ": " + e.getMessage());
                }
                // Returning true keeps the WebView from navigating to the app: link, even when
                // parsing failed.
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Method names that match no branch do nothing. Every branch except closePage reads the id
     * key, and a missing key throws JSONException back to the link handler, which logs it.
     */
    private void onPageCall(String method, JSONObject data) throws JSONException {
        if (METHOD_NAME_COLSE_PAGE.equals(method)) {
            finish();
        } else if (METHOD_NAME_SHARE_ACTIVITY.equals(method)) {
            // The share fields are kept on the activity so the popup's listener reads mActivityId
            // when the user actually shares. The listener then reports completion, and a
            // successful report reloads the page.
            mActivityId = data.getString("id");
            mTitle = data.getString("title");
            mContent = data.getString("content");
            mShareUrl = data.getString("url");
            mSharePopup = new SharePopup(this, mTitle, mContent, mShareUrl, new SharePopup.OnShareListener() {
                @Override
                public void onShare() {
                    sendShareCompleteRequest(mActivityId);
                }
            });
            mSharePopup.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
        } else if (METHOD_NAME_JOIN_ACTIVITY.equals(method)) {
            sendJoinActivityRequest(data.getString("id"));
        } else if (METHOD_NAME_GO_TO_VIDEO_DETAIL_PAGE.equals(method)) {
            PageSwitch.go2VideoDetailActivity(this, data.getString("id"));
        } else if (METHOD_NAME_GO_TO_COURSE_DETAIL_PAGE.equals(method)) {
            PageSwitch.go2CourseDetailActivity(this, data.getString("id"));
        } else if (METHOD_NAME_GO_TO_SOP_DETAIL_PAGE.equals(method)) {
            PageSwitch.go2SopDetailActivity(this, data.getString("id"));
        } else if (METHOD_NAME_GO_TO_DOCTOR_HOME_PAGE.equals(method)) {
            PageSwitch.go2HomePageActivity(this, data.getString("id"));
        }
    }
}
