/*
 * Shows a staff member's profile screen. On creation it wires the avatar and six icon buttons to
 * one click handler, fetches the account from the server, and fills in the name and avatar when
 * the reply arrives. Each icon opens another screen through PageSwitch, and the back button closes
 * this one. When a broadcast with the avatar-change action reaches handleBroadcast, the avatar is
 * reloaded from the local avatar file rather than the network, so a new picture shows without
 * another request.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.AccountRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.NetworkUtil;


public class MineActivityStaff extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to AccountRequest as its tag.
     */
    private final String TAG = MineActivityStaff.class.getSimpleName();
    private AccountInfoEntity mAccountInfoEntity;
    private ImageView mAvatarIV;
    private TextView mNameTV;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Every
     * registered click goes to onClick in this class.
     */
    private void initViews() {
        mAvatarIV = (ImageView) findViewById(R.id.avatar_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        mAvatarIV.setOnClickListener(this);
        findViewById(R.id.to_do_task_iv).setOnClickListener(this);
        findViewById(R.id.video_space_iv).setOnClickListener(this);
        findViewById(R.id.statistics_iv).setOnClickListener(this);
        findViewById(R.id.mail_box_iv).setOnClickListener(this);
        findViewById(R.id.setting_iv).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    private void requestInfo() {
        // With no network the method stops after a short toast. No progress dialog is shown, and
        // the name and avatar keep their layout defaults.
        if (!NetworkUtil.networkAvailable(App.getInstance())) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();
        AccountRequest request = new AccountRequest(TAG);
        // Both callbacks close the progress dialog opened above. Only success touches the views,
        // while failure shows the returned message.
        request.send(new BaseDataModel.RequestCallback<AccountInfoEntity>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, false);
            }

            @Override
            public void onSuccess(AccountInfoEntity accountInfoEntity) {
                dismissProgressDialog();
                setView(accountInfoEntity);
            }
        });
    }

    private void setView(AccountInfoEntity account) {
        mNameTV.setText(account.getRealName());
        // The avatar is loaded from its URL here, but handleBroadcast later replaces it with a
        // bitmap decoded from the local avatar file.
        ImageLoaderUtils.createImageLoader(this).displayImage(account.getAvatarUrl(), mAvatarIV);
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        // Putting the literal on the left means a null action compares false instead of throwing.
        if ("local.CHANGE_AVATAR_SUCCESS".equals(intent.getAction())) {
            // The path comes from AppConfig, not from anything carried in the intent.
            mAvatarIV.setImageBitmap(getLocalBitmap(AppConfig.getAvatarPath().getPath()));
        }
    }

    /**
     * Returns null if the file is missing. BitmapFactory also gives null for data it
     * cannot decode, so in either case the ImageView ends up empty.
     */
    public Bitmap getLocalBitmap(String url) {
        return FileUtil.getBitmapByPath(url);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.avatar_iv:
                PageSwitch.go2EmployeeInfoActivity(this);
                break;
            case R.id.to_do_task_iv:
                PageSwitch.go2ToDoTaskActivity(this, false);
                break;
            case R.id.mail_box_iv:
                PageSwitch.go2MailBoxActivity(this);
                break;
            case R.id.video_space_iv:
                PageSwitch.go2VideoSpaceActivity(this);
                break;
            case R.id.statistics_iv:
                PageSwitch.go2StatisticsActivity(this);
                break;
            case R.id.setting_iv:
                PageSwitch.go2SettingActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_staff);
        initViews();
        // Runs after initViews because its success callback writes to mNameTV and mAvatarIV, which
        // must already be found.
        requestInfo();
        // This action string is the same one handleBroadcast tests, so the two must be changed
        // together.
        onMessageReceived("local.CHANGE_AVATAR_SUCCESS");
    }
}
