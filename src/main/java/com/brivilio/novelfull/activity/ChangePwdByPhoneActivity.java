/*
 * Runs a password reset by phone, starting from the number passed in the "phone" intent extra.
 * Tapping the send-code text opens a captcha dialog, and any non-empty captcha is sent with mPhone
 * to request a phone code. positive() then reads the code and the new password from the form
 * fields and submits them with the same mPhone. Both requests show the progress dialog while
 * running and report server errors through showMessage.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SendPhoneCodeRequest;
import com.brivilio.novelfull.http.request.UpdatePwdRequest;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.InputCaptchaDialog;

public class ChangePwdByPhoneActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener{
    private final static String TAG = "ChangePwdByPhoneActivity";

    private NormalEditView mPhoneItem;
    private NormalEditView mCodeItem;
    private NormalEditView mNewPwdItem;
    /**
     * Overwritten in onCreate by the "phone" extra, which is null rather than empty when the
     * starting intent lacks it.
     */
    private String mPhone = "";
    /**
     * Created at the end of onCreate and stopped in onDestroy; the requests below are sent through
     * their own send methods, not through this queue.
     */
    private RequestQueue mRequestQueue;

    /**
     * imagecode is the captcha text typed into the dialog; on success only the progress dialog is
     * closed, so the user then types the received code into mCodeItem.
     */
    private void requestCode(String imagecode) {
        showProgressDialog();
        SendPhoneCodeRequest sendPhoneCode = new SendPhoneCodeRequest(TAG, mPhone, imagecode);
        sendPhoneCode.send(new BaseDataModel.RequestCallback<String>() {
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
     * Success shows "修改成功！" and closes the screen, while failure leaves it open with the entered
     * values so the user can correct them and retry.
     */
    private void requestUpdatePwd(String code, String pwd) {
        showProgressDialog();
        UpdatePwdRequest updatePwd = new UpdatePwdRequest(TAG, mPhone, code, pwd);
        updatePwd.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                dismissProgressDialog();
                showMessage("修改成功！", true);
                finish();
            }

            @Override
            public void onFailure(String errMsg) {
                dismissProgressDialog();
                showMessage(errMsg, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_by_phone);

        Intent starter = getIntent();
        mPhone = starter.getStringExtra("phone");
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        // The title is replaced only when the starter supplies "data"; otherwise the layout's own
        // title stays.
        if (starter.hasExtra("data")) {
            navigationBar.setTitle(starter.getStringExtra("data"));
        }
        mPhoneItem = (NormalEditView) findViewById(R.id.phone_binded_item);
        mCodeItem = (NormalEditView) findViewById(R.id.phone_code_item);
        mNewPwdItem = (NormalEditView) findViewById(R.id.new_pwd_item);
        mPhoneItem.setTextContent(mPhone);
        findViewById(R.id.send_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the same phone number that will receive the code.
                final InputCaptchaDialog dialog = new InputCaptchaDialog(ChangePwdByPhoneActivity.this, mPhone);
                dialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code =  dialog.getInputContent();
                        // An empty captcha sends nothing and only shows a toast.
                        if (!TextUtils.isEmpty(code)) {
                            requestCode(code);
                        } else {
                            showToast(R.string.notice_code_is_null, false);
                        }
                    }
                });
                dialog.show();
            }
        });

        mRequestQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        // The null check keeps onDestroy from failing if onCreate stopped before the queue was
        // created.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Checks run in order, verification code first and then new password, and the first empty one
     * stops with its message; only emptiness is checked, so any non-empty password is submitted as
     * typed.
     */
    public void positive(View view) {
        String code = mCodeItem.getEditContent();
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码", true);
            return;
        }
        String pwd = mNewPwdItem.getEditContent();
        if (TextUtils.isEmpty(pwd)) {
            showMessage("请输入新密码", true);
            return;
        }
        requestUpdatePwd(code, pwd);
    }
}
