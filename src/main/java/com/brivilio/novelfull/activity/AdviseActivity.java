/*
 * Collects a feedback title and body and sends them with AdviseRequest after checking their
 * lengths on the device. onCreate creates the request queue and wires the back button and text
 * fields. positive is the submit handler: it validates, shows a progress dialog, then on success
 * shows a toast and closes, while on failure it shows the server message and stays open.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.AdviseRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class AdviseActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = "AdviseActivity";
    private RequestQueue mRequestQueue;
    private EditText mTitleEdit;
    private EditText mContentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise);
        mRequestQueue = Volley.newRequestQueue(this);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        mTitleEdit = (EditText) findViewById(R.id.title_edt);
        mContentEdit = (EditText) findViewById(R.id.content_edt);
    }

    /**
     * Stops the queue that onCreate always creates, so no null check is needed here.
     */
    @Override
    protected void onDestroy() {
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Checks run in order and stop at the first one that fails. The title is trimmed and must be 2
     * to 20 characters long. The content is not trimmed, so surrounding spaces count toward its 5
     * to 1000 limit. For example, a title of "  a " trims to "a", which has length 1 and is
     * rejected.
     */
    public void positive(View view) {
        String title = getViewText(mTitleEdit).trim();
        String content = getViewText(mContentEdit);
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.notice_title_is_null, false);
            return;
        }
        if (title.length() < 2 || title.length() > 20) {
            showToast(R.string.notice_title_length_is_between_2_and_20, false);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.notice_content_is_null, false);
            return;
        }
        if (content.length() < 5 || content.length() > 1000) {
            showToast(R.string.notice_advice_content_length_is_between_5_and_1000, false);
            return;
        }
        showProgressDialog();
        new AdviseRequest(TAG, title, content).send(new BaseDataModel.RequestCallback<String>() {

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String object) {
                dismissProgressDialog();
                showToast(R.string.notice_send_advice_success, true);
                finish();
            }
        });
    }

}
