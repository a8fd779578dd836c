/*
 * Profile page for agency members. onCreate loads the layout and wires the avatar, the back button
 * and five shortcut icons to this activity's click handler. It then requests the account profile
 * from the server and shows the real name and the avatar. Finally it passes the avatar-change
 * action to the base class, and handleBroadcast reloads the avatar from its local path when that
 * action is received.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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


/**
 * Package: com.brivilio.novelfull.activity
 * Description: 个人界面-机构会员
 */
public class MineActivityAgency extends BaseActivity implements View.OnClickListener {

    /**
     * Identifies the account request sent from this page.
     */
    private final String TAG = MineActivityAgency.class.getSimpleName();
    private ImageView mAvatarIV;
    private TextView mNameTV;

    /**
     * Must follow setContentView; every view is looked up from the agency layout.
     */
    private void initViews() {
        mAvatarIV = (ImageView) findViewById(R.id.avatar_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        mAvatarIV.setOnClickListener(this);
        findViewById(R.id.manage_member_iv).setOnClickListener(this);
        findViewById(R.id.manage_task_iv).setOnClickListener(this);
        findViewById(R.id.statistics_iv).setOnClickListener(this);
        findViewById(R.id.setting_iv).setOnClickListener(this);
        findViewById(R.id.video_space_iv).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    /**
     * Offline, it returns before the progress dialog appears, so name and avatar stay as the
     * layout defines them.
     */
    private void requestInfo() {
        // 判断是否能联网
        if (!NetworkUtil.networkAvailable(App.getInstance())) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();

        new AccountRequest(TAG).send(new BaseDataModel.RequestCallback<AccountInfoEntity>() {

            @Override
            public void onSuccess(AccountInfoEntity response) {
                dismissProgressDialog();
                setView(response);
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, false);
            }
        });
    }

    private void setView(AccountInfoEntity accountInfoEntity) {
        // Only the real name and avatar are shown here; no other profile field is read.
        mNameTV.setText(accountInfoEntity.getRealName());
        ImageLoaderUtils.createImageLoader(this).displayImage(accountInfoEntity.getAvatarUrl(), mAvatarIV);
    }

    // 处理广播接收信息的处理
    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);

        String action = intent.getAction();
        // Other actions are left to the base class's handling.
        if ("local.CHANGE_AVATAR_SUCCESS".equals(action)) {
            // 设置头像信息
            mAvatarIV.setImageBitmap(getLocalBitmap(AppConfig.getAvatarPath().getPath()));
        }
    }

    /**
     * 加载本地图片
     */
    public Bitmap getLocalBitmap(String url) {
        return FileUtil.getBitmapByPath(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_iv:
                // The avatar always opens the agency info page, without the network check that
                // MineActivity makes first.
                PageSwitch.go2AgencyInfoActivity(this);
                break;
            case R.id.manage_member_iv:
                PageSwitch.go2ManageMemberActivityAgency(this);
                break;
            case R.id.manage_task_iv:
                PageSwitch.go2ManageTaskActivity(this);
                break;
            case R.id.statistics_iv:
                PageSwitch.go2StatisticsActivity(this);
                break;
            case R.id.setting_iv:
                PageSwitch.go2SettingActivity(this);
                break;
            case R.id.video_space_iv:
                PageSwitch.go2VideoSpaceActivity(this);
                break;
            // The back button closes only this page.
            case R.id.back_btn:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and the views must exist before
        // requestInfo's callback writes into them.
        setContentView(R.layout.activity_mine_agency);
        initViews();
        requestInfo();
        // Passes the action that handleBroadcast checks to refresh the avatar.
        onMessageReceived("local.CHANGE_AVATAR_SUCCESS");
    }
}
