/*
 * Gives fragments toast helpers and a single loading dialog. Text messages that are null or empty
 * are dropped, while resource-id messages are always shown. The dialog is created on first use and
 * then reused. Every dismiss variant goes through dismissProgressDialog, which does nothing when
 * no dialog is showing.
 */
package com.brivilio.novelfull.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.DialogFactory;

/**
 * Base of the app's fragments, the fragment side of BaseActivity: messages as toasts and one
 * lazily created loading dialog.
 */
public class BaseFragment extends Fragment {

	/** True until the fragment's first request has shown the loading dialog. */
	protected boolean mIsFirstin = true;

	private ProgressDialog mProgressDialog;

	protected void showMessage(String message, boolean longLength) {
		if (TextUtils.isEmpty(message))
			return;
		showToast(message, longLength);
	}

	protected void showMessageRes(int id, boolean longLength) {
		showToast(id, longLength);
	}

	protected void showToast(String message, boolean longLength) {
		Toast.makeText(getActivity(), message, longLength ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int id, boolean longLength) {
		Toast.makeText(getActivity(), id, longLength ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	protected void showToastRes(int id, boolean longLength) {
		showToast(id, longLength);
	}

	protected void showLoadingDialog() {
		if (mProgressDialog == null) {
			// Built on the first call with the current activity and configured once; later calls
			// only show it.
			mProgressDialog = DialogFactory.createProgressDialog(getActivity());
			mProgressDialog.setMessage(getString(R.string.loading));
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		// Skips show when the dialog is already visible, so repeated calls still leave a single
		// dialog on screen.
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	protected void hideLoadingDialog() {
		dismissProgressDialog();
	}

	protected void dismissLoadingDialog() {
		dismissProgressDialog();
	}

	protected void dismissLoading() {
		dismissProgressDialog();
	}
}
