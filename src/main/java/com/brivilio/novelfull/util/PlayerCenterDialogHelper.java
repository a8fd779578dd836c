/*
 * Holds a dialog supplied by the caller so the player can ask whether it is showing or close it.
 */
package com.brivilio.novelfull.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 播放器中部的加载框
 */
public class PlayerCenterDialogHelper {
    private Dialog mDialog;

    public PlayerCenterDialogHelper(Context context, Dialog dialog) {
        mDialog = dialog;
    }

    public boolean isDialogShowing() {
        return mDialog.isShowing();
    }

    public void cancelDialog() {
        // Cancels only while the dialog is visible, so a hidden dialog is left alone.
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
