/*
 * Signs a user in with account and password, or through the third-party path, and closes once
 * signed in. onClick checks both fields and login sends a LoginRequest. Success goes through
 * onLoginSuccess, which stores the account with App.initUser, may open the "mine" screen for the
 * account's role, broadcasts local.LOGIN_SUCCESS and finishes. Password logins then also upload
 * the device code. The activity observes Session and closes when the registration flow tells its
 * screens to exit.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.register.SelectRegisterActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.DeviceCodeRequest;
import com.brivilio.novelfull.http.request.LoginRequest;
import com.brivilio.novelfull.http.request.ThirdPartySignOnRequest;
import com.brivilio.novelfull.util.MyLog;

import java.util.Observable;
import java.util.Observer;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Observer {
  private static final String TAG = LoginActivity.class.getSimpleName();

  private EditText mAccountEdt;
  private EditText mPwdEdt;
  private RequestQueue mRequestQueue;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login_btn:
        String account = getViewText(mAccountEdt);
        String pwd = getViewText(mPwdEdt);
        // login runs only when both checkNotEmpty calls return false. When the account check
        // returns true, the password check is skipped by short-circuit evaluation.
        if (!checkNotEmpty(account, "请输入账号") && !checkNotEmpty(pwd, "请输入密码")) {
          login(account, pwd);
        }
        break;
      case R.id.qq_login_ll:
        qqLogin();
        break;
      case R.id.register_tv:
        openActivity(SelectRegisterActivity.class);
        break;
      case R.id.forget_pwd_tv:
        openActivity(FindPwdByPhoneActivity.class);
        break;
    }
  }

  private void login(String account, String pwd) {
    showProgressDialog();
    new LoginRequest(TAG, account, pwd).send(new BaseDataModel.RequestCallback<AccountEntity>() {

      @Override
      public void onFailure(String toast) {
        // The server's message is shown and the screen stays open, so the user can try again.
        dismissProgressDialog();
        showMessage(toast, true);
      }

      @Override
      public void onSuccess(AccountEntity entity) {
        onLoginSuccess(entity);
        // Runs after onLoginSuccess has already called finish; its callbacks only log, so the
        // result never reaches the UI.
        upLoadDeviceCode();
      }
    });
  }

  private void startJPush(AccountEntity entity) {
  }

  private void onLoginSuccess(AccountEntity entity) {
    dismissProgressDialog();
    App.getInstance().initUser(entity, false);
    // Only when the caller set "is_jump_to_mine_activity"; otherwise the screen just closes, and
    // listeners learn of the login from the broadcast.
    if (getIntent().getBooleanExtra("is_jump_to_mine_activity", false)) {
      //工长, 机构, 企业直接进去即可.
      if (!entity.isPersonal() || (entity.getAgroupId() == 193)
          || (entity.getAgroupId() == 194)) {
        Intent intent = null;
        if (entity.isEmployee()) {
          intent = new Intent(this, MineActivityStaff.class);
        } else if (entity.isAgency()) {
          intent = new Intent(this, MineActivityAgency.class);
        } else if (entity.isEnterprise()) {
          intent = new Intent(this, MineActivityCompany.class);
        } else if (entity.isPersonal()) {
          intent = new Intent(this, MineActivityPersonal.class);
        }
        startActivity(intent);
      }
    }

    //发送登录成功广播
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("local.LOGIN_SUCCESS"));
    // The broadcast is sent and the activity finishes whether or not a mine screen was opened.
    finish();
  }


  private void thirdPartyLogin(String openId, String type) {
    showProgressDialog();
    // Success is handled the same way as a password login, but no device code upload follows, and
    // the failure message is shown with false instead of true.
    new ThirdPartySignOnRequest(TAG, openId, type).send(new BaseDataModel.RequestCallback<AccountEntity>() {

      @Override
      public void onFailure(String toast) {
        dismissProgressDialog();
        showMessage(toast, false);
      }

      @Override
      public void onSuccess(AccountEntity entity) {
        onLoginSuccess(entity);
      }
    });
  }

  //上传机器码
  private void upLoadDeviceCode() {
    new DeviceCodeRequest("TAG").send(new BaseDataModel.RequestCallback<String>() {
      @Override
      public void onFailure(String toast) {
        MyLog.d("上传机器码失败");
      }

      @Override
      public void onSuccess(String data) {
        MyLog.d("获取到的json"+data);
        MyLog.d("上传机器码成功");
      }
    });

  }

  private void qqLogin() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_comic1);
    Session.getInstance().addObserver(this);
    mRequestQueue = Volley.newRequestQueue(this);
    mAccountEdt = (EditText) findViewById(R.id.account_edt);
    mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
    findViewById(R.id.login_btn).setOnClickListener(this);
    findViewById(R.id.qq_login_ll).setOnClickListener(this);
    findViewById(R.id.register_tv).setOnClickListener(this);
    findViewById(R.id.forget_pwd_tv).setOnClickListener(this);
  }

  @Override
  protected void onStop() {
    // Cancels the requests tagged with TAG on this activity's own queue when the screen stops.
    mRequestQueue.cancelAll(TAG);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // Removing the observer keeps the Session singleton from holding this activity after it is
    // destroyed.
    Session.getInstance().deleteObserver(this);
    mRequestQueue.stop();
    super.onDestroy();
  }

  @Override
  public void update(Observable o, Object arg) {
    SessionInfo info = (SessionInfo) arg;
    // Every other session action is ignored.
    if (info.getAction() == Session.ACTION_EXIT_REGISTER_ACTIVITYS) {
      finish();
    }
  }
}
