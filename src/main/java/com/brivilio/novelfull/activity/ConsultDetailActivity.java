/*
 * Shows the page named by the "link_url" intent extra in a WebView, with a progress bar that
 * follows loading through the chrome client. The top bar's left button closes the screen and its
 * right button calls showOrHidePopup.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.SharePopup;

public class ConsultDetailActivity extends BaseActivity
        implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener {

    private TopNavigationBar mTopNavigationBar;
    private WebView mWebView;
    private ProgressBar mWebViewProgress;
    private String loadUrl = "";
    private boolean isLoadWebFinished;
    private SharePopup mSharePopup;
    private LayoutInflater inflater;

    private void initViews() {
        // A missing "link_url" key yields an empty string rather than null.
        loadUrl = getIntent().getExtras().getString("link_url", "");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setRightBtnOnClickedListener(this);
        // The right image button is hidden right after its listener is set, so the right-button
        // path is not reachable from that image button.
        mTopNavigationBar.hideRightImBtn();

        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        navigationBar.setRightBtnOnClickedListener(this);
        initWebView();

        mWebViewProgress = (ProgressBar) findViewById(R.id.web_view_progress);
    }

    private void showOrHidePopup() {
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebChromeClient(new strategyWebChromeClient());
        mWebView.loadUrl(loadUrl);
    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            mHtml = html;
        }
    }

    private String mHtml;

    private class strategyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // Values from 0 to 99 show the bar and set its level; 100 or any value outside that
            // range hides it, e.g. 45 leaves the bar visible at 45, while 100 sets it GONE.
            if (progress < 100 && progress >= 0) {
                // Visibility is only changed when it differs, so repeated progress callbacks do
                // not reset it each time.
                if (mWebViewProgress.getVisibility() != View.VISIBLE) {
                    mWebViewProgress.setVisibility(View.VISIBLE);
                }
                mWebViewProgress.setProgress(progress);
            } else {
                mWebViewProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web);
        initViews();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        showOrHidePopup();
    }
}
