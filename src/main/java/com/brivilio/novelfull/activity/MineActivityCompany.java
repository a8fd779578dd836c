/*
 * Profile page for enterprise members. onCreate wires the avatar, back button and six shortcut
 * icons, then requests the account profile from the server. setView picks the name text and the
 * info layout by the returned enter type. A failed request shows a message, and being offline
 * shows a toast without sending anything. The avatar is first loaded from the returned URL, and
 * handleBroadcast reloads it from a local file when the avatar-change action arrives.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.brivilio.novelfull.util.UIUtils;


/**
 * Package: com.brivilio.novelfull.activity
 * Description: 个人界面-企业会员
 */
public class MineActivityCompany extends BaseActivity implements View.OnClickListener {
    private final String TAG = MineActivityCompany.class.getSimpleName();
    private TextView mNameTV;
    private TextView mCompanyTV, mDepartmentTV;
    private ImageView mAvatarIV;
    /**
     * Assigned in the success callback only after setView has used the same response; it stays
     * null until that callback runs.
     */
    private AccountInfoEntity mAccountInfo;

    private void initViews() {
        mAvatarIV = (ImageView) findViewById(R.id.avatar_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        mCompanyTV = (TextView) findViewById(R.id.company_tv);
        mDepartmentTV = (TextView) findViewById(R.id.department_tv);
        mAvatarIV.setOnClickListener(this);
        findViewById(R.id.video_space_iv).setOnClickListener(this);
        findViewById(R.id.manage_task_iv).setOnClickListener(this);
        findViewById(R.id.manage_payment_iv).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.manage_member_iv).setOnClickListener(this);
        findViewById(R.id.statistics_iv).setOnClickListener(this);
        findViewById(R.id.setting_iv).setOnClickListener(this);
    }

    /**
     * Offline, it returns before the progress dialog. The name, texts and avatar keep their layout
     * defaults.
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
                mAccountInfo = response;
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, false);
            }
        });
    }

    /**
     * Chooses among three displays by the enter type string, parsed each time it is compared.
     */
    private void setView(AccountInfoEntity accountInfoEntity) {
        // An empty or null enter type skips parsing and falls to the real-name display at the end.
        if (!TextUtils.isEmpty(accountInfoEntity.getEnterType())) {
            // Enter type 185 shows the division name where the person's name goes and hides the
            // department text. The company text shows the hospital field.
            if (Integer.valueOf(accountInfoEntity.getEnterType()) == 185) {
                mNameTV.setText(accountInfoEntity.getDivisionName());
                mDepartmentTV.setVisibility(View.GONE);
                mCompanyTV.setText(accountInfoEntity.getHospital());
            }else if (Integer.valueOf(accountInfoEntity.getEnterType()) == 5 ||
                    Integer.valueOf(accountInfoEntity.getEnterType()) == 187){
                // For 5 or 187 the info block is hidden. The name gets a bottom margin of 25dp,
                // converted to pixels by UIUtils.dip2px, in place of the hidden block.
                findViewById(R.id.personal_info_ll).setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams)mNameTV.getLayoutParams()).bottomMargin =
                        UIUtils.dip2px(this,25);
                mNameTV.setText(accountInfoEntity.getRealName());
            }else{
                // Any other numeric enter type shows the real name and leaves the info block as
                // laid out. A non-numeric value throws at the first parse.
                mNameTV.setText(accountInfoEntity.getRealName());
            }
        }else{
            // Same result as an unrecognised enter type: real name with the layout untouched.
            mNameTV.setText(accountInfoEntity.getRealName());
        }

        // The network URL is shown until an avatar-change broadcast replaces it with the local
        // file.
        ImageLoaderUtils.createImageLoader(this).displayImage(accountInfoEntity.getAvatarUrl(), mAvatarIV);
    }

    // 处理广播接收信息的处理
    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);

        String action = intent.getAction();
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
                // The avatar opens the enterprise info page.
                PageSwitch.go2EnterpriseInfoActivity(this);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.manage_member_iv:
                PageSwitch.go2ManageMemberActivityCompany(this);
                break;
            case R.id.manage_payment_iv:
                PageSwitch.go2ManagePaymentActivity(this);
                break;
            case R.id.manage_task_iv:
                PageSwitch.go2ManageTaskActivity(this);
                break;
            case R.id.setting_iv:
                PageSwitch.go2SettingActivity(this);
                break;
            case R.id.statistics_iv:
                PageSwitch.go2StatisticsActivity(this);
                break;
            case R.id.video_space_iv:
                PageSwitch.go2VideoSpaceActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initViews wires them and before the request callback fills them.
        setContentView(R.layout.activity_mine_company);
        initViews();
        requestInfo();
        // Passes the action that handleBroadcast matches to reload the avatar.
        onMessageReceived("local.CHANGE_AVATAR_SUCCESS");
    }
}
