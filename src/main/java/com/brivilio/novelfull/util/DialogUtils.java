/*
 * Shows two dialogs. The completion dialog is kept in a static field so both of its buttons can
 * close it through dismissDialogOnClick and dimissDialog, while the login prompt is a local
 * AlertDialog that its own buttons dismiss, the confirm button first opening the login screen.
 */
package com.brivilio.novelfull.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.manager.PageSwitch;

public class DialogUtils {
    private static Dialog dialog;

    /**
     * 提交完成的弹出框
     */
    public static void showCompleteDialog(Context context) {
        // Each call replaces the stored reference, so an earlier completion dialog that is still
        // showing can no longer be closed by these helpers.
        dialog = new Dialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_submit_test_pager, null);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button option = (Button) view.findViewById(R.id.option);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogOnClick();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogOnClick();
            }
        });
        dialog.setContentView(view);
        // With the window background removed, only the inflated layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        // Touches outside the dialog do not close it, leaving that to the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 点击Dialog时触发此方法
     */
    static void dismissDialogOnClick() {
        dimissDialog();
    }

    /**
     * 取消Dialog
     */
    private static void dimissDialog() {
        // Dismissing only when showing makes repeated clicks, or a call before any dialog was
        // created, a no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showLoginDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_notify, null);
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setView(view);
        final AlertDialog alertDialog = ab.create();
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("提示");
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("请先登录?");
        view.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登陆
                PageSwitch.go2LoginActivity(context);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 取消
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
