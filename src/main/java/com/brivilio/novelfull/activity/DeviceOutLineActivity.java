/*
 * Shows a screen that cannot be dismissed by touching outside it or by a single back press. Its
 * confirm button logs the user out, closes every tracked activity except MainActivity, and starts
 * LoginActivity.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.AppManager;

public class DeviceOutLineActivity extends Activity implements View.OnClickListener {
	private Button mConfirmBt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps a touch outside the window from closing this screen when it is shown as a dialog.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_divice_out_line);
		initView();
	}
	private void initView() {
		mConfirmBt = (Button)findViewById(R.id.confirm);
		mConfirmBt.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			App.getInstance().logout();
			AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
			Intent intent = new Intent(App.getInstance(), LoginActivity.class);
			// NEW_TASK is required because the login screen is started from the application
			// context rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getInstance().startActivity(intent);
			break;
		}
	}
	/**
	 * 拦截设备信息弹框后的返回按键操作
	 * */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is intercepted; the base handling is skipped
        // for it, so the screen stays and a toast explains why.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	Toast.makeText(getApplication(), "不允许返回哦!",Toast.LENGTH_LONG).show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
