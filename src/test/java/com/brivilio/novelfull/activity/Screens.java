package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Test support for the account screens: typing, the next screen, the pickers and the captcha dialog. */
final class Screens {
	private Screens() {
	}

	/** Types into a plain text field or into the edit box of an item row (NormalEditView, EditView...). */
	static void type(Activity screen, int id, String text) {
		View v = screen.findViewById(id);
		View edit = v.findViewById(R.id.content_edt);
		((TextView) (edit != null ? edit : v)).setText(text);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Starts the screen the given one opened last (waiting for the app's request first). */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent[] started = new Intent[1];
		Backend.await(() -> (started[0] = Ui.next(from)) != null, expected.getSimpleName() + " to be opened (toast: " + Ui.toast() + ")");
		if (!started[0].getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("opened " + started[0].getComponent().getClassName());
		}
		return Ui.open(started[0]);
	}

	/** Waits for a shown dialog other than the one before that holds the view `id` (not the progress dialog). */
	static Dialog dialogAfter(Dialog before, int id, String what) {
		Backend.await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != before && d.isShowing() && d.findViewById(id) != null;
		}, what);
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks a row that opens a picker and takes the first entry (the one shown as chosen) at each level. */
	static void pick(Activity screen, int row, int levels) {
		Dialog d = ShadowDialog.getLatestDialog();
		click(screen, row);
		for (int i = 0; i < levels; i++) {
			d = dialogAfter(d, R.id.positive_btn, "picker level " + i);
			d.findViewById(R.id.positive_btn).performClick();
		}
	}

	/** Clicks the send-code row, answers the captcha the server drew, and returns the text code it kept. */
	static String smsCode(Activity screen, int sendRow, StubServer server, String phone) {
		Dialog before = ShadowDialog.getLatestDialog();
		click(screen, sendRow);
		Dialog captcha = dialogAfter(before, R.id.content_edit, "the captcha dialog");
		ImageView image = captcha.findViewById(R.id.captcha_iv);
		int placeholder = ((BitmapDrawable) screen.getDrawable(R.drawable.default_pic)).getBitmap().getWidth();
		// the code to type is the one drawn in the picture shown (the loader may fetch it more than once)
		Backend.await(() -> width(image) != placeholder, "the captcha image");
		((TextView) captcha.findViewById(R.id.content_edit)).setText(server.captcha(phone));
		captcha.findViewById(R.id.confirm_btn).performClick();
		Backend.await(() -> server.lastCode(phone) != null, "the text code (toast: " + ShadowToast.getTextOfLatestToast() + ")");
		return server.lastCode(phone);
	}

	private static int width(ImageView image) {
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : -1;
	}
}
