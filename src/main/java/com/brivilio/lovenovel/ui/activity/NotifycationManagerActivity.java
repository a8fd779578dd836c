/*
 * Shows whether this app may post notifications and offers a button to the system page for it.
 * initView binds the status text and wires the button. onResume reads the setting each time the
 * screen comes to the front, so a change made on the system page shows on return.
 */
package com.brivilio.lovenovel.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

/**
 * 消息通知设置: shows whether the app may post notifications and opens the system page to change it.
 */
public class NotifycationManagerActivity extends BaseActivityComic {
    /**
     * It is bound in initView and written in onResume, so it must be bound before onResume runs.
     */
    private TextView statusText;

    @Override
    public int initContentView() {
        usePublicHeader = true;
        useBackButton = true;
        return R.layout.activity_notifycation_manager;
    }

    @Override
    public void initView() {
        titleTextView.setText(LanguageUtil.getString(this, R.string.SettingsActivity_notify));
        statusText = findViewById(R.id.activity_notify_status);
        findViewById(R.id.activity_notify_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent with the package extra opens the notification settings of this app
                // rather than a general settings page.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // It is checked here rather than in initView so that the text is right again after coming
        // back from the settings page.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        statusText.setText(LanguageUtil.getString(this, enabled ? R.string.SettingsActivity_notify_on : R.string.SettingsActivity_notify_off));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
