/*
 * A form for binding a new email address to the account. The code link checks the email, requests
 * a verification code, and on success hands the link to UIUtils.frushCode with 60. positive checks
 * all three fields and then sends ChangeEmailRequest. When that succeeds, the new email is
 * returned to the caller as the "data" extra with RESULT_OK. Requests tagged TAG are cancelled in
 * onStop, and the queue is stopped in onDestroy.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.ChangeEmailRequest;
import com.brivilio.novelfull.http.request.SendEmailCodeRequest;
import com.brivilio.novelfull.util.StringUtil;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.EditViewPassword;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    /**
     * Tags each request so onStop can cancel them with cancelAll(TAG).
     */
    private static final String TAG = BindEmailActivity.class.getSimpleName();

    private NormalEditView mEmailItem;
    private EditViewPassword mPwdItem;
    private NormalEditView mCodeItem;
    private TextView mAbtainCode;

    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);

        mRequestQueue = Volley.newRequestQueue(this);

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        mPwdItem = (EditViewPassword) findViewById(R.id.login_pwd_item);
        mEmailItem = (NormalEditView) findViewById(R.id.new_email_item);
        mCodeItem = (NormalEditView) findViewById(R.id.phone_code_item);

        mAbtainCode = (TextView) findViewById(R.id.send_code_tv);
        // Checks for an empty email before checking its format. No code is requested unless both
        // checks pass.
        mAbtainCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = mEmailItem.getEditContent();
                if (TextUtils.isEmpty(email)) {
                    showToast(R.string.notice_email_is_null, false);
                    return;
                }
                if (! StringUtil.isEmail(email)) {
                    showToast(R.string.notice_is_not_email, false);
                    return;
                }
                requestCode(email);
            }
        });
    }

    private void requestCode(String email) {
        // The dialog is dismissed in both callbacks, so it never stays up after a reply.
        showProgressDialog();
        SendEmailCodeRequest request = new SendEmailCodeRequest(TAG, email);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String entity) {
                UIUtils.frushCode(BindEmailActivity.this, mAbtainCode, 60);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Takes a View so it can act as a click handler. Checks run in order (email empty, password
     * empty, email format, code empty), and only the first failure is reported. For example, with
     * both email and password empty, only the email notice appears.
     */
    public void positive(View view) {
        final String email = mEmailItem.getEditContent();
        String pwd = mPwdItem.getEditContent();
        String code = mCodeItem.getEditContent();
        if (TextUtils.isEmpty(email)) {
            showToast(R.string.notice_email_is_null, false);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.notice_pwd_is_null, false);
            return;
        }
        if (! StringUtil.isEmail(email)) {
            showToast(R.string.notice_is_not_email, false);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.notice_code_is_null, false);
            return;
        }

        changeEmail(email, pwd, code);
    }

    private void changeEmail(final String email, String pwd, String code) {
        showProgressDialog();
        // The request takes the code before the password, which is the reverse of this method's
        // parameter order.
        ChangeEmailRequest request = new ChangeEmailRequest(TAG, email, code, pwd);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String entity) {
                dismissProgressDialog();
                showToast(R.string.notice_change_email_success, true);
                // The new email goes back to the caller's onActivityResult under "data".
                Intent intent = new Intent();
                intent.putExtra("data", email);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any request in mRequestQueue tagged with TAG once the screen is no longer
        // visible.
        mRequestQueue.cancelAll(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's threads after the activity itself has been torn down.
        mRequestQueue.stop();
    }
}
