/*
 * Lets the user bind or rebind a phone number. Tapping the send-code text first asks for an image
 * captcha in a dialog, and only a non-empty captcha leads to a PhoneCodeRequest; when that request
 * succeeds, the text is handed to UIUtils.frushCode with 60. The confirm handler positive checks
 * the password, phone and SMS code in that order, then sends a ChangePhoneRequest. On success that
 * request returns the new number to the caller under the "data" extra with RESULT_OK and closes
 * the screen. Both requests show a progress dialog that each callback dismisses before it reports.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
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
import com.brivilio.novelfull.http.request.ChangePhoneRequest;
import com.brivilio.novelfull.http.request.PhoneCodeRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.EditViewPassword;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.InputCaptchaDialog;

/**
 * 功能:绑定,重新绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

	private static final String TAG = "BindPhoneActivity";
	private TextView mAbtainCode;
	private NormalEditView mCodeItem;
	private EditViewPassword mPwdItem;
	private NormalEditView mPhoneItem;
	/**
	 * Created in onCreate and stopped in onDestroy; the two requests in this class go out through
	 * their own send calls, and this class never adds them to this queue.
	 */
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_comic);
		mRequestQueue = Volley.newRequestQueue(this);
		TopNavigationBar mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		mPwdItem = (EditViewPassword) findViewById(R.id.login_pwd_item);
		mPhoneItem = (NormalEditView) findViewById(R.id.new_phone_item);
		mPhoneItem.setPhoneNumberType();
		mCodeItem = (NormalEditView) findViewById(R.id.phone_code_item);
		mAbtainCode = (TextView) findViewById(R.id.send_code_tv);
		mAbtainCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The number is read when the send-code text is tapped, so the code is requested
				// for that value even if the field is edited before the captcha is confirmed.
				final String phone = mPhoneItem.getEditContent();
				if (TextUtils.isEmpty(phone)) {
					showToast(R.string.notice_phone_is_null, false);
				} else {
					final InputCaptchaDialog dialog = new InputCaptchaDialog(BindPhoneActivity.this, phone);
					dialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String captcha = dialog.getInputContent();
							// An empty captcha only shows a toast, and no request is sent.
							if (!TextUtils.isEmpty(captcha)) {
								requestCode(phone, captcha);
							} else {
								showToast(R.string.notice_code_is_null, false);
							}
						}
					});
					dialog.show();
				}
			}
		});
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected void onDestroy() {
		mRequestQueue.stop();
		super.onDestroy();
	}

	/**
	 * Its public signature taking a View fits a layout onClick handler. The fields are checked in
	 * a fixed order (password, phone, code); the first empty one shows its toast and stops, so
	 * only fully filled input reaches changePhone.
	 */
	public void positive(View v) {
		String phone = mPhoneItem.getEditContent();
		String pwd = mPwdItem.getEditContent();
		String code = mCodeItem.getEditContent();
		if (TextUtils.isEmpty(pwd)) {
			showToast(R.string.notice_pwd_is_null, false);
		} else if (TextUtils.isEmpty(phone)) {
			showToast(R.string.notice_phone_is_null, false);
		} else if (TextUtils.isEmpty(code)) {
			showToast(R.string.notice_code_is_null, false);
		} else {
			changePhone(phone, code, pwd);
		}
	}

	private void changePhone(final String phone, String code, String password) {
        showProgressDialog();
        ChangePhoneRequest request = new ChangePhoneRequest(TAG , phone, code, password);
        request.send(new BaseDataModel.RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                showMessage(getString(R.string.notice_change_success), true);
                Intent intent = new Intent();
                // phone is final so this callback can return the exact number that was sent, not
                // whatever the field holds now.
                intent.putExtra("data", phone);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                showMessage(errorMsg, true);
            }

        });
	}

	/**
	 * imgCode is the captcha typed in the dialog and is sent together with the phone number.
	 */
	private void requestCode(final String phone, String imgCode) {
	    showProgressDialog();
        PhoneCodeRequest request = new PhoneCodeRequest(TAG, phone, imgCode);
        request.send(new BaseDataModel.RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // The send-code text is passed to frushCode with 60 only after the server has
                // accepted the request, so a failed request leaves the text as it was.
                UIUtils.frushCode(BindPhoneActivity.this, mAbtainCode, 60);
				showMessage(getString(R.string.notice_code_is_sent), false);
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                showMessage(errorMsg, true);
            }

        });
	}

}
