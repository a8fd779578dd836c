/*
 * Profile page for personal members. onCreate wires the avatar, the back button and five shortcut
 * icons, including a to-do entry. It then requests the account profile and fills the name,
 * company, department and avatar from the response. An offline device gets a toast and no request,
 * and a failed request shows the returned message. Unlike its sibling pages, this class does not
 * override handleBroadcast.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.AccountRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.NetworkUtil;
import com.brivilio.novelfull.util.UIUtils;

/**
 * Package: com.brivilio.novelfull.activity
 * Description: 个人界面-个人会员
 */
public class MineActivityPersonal extends BaseActivity implements View.OnClickListener {

    private final String TAG = MineActivityPersonal.class.getSimpleName();
    private ImageView mAvatarIV;
    private TextView mNameTV, mCompanyTV, mDepartmentTV;

    /**
     * Must run after setContentView, since every lookup targets the personal layout.
     */
    private void initViews() {
        mAvatarIV = (ImageView) findViewById(R.id.avatar_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        mCompanyTV = (TextView) findViewById(R.id.company_tv);
        mDepartmentTV = (TextView) findViewById(R.id.department_tv);
        mAvatarIV.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.video_space_iv).setOnClickListener(this);
        findViewById(R.id.manage_member_iv).setOnClickListener(this);
        findViewById(R.id.statistics_iv).setOnClickListener(this);
        findViewById(R.id.setting_iv).setOnClickListener(this);
        findViewById(R.id.to_do_task_iv).setOnClickListener(this);
    }

    /**
     * Offline, it returns before the progress dialog appears, and the name and info texts keep
     * their layout defaults.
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
        // A group id of 193 fills both info texts from the hospital and division fields, and the
        // block stays visible.
        if (accountInfoEntity.getAgroupId() == 193) {
            mCompanyTV.setText(accountInfoEntity.getHospital());
            mDepartmentTV.setText(accountInfoEntity.getDivisionName());
        } else {
            // Any other group id hides the info block. The name gets a 25dp bottom margin,
            // converted to pixels by UIUtils.dip2px.
            findViewById(R.id.personal_info_ll).setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) mNameTV.getLayoutParams()).bottomMargin =
                    UIUtils.dip2px(this, 25);
        }
        // The real name is shown in both branches, after the layout choice above.
        mNameTV.setText(accountInfoEntity.getRealName());
        ImageLoaderUtils.createImageLoader(this).displayImage(accountInfoEntity.getAvatarUrl(), mAvatarIV);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_iv:
                // The avatar opens the personal info page, without a network check first.
                PageSwitch.go2PersonalInfoActivity(this);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.to_do_task_iv:
                // False is passed, the same value MineActivity sends from its to-do row.
                PageSwitch.go2ToDoTaskActivity(this, false);
                break;
            case R.id.video_space_iv:
                PageSwitch.go2VideoSpaceActivity(this);
                break;
            case R.id.manage_member_iv:
                // The member icon opens the company version of the member-management page.
                PageSwitch.go2ManageMemberActivityCompany(this);
                break;
            case R.id.setting_iv:
                PageSwitch.go2SettingActivity(this);
                break;
            case R.id.statistics_iv:
                PageSwitch.go2StatisticsActivity(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_mine_personal);
        initViews();
        requestInfo();
        // Passes the avatar-change action to the base class, as the sibling pages do.
        onMessageReceived("local.CHANGE_AVATAR_SUCCESS");
    }
}
