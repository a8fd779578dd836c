/*
 * Builds alert and progress dialogs with the Holo Light theme on API 11 and later, and with the
 * default theme on older devices.
 */
package com.brivilio.novelfull.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DialogFactory
{
    public static AlertDialog.Builder createAlertDialogBuilder(Context context)
    {
        // The constructors that take a theme exist only from API 11, so older devices get the
        // one-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return new AlertDialog.Builder(context);
        else
            return new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
    }

    public static ProgressDialog createProgressDialog(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return new ProgressDialog(context);
        else
            return new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
    }
	
}
