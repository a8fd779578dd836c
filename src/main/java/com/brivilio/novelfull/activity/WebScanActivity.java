/*
 * Shows the page named by the "url" extra in a WebView.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;

public class WebScanActivity extends BaseActivity {

	private ImageButton back;
	private WebView webView;
	private String url;

	private void initViews() {
		url = getIntent().getExtras().getString("url", "");
		back = (ImageButton) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.webView);
		// URLUtil.isNetworkUrl accepts only http or https addresses. Anything else, including the
		// empty default, just shows a message with the rejected address.
		if (!URLUtil.isNetworkUrl(url)) {
			showMessage("输入非法网站" + "\n" + url, false);
		} else {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_scan);
		initViews();
	}

}
