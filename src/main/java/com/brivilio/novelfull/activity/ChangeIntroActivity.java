/*
 * Edits the user's introduction. The field is prefilled from the "data" extra and shows a live
 * character count. On submit the text must be between 5 and 500 chars; if it is, it is sent in an
 * UpdateIntroRequest. Both the positive button listener and onConfirmBtnClicked lead to that same
 * check. On success the text is returned under "data" and the screen closes; on failure a fixed
 * message is shown and the screen stays open.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.UpdateIntroRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 修改简介
 */
public class ChangeIntroActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener {

    private static final String TAG = ChangeIntroActivity.class.getSimpleName();
    private RequestQueue mRequestQueue;
    private EditText mIntroEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_intro);

        mRequestQueue = Volley.newRequestQueue(this);

        initViews();
    }

    private void initViews() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        // Declared final so the anonymous watcher below can update it.
        final TextView currentCountTv = (TextView) findViewById(R.id.current_count_tv);

        mIntroEdt = (EditText) findViewById(R.id.intro_edt);
        mIntroEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts every char in the field, including spaces and line breaks.
                currentCountTv.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        // setText fires the watcher, so the counter starts at the prefilled length.
        mIntroEdt.setText(data);

        final int lastIndex = mIntroEdt.length();
        // Moves the cursor to the end of the text; when the extra is absent the field is empty and
        // the index is 0.
        mIntroEdt.setSelection(lastIndex);

        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    private void updateIntro(final String intro) {
        // The dialog shown here is dismissed in both callbacks.
        showProgressDialog();
        UpdateIntroRequest updateIntroRequest = new UpdateIntroRequest(TAG, intro);
        updateIntroRequest.send(new BaseDataModel.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                dismissProgressDialog();

                showMessage("修改简介成功！", true);
                Intent intent = new Intent();
                // The caller gets the text exactly as it was sent, under "data".
                intent.putExtra("data", intro);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                showMessage("修改简介失败！", true);
            }
        });
    }

    /**
     * 点击提交按钮
     * @param view
     */
    public void onConfirmBtnClicked(View view) {
        String intro = getViewText(mIntroEdt);
        // The range is inclusive, from 5 to 500 chars. A 4-char intro, for example, shows the
        // error on the field itself rather than as a toast, and nothing is sent.
        if(intro.length() < 5 || intro.length() > 500) {
            mIntroEdt.setError(getString(R.string.notice_intro_length_is_between_5_and_500));
            return;
        }
        updateIntro(intro);
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                // Routes the button to onConfirmBtnClicked, so both entry points share one
                // validation path.
                onConfirmBtnClicked(v);
                break;
        }
    }

}
