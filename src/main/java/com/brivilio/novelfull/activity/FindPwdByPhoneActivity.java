/*
 * Resets a forgotten password by phone in two steps. The send-code link first asks for a captcha
 * in InputCaptchaDialog, then requests an SMS code for the typed phone. The confirm button sends
 * the phone, SMS code and new password, and closes the screen once the server accepts. Both
 * requests show the progress dialog while in flight and show the server's error text on failure.
 * The three NormalEditView fields are looked up once in onCreate and read again on each click.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SendPhoneCodeRequest;
import com.brivilio.novelfull.http.request.UpdatePwdRequest;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.InputCaptchaDialog;

/**
 * 找回密码, reached from the login screen: the user types the bound phone, gets an SMS code
 * (after the captcha) and sets a new password. ChangePwdByPhoneActivity does the same for a
 * logged-in user whose phone is known.
 */
public class FindPwdByPhoneActivity extends BaseActivity implements View.OnClickListener,
        TopNavigationBar.OnLeftBtnClickedListener {
    /**
     * Handed to both request objects as their first argument.
     */
    private final static String TAG = "FindPwdByPhoneActivity";

    private NormalEditView mPhoneItem;
    private NormalEditView mCodeItem;
    private NormalEditView mNewPwdItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_by_phone);
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        mPhoneItem = (NormalEditView) findViewById(R.id.phone_num_item);
        mCodeItem = (NormalEditView) findViewById(R.id.phone_code_item);
        mNewPwdItem = (NormalEditView) findViewById(R.id.new_pwd_item);
        findViewById(R.id.send_code_tv).setOnClickListener(this);
        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_tv:
                // The phone is captured as final when the dialog opens, so the code request uses
                // this value even if the field is edited while the captcha dialog is up.
                final String phone = mPhoneItem.getEditContent();
                // A true result from checkNotEmpty ends the click here, before any dialog is
                // built.
                if (checkNotEmpty(phone, "请输入手机号")) {
                    return;
                }
                final InputCaptchaDialog dialog = new InputCaptchaDialog(this, phone);
                dialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String captcha = dialog.getInputContent();
                        // An empty captcha never reaches the server; only the toast is shown.
                        if (!TextUtils.isEmpty(captcha)) {
                            requestCode(phone, captcha);
                        } else {
                            showToast(R.string.notice_code_is_null, false);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.positive_btn:
                String phoneNum = mPhoneItem.getEditContent();
                String code = mCodeItem.getEditContent();
                String pwd = mNewPwdItem.getEditContent();
                // The || chain stops at the first field that fails, so with phone and password
                // both empty only the phone message is passed. No request is sent until all three
                // fields pass.
                if (checkNotEmpty(phoneNum, "请输入手机号") || checkNotEmpty(code, "请输入验证码")
                        || checkNotEmpty(pwd, "请输入新密码")) {
                    return;
                }
                requestUpdatePwd(phoneNum, code, pwd);
                break;
        }
    }

    /**
     * Sends the phone and captcha to get an SMS code. Success only hides the progress dialog and
     * the returned entity is unused; the password itself is changed later by requestUpdatePwd.
     */
    private void requestCode(String phone, String captcha) {
        showProgressDialog();
        new SendPhoneCodeRequest(TAG, phone, captcha).send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errMsg) {
                dismissProgressDialog();
                showMessage(errMsg, true);
            }
        });
    }

    /**
     * On success the notice is shown and finish leaves the screen. On failure the screen stays, so
     * the user can correct the code or password and press confirm again.
     */
    private void requestUpdatePwd(String phone, String code, String pwd) {
        showProgressDialog();
        new UpdatePwdRequest(TAG, phone, code, pwd).send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                dismissProgressDialog();
                showMessage("密码已重置，请登录", true);
                finish();
            }

            @Override
            public void onFailure(String errMsg) {
                dismissProgressDialog();
                showMessage(errMsg, true);
            }
        });
    }

    /**
     * The navigation bar's back button closes the screen without sending anything.
     */
    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
