/*
 * Edits the user's position and sends it with an UpdatePositionRequest. The screen sets its own
 * title and starts with an empty field rather than a prefilled one. onConfirmBtnClicked rejects
 * empty text and text longer than 50 chars with a toast, then sends the trimmed text. On success
 * it shows the server's message and returns the text under "data" before closing.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.UpdatePositionRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 修改职位
 */
public class ChangePositionActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener {
    private static final String TAG = ChangePositionActivity.class.getSimpleName();
    private RequestQueue mRequestQueue;

    /**
     * The position field uses the layout id intro_edt.
     */
    private EditText mPositionEdt;
    private TextView mCurrentCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_position);

        mRequestQueue = Volley.newRequestQueue(this);

        initViews();
    }

    private void initViews() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        topNavigationBar.setTitle("修改职位");

        mPositionEdt = (EditText) findViewById(R.id.intro_edt);
        mCurrentCountTv = (TextView) findViewById(R.id.current_count_tv);

        mPositionEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the length of the raw text, before any trim.
                mCurrentCountTv.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    private void updatePosition(final String position) {
        // The dialog shown here is dismissed in both callbacks.
        showProgressDialog();
        UpdatePositionRequest updatePositionRequest = new UpdatePositionRequest(TAG, position);
        updatePositionRequest.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                showMessage(errorMsg, true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                // Shows the message the server returned rather than a fixed string.
                showMessage(msg, true);
                Intent intent = new Intent();
                intent.putExtra("data", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 点击提交按钮
     *
     * @param view
     */
    public void onConfirmBtnClicked(View view) {
        String position = getViewText(mPositionEdt);

        // Both checks read the untrimmed text, and the trim only happens when sending. For
        // example, 50 letters with two leading spaces is 52 chars, so it gets the too-long toast.
        if (TextUtils.isEmpty(position)){
            showToast(R.string.notice_position_null, false);
            return;

        }

        // Exactly 50 chars passes; 51 chars gets the too-long toast.
        if (position.length() > 50){
            showToast(R.string.notice_position_length_too_long, false);
            return;
        }

        // The trimmed text is both what is sent and what is returned to the caller.
        updatePosition(position.trim());
    }

    @Override
    protected void onDestroy() {
        // Here the base teardown runs before the queue is stopped.
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                onConfirmBtnClicked(v);
                break;
        }
    }

}
