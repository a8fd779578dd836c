/*
 * Changes the account password. positive checks that both fields are non-empty, then sends a
 * ChangePwdRequest with the old and new values. On success it shows a fixed notice and closes; on
 * failure it shows the server's message. An underlined link opens ChangePwdByPhoneActivity with
 * the phone number from the intent, but only when that number is non-empty.
 */
package com.brivilio.novelfull.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.ChangePwdRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = "ChangePwdActivity";
    private RequestQueue mRequestQueue;

    private TextView mLostPwdTv;

    private EditText mOldPwdET;

    private EditText mNewPwdET;

    /**
     * Starts as "", but onCreate overwrites it with the "phone" extra, which is null when that
     * extra is absent; TextUtils.isEmpty treats both cases as empty.
     */
    private String mPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_pwd);

        mPhone = getIntent().getStringExtra("phone");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        mOldPwdET = (EditText) findViewById(R.id.old_pwd_et);
        mNewPwdET = (EditText) findViewById(R.id.new_pwd_et);

        initLostPwdTv();

        mRequestQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Takes a View, as a click handler does. It checks the old password before the new one and
     * stops at the first empty field.
     */
    public void positive(View view) {
        String oldPwd = mOldPwdET.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(R.string.error_old_pwd_empty, true);
            return;
        }

        String newPwd = mNewPwdET.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.error_new_pwd_empty, true);
            return;
        }

        // Both passwords are sent exactly as typed, with no trimming.
        request(oldPwd, newPwd);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private void initLostPwdTv() {
        mLostPwdTv = (TextView) findViewById(R.id.lost_pwd_tv);
        TextPaint paint = mLostPwdTv.getPaint();
        // setFlags replaces all of the paint's flags with the underline flag alone.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mLostPwdTv.setText(getString(R.string.lost_pwd));

        mLostPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no phone number, tapping the link does nothing.
                if (!TextUtils.isEmpty(mPhone)){
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", mPhone);
                    openActivity(ChangePwdByPhoneActivity.class, bundle);
                }
            }
        });
    }

    private void request(String oldPwd, String newPwd) {
        showProgressDialog();
        ChangePwdRequest changePwdRequest = new ChangePwdRequest(TAG, oldPwd, newPwd);
        changePwdRequest.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();

                showMessage(errorMsg, true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                showMessage(getString(R.string.notice_change_pwd_success), true);
                // No result is set for the caller; the screen simply closes after the notice.
                finish();
            }
        });
    }

}
