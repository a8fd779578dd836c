/*
 * Shows a one-button dialog with the caller's message, and does nothing when the activity is null
 * or finishing.
 */
package com.brivilio.lovenovel.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

/**
 * 提示对话框
 */
public class TipDialog {

    /**
     * 下载次数已用完 (server code 705): shows the server's message.
     */
    public void overDownloadTip(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The confirm button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(LanguageUtil.getString(activity, R.string.app_confirm), null)
                .show();
    }
}
