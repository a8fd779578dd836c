/*
 * Builds and shows a two-button AlertDialog in one static call. It reports the button pressed
 * through OnPublicListener: false for cancel, true for confirm. The dialog closes before the
 * listener runs.
 */
package com.brivilio.lovenovel.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 通用确认对话框
 */
public class PublicDialog {

    public interface OnPublicListener {
        /**
         * isconfirm is true for the confirm button and false for cancel; dismissing the dialog in
         * any other way makes no call.
         */
        void onClickConfirm(boolean isconfirm);
    }

    public static void publicDialogVoid(Activity activity, String title, String msg, String cancel, String confirm, final OnPublicListener listener) {
        // With a null or finishing activity, nothing is shown and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The listener may be null; the dialog still closes.
                if (listener != null) {
                    listener.onClickConfirm(false);
                }
            }
        });
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClickConfirm(true);
                }
            }
        });
        builder.show();
    }
}
