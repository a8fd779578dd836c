/*
 * Base activity for the app's screens. onCreate hides the title bar, makes the activity the app's
 * current context and pushes it onto AppManager's stack. onDestroy removes it from that stack,
 * closes the progress dialog and unregisters the local receiver. In between it offers toast and
 * progress-dialog helpers, input checks that show a toast and return false on bad input, a login
 * prompt and openActivity overloads that build an explicit Intent. Local broadcasts reach
 * subclasses through registerLocalReceiver, which routes each matching Intent to handleBroadcast.
 */
package com.brivilio.novelfull.activity.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.NewRequest;
import com.brivilio.novelfull.util.AppManager;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.DialogFactory;

public class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and null before it, so showLoginDialog must run after onCreate.
     */
    public Context context;
    /**
     * Created lazily by showProgressDialog and then reused; dismissProgressDialog only hides it.
     */
    private ProgressDialog mProgressDialog;
    private ReceiverMessageCallback callback;
    /**
     * One receiver instance serves every action passed to registerLocalReceiver; it stays null
     * until the first registration, and onDestroy uses that to decide whether to unregister.
     */
    private LocalBroadcastReceiver mLocalReceiver;
    private static final String TAG = "BaseActivity";

    public interface ReceiverMessageCallback {
        void ReceiverMessage(NewMsgEntity msg);
    }

    /**
     * Does nothing here; subclasses override it to handle Intents delivered for the actions they
     * registered.
     */
    protected void handleBroadcast(Context context, Intent intent) {
    }

    private void upLoadDeviceCode() {
    }

    /**
     * On success the NewMsgEntity goes to Session.sendNewInfotmation; on failure msg is shown as a
     * short toast, which showMessage drops if it is empty.
     */
    public void requestNewMessage() {
        new NewRequest(TAG).send(new BaseDataModel.RequestCallback<NewMsgEntity>() {
            @Override
            public void onSuccess(NewMsgEntity response) {
                Session.getInstance().sendNewInfotmation(response);
            }

            @Override
            public void onFailure(String msg) {
                showMessage(msg, false);
            }
        });
    }


    /**
     * Indeterminate dialog showing the loading string; showProgressDialog adds the
     * no-cancel-on-outside-touch setting only when it first creates the dialog.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    /**
     * 隐藏进度框
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * An empty value shows hint and returns false, because checkNotEmpty returns true when empty.
     * Otherwise the value passes only if UIUtils.isStandardStr accepts it with bounds 3 and 15; a
     * rejected value gets a long toast and false.
     */
    protected boolean validateDomain(String value, String hint) {
        if (checkNotEmpty(value, hint))
            return false;

        if (UIUtils.isStandardStr(value, 3, 15)) {
            return true;
        } else {
            showMessage("域名要求3至15位英文字符或数字组合", true);
            return false;
        }
    }

    /**
     * 为空时提示并返回true
     */
    protected boolean checkNotEmpty(String value, String hint) {
        // Empty means null or zero length, as TextUtils.isEmpty defines it; callers treat true as
        // failed validation.
        if (TextUtils.isEmpty(value)) {
            showMessage(hint, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same flow as validateDomain with bounds 2 and 50; title is put in front of the toast text so
     * the message names the field being checked.
     */
    protected boolean validateUserName(String value, String hint, String title) {
        if (checkNotEmpty(value, hint))
            return false;

        if (UIUtils.isStandardStr(value, 2, 50)) {
            return true;
        } else {
            showMessage(title + "要求由2-50位中文、英文、数字组成！", true);
            return false;
        }
    }

    /**
     * Returns the first child of android.R.id.content, the root of whatever layout setContentView
     * installed; getChildAt gives null if none was set.
     */
    protected View getContentView() {
        ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
        return view.getChildAt(0);
    }

    /**
     * 退回堆栈顶部的activity
     */
    public void exitToTopStackActivity() {
        AppManager.getInstance().exitActivity();
    }

    /**
     * 得到文本内容
     */
    protected String getViewText(TextView view) {
        return UIUtils.getText(view);
    }


    /**
     * 显示进度框
     */
    protected void showProgressDialog() {

        // Only one dialog ever exists: the first call creates and shows it, later calls re-show it
        // only when hidden, so repeated calls while visible do nothing.
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void showToast(int id, boolean longLength) {
        Toast.makeText(this, id, longLength?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String message, boolean longLength) {
        // Null or empty messages produce no toast, so failure callbacks without text stay silent.
        if (TextUtils.isEmpty(message))
            return;
        Toast.makeText(this, message, longLength?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; subclasses call super.onCreate
        // before setting their layout, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // Each newly created activity becomes App's context; AppManager keeps it on its stack
        // until onDestroy removes it.
        App.getInstance().setContext(context);
        AppManager.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // One unregister is enough because every registered action shares the single receiver
        // instance.
        if (mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        }
        AppManager.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void setReceiverMessage(ReceiverMessageCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a dialog from item_dialog_notify. The option button opens the login screen through
     * PageSwitch and the cancel button only closes; both dismiss the dialog. It uses the context
     * field, so it needs onCreate to have run.
     */
    public void showLoginDialog() {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.item_dialog_notify, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_content = (TextView) view.findViewById(R.id.message);
        tv_title.setText("提示");
        tv_content.setText("请先登录?");
        view.findViewById(R.id.option).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PageSwitch.go2LoginActivity(BaseActivity.this.context);
                        dialog.dismiss();
                    }
                });
        view.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /**
     * The message string is used as a broadcast action name and registered on the shared receiver.
     */
    protected void onMessageReceived(String message) {
        registerLocalReceiver(message);
    }

    /**
     * Registers the local receiver for action, so that handleBroadcast runs until onDestroy.
     */
    protected void registerLocalReceiver(String action) {
        // Reusing one receiver means each call adds another filter to the same instance, and the
        // single unregister in onDestroy removes them all.
        if (mLocalReceiver == null) {
            mLocalReceiver = new LocalBroadcastReceiver();
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, new IntentFilter(action));
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        // Extras are copied only when a bundle is given; the one-argument overload passes null.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }


    /**
     * Inner class so each received Intent can be forwarded to the enclosing activity's
     * handleBroadcast.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.handleBroadcast(context, intent);
        }
    }

}
