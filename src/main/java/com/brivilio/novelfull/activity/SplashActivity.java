/*
 * Splash screen that shows its layout while a background thread waits about three seconds, then
 * opens the main screen and finishes.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.util.MyLog;

public class SplashActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_comic);
		Log.i("info", "path:" + Environment.getExternalStorageDirectory());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Fetches the in_state.xml preferences on the worker thread before the wait; the
				// returned object is not kept.
				getSharedPreferences("in_state.xml",Context.MODE_PRIVATE);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					// An interruption is only logged, and navigation still goes ahead.
					MyLog.e("sleep error:" + e.getMessage());
				}
				PageSwitch.go2MainActivity(SplashActivity.this);
				finish();
			}
		}).start();

		
	}
}
