/*
 * Dialog base with the app's default dialog style and a show helper that also toggles the soft
 * keyboard.
 */
package com.brivilio.novelfull.widget.dialogs.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.brivilio.novelfull.R;

import java.util.Timer;
import java.util.TimerTask;

public class BaseDialog extends Dialog {

	private Activity mActivity;

	public BaseDialog(Context context) {
		super(context, R.style.default_dialog);
	}

	public BaseDialog(Context context, Activity act) {
		super(context, R.style.default_dialog);
		mActivity = act;
	}

	public void showDialog() {
		// The dialog is shown at once, and 400 ms later the timer thread toggles the soft
		// keyboard; cancel inside run ends the timer after that single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 400);
		show();
	}

}
