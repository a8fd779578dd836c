/*
 * Last step of registration: it collects phone number, SMS code, email and password into the
 * RegisterEntity passed in by the previous screen, then registers. Requesting a code first needs a
 * captcha typed into a dialog. Registration success chains straight into a login that uses the
 * email as the account. A successful login sets up the app user, sends a local
 * "local.LOGIN_SUCCESS" broadcast, calls the Session's exit step and closes the screen. update()
 * also finishes the screen when the Session reports the exit action.
 */
package com.brivilio.novelfull.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.LoginRequest;
import com.brivilio.novelfull.http.request.PhoneCodeRequest;
import com.brivilio.novelfull.http.request.RegisterRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.EditViewPassword;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.InputCaptchaDialog;

import java.util.Observable;
import java.util.Observer;

public class RegisterActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener, Observer {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    private NormalEditView mPhoneNumItem;
    private NormalEditView mCodeItem;
    private NormalEditView mEmailItem;
    private EditViewPassword mPwdItem;
    private TextView mAbtainCode;

    /**
     * Received under "register" and filled by register(); the caller must supply it, since it is
     * written without a null check.
     */
    private RegisterEntity mRegisterEntity;

    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Session.getInstance().addObserver(this);
        mRegisterEntity = getIntent().getParcelableExtra("register");
        final TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        mPhoneNumItem = (NormalEditView) findViewById(R.id.phone_num_item);
        // Sets the phone item to the phone-number input type.
        mPhoneNumItem.setPhoneNumberType();
        mCodeItem = (NormalEditView) findViewById(R.id.code_item);
        mEmailItem = (NormalEditView) findViewById(R.id.frequently_used_email_item);
        mPwdItem = (EditViewPassword) findViewById(R.id.login_pwd_item);
        mAbtainCode = (TextView) findViewById(R.id.send_code_tv);
        mAbtainCode.setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        mRequestQueue = Volley.newRequestQueue(this);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_tv:
                //发送验证码
                final String phoneNum = mPhoneNumItem.getEditContent();
                if (checkNotEmpty(phoneNum, "请输入手机号")) {
                    return;
                }
                final InputCaptchaDialog captchaDialog = new InputCaptchaDialog(RegisterActivity.this, phoneNum);
                captchaDialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String inputCaptcha = captchaDialog.getInputContent();
                        if (!TextUtils.isEmpty(inputCaptcha)) {
                            requestCode(phoneNum, inputCaptcha);
                        } else {
                            showToast(R.string.notice_code_is_null, false);
                        }
                    }
                });
                captchaDialog.show();
                break;
            case R.id.register_btn:
                register();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        // Cancels requests tagged with TAG in this screen's Volley queue when the screen is no
        // longer visible.
        mRequestQueue.cancelAll(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the shared Session so the singleton stops referring to it, then
        // stops the queue.
        Session.getInstance().deleteObserver(this);
        mRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in order and stop at the first failure: phone, code, email, then password.
        // The entity is written only after every check passes.
        final String phoneNum = mPhoneNumItem.getEditContent();
        final String code = mCodeItem.getEditContent();
        final String email = mEmailItem.getEditContent();
        final String pwd = mPwdItem.getEditContent();
        if (checkNotEmpty(phoneNum, "请输入手机号！")) {
            return;
        }
        if (checkNotEmpty(code, "请输入验证码！")) {
            return;
        }
        if (checkNotEmpty(email, "请输入邮箱")) {
            return;
        }
        if (!validateUserName(pwd, "请输入密码", "密码")) {
            return;
        }

        mRegisterEntity.setPhoneNum(phoneNum);
        mRegisterEntity.setPhoneCode(code);
        mRegisterEntity.setEmail(email);
        mRegisterEntity.setPwd(pwd);
        registerRequest();
    }

    /**
     * The progress dialog shown here stays up through registration and the login that follows.
     * Only a failure at either step, or onLoginSuccess, dismisses it.
     */
    private void registerRequest() {
        showProgressDialog();
        final RegisterRequest request = new RegisterRequest(TAG, mRegisterEntity);
        request.send(new BaseDataModel.RequestCallback<AccountEntity>() {
            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                showMessage(error, true);
            }

            @Override
            public void onSuccess(AccountEntity data) {
                // Logs in with the email as the account name, reading email and password again
                // from the input fields.
                login(mEmailItem.getEditContent(), mPwdItem.getEditContent());
            }
        });
    }

    private void login(final String account, final String password) {
        showProgressDialog();
        LoginRequest request = new LoginRequest(TAG, account, password);
        request.send(new BaseDataModel.RequestCallback<AccountEntity>() {
            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                showMessage(error, true);
            }

            @Override
            public void onSuccess(AccountEntity data) {
                onLoginSuccess(data);
            }
        });
    }

    /**
     * Sets up the app user before broadcasting, so receivers of "local.LOGIN_SUCCESS" can read the
     * new user. The Session exit step then runs, and finish() closes this screen directly as well.
     */
    private void onLoginSuccess(AccountEntity userAccount) {
        dismissProgressDialog();
        App.getInstance().initUser(userAccount, false);
        final Intent loginSuccess = new Intent("local.LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(loginSuccess);
        dismissProgressDialog();
        showMessage("注册成功", true);
        Session.getInstance().exitRegisterActivitys();
        finish();
    }

    /**
     * 请求验证码
     */
    private void requestCode(String phone, String code) {
        // Sends the phone number along with the captcha text. On success the send-code view and
        // the value 60 are passed to UIUtils.frushCode.
        showProgressDialog();
        PhoneCodeRequest request = new PhoneCodeRequest(TAG, phone, code);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                showMessage(error, true);
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                UIUtils.frushCode(RegisterActivity.this, mAbtainCode, 60);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        SessionInfo session = (SessionInfo) data;
        switch (session.getAction()) {
            // request to close the registration screens
            case Session.ACTION_EXIT_REGISTER_ACTIVITYS:
                finish();
                break;
        }
    }
}
