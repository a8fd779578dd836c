/*
 * Keeps at most one progress dialog in a static field. showDialog closes any earlier one before
 * showing a new one, and dismissDialog closes it. showDialog works through runOnUiThread and
 * dismissDialog posts to the main looper, so both touch the dialog only on the main thread.
 */
package com.brivilio.lovenovel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * 加载中对话框: one at a time.
 */
public class WaitDialogUtils {
    /**
     * Shared by all callers, it holds the last shown dialog until dismiss clears it.
     */
    private static Dialog waitDialog;

    public static void showDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The earlier dialog is closed first so that only one stays on screen.
                dismiss();
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(new ProgressBar(activity));
                // Back and outside taps can't close it, so only dismissDialog or the next
                // showDialog does.
                dialog.setCancelable(false);
                dialog.show();
                waitDialog = dialog;
            }
        });
    }

    public static void dismissDialog() {
        // The dismiss is always posted, so it runs later even when called on the main thread,
        // after work already queued there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                try {
                    waitDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the activity's window is already gone
                }
            }
            // The field is cleared even when dismiss threw or the dialog was not showing, so the
            // next call starts fresh.
            waitDialog = null;
        }
    }
}
