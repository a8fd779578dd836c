/*
 * The dialog asks for a verification code with a text box and confirm and cancel buttons. onCreate
 * inflates the layout before initViews looks up the views. Confirm calls the caller's listener and
 * then dismisses, and cancel only dismisses.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivilio.novelfull.R;

public class InputVideoVerificationCodeDialog extends Dialog implements View.OnClickListener {
	public InputVideoVerificationCodeDialog(Context context) {
		super(context, R.style.default_dialog);
	}
	
	private View.OnClickListener mOnConfirmBtnClickedListener;
	private EditText mContentEdit;

	private void initViews() {
		findViewById(R.id.confirm_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		mContentEdit = (EditText) findViewById(R.id.content_edit);
	}

	public String getInputContent() {
		// Returns the raw, untrimmed text. mContentEdit is set only once onCreate has run, so
		// calling this earlier fails.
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
					// The listener runs before dismiss so it can read getInputContent.
					mOnConfirmBtnClickedListener.onClick(v);
				}
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_input_verifiction_code);
		
		initViews();
	}	
	
	public void setOnConfirmBtnClickedListener(View.OnClickListener listener) {
		mOnConfirmBtnClickedListener = listener;
	}
}
