/*
 * The dialog shows a captcha image fetched for the given phone number, a text box, and confirm and
 * cancel buttons. onCreate inflates the layout and then calls initViews, which wires the buttons,
 * keeps the input field and starts the image load. Confirm runs the caller's listener and then
 * dismisses, so the listener is where getInputContent should be read.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InputCaptchaDialog extends Dialog implements View.OnClickListener {
	private final String mPhone;

	public InputCaptchaDialog(Context context, String phone) {
		super(context, R.style.default_dialog);
		this.mPhone = phone;
	}

	private View.OnClickListener mOnConfirmBtnClickedListener;
	private EditText mContentEdit;

	private void initViews() {
		findViewById(R.id.confirm_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		mContentEdit = (EditText) findViewById(R.id.content_edit);
		ImageView captchaIv = (ImageView) findViewById(R.id.captcha_iv);

		ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(getContext());
		// default_pic stands in for an empty address, a failed load and the loading state. RGB_565
		// stores 2 bytes per pixel instead of 4 for ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_pic)
				.showImageOnFail(R.drawable.default_pic).showStubImage(R.drawable.default_pic)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The phone number given to the constructor is appended as a query parameter, so each
		// dialog requests a captcha for that number.
		imageLoader.displayImage("http://www.vendor.example/app/apps/captcha.php?action=smsVerify&phone="+mPhone, captchaIv, options);
	}

	public String getInputContent() {
		// mContentEdit is assigned only in initViews, so this works only after the dialog has been
		// shown once.
		return mContentEdit.getText().toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			dismiss();
			break;
		case R.id.confirm_btn:
			if (mOnConfirmBtnClickedListener != null) {
				// The listener runs before dismiss, while the typed text can still be read.
				// Without a listener, confirm only closes the dialog.
				mOnConfirmBtnClickedListener.onClick(v);
			}
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_input_captchat);

		initViews();
	}

	public void setOnConfirmBtnClickedListener(View.OnClickListener listener) {
		mOnConfirmBtnClickedListener = listener;
	}
}
