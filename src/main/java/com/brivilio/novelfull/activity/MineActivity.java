/*
 * Builds the personal page for the logged-in account, reading the locally held account from App
 * and adapting it to the four account type codes. onCreate sets the layout, creates a Volley
 * queue, reads the account, and builds the views; only then does it fire the profile and
 * new-message requests. initViews hides rows by type before any server data arrives. Later,
 * setView's success callback can hide or re-show the info block according to the returned fields.
 * The avatar is first loaded from a URL. handleBroadcast replaces it from a local file when the
 * avatar-change action arrives.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.AccountRequest;
import com.brivilio.novelfull.http.request.NewRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.NetworkUtil;
import com.brivilio.novelfull.widget.TopNavigationBar;


/**
 * Package: com.brivilio.novelfull.activity
 * Description:个人页面
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to each request constructor as its identifier.
     */
    private static final String TAG = MineActivity.class.getSimpleName();
    private TextView mNameTV, mCompanyTV, mDepartmentTV, mRemindTV;
    private View mCompanyIcon, mDepartmentIcon;
    private ImageView mAvatarIV;
    private LinearLayout mPersonalInfoLL;
    /**
     * Read from App in onCreate before initViews runs. Its type string decides both which rows
     * stay visible and which info page the avatar opens.
     */
    private AccountEntity mAccountEntity;
    private RequestQueue mRequestQueue;
    private AccountInfoEntity mAccountInfoEntity;

    /**
     * Must run after setContentView, or the lookups find nothing. It must also run after
     * mAccountEntity is set, since it reads the account's name and type.
     */
    private void initViews() {
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {
            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });
        mAvatarIV = (ImageView) findViewById(R.id.avatar_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        View nameIcon = findViewById(R.id.name_icon);
        mPersonalInfoLL = (LinearLayout) findViewById(R.id.personal_info_ll);
        mCompanyTV = (TextView) findViewById(R.id.company_tv);
        mCompanyIcon = findViewById(R.id.company_icon);
        mDepartmentTV = (TextView) findViewById(R.id.department_tv);
        mRemindTV = (TextView) findViewById(R.id.remind_tv);
        mDepartmentIcon = findViewById(R.id.department_icon);
        RelativeLayout llTodoRL = (RelativeLayout) findViewById(R.id.to_do_task_rl);
        RelativeLayout llVideoRL = (RelativeLayout) findViewById(R.id.video_space_rl);
        RelativeLayout llManageTaskRL = (RelativeLayout) findViewById(R.id.manage_task_rl);
        RelativeLayout llManagePayRL = (RelativeLayout) findViewById(R.id.manage_payment_rl);
        RelativeLayout llManageMemberRL = (RelativeLayout) findViewById(R.id.manage_member_rl);
        RelativeLayout llStatisticsRL = (RelativeLayout) findViewById(R.id.statistics_rl);
        RelativeLayout llSettingRL = (RelativeLayout) findViewById(R.id.setting_rl);

        mNameTV.setText(mAccountEntity.getName());
        // 账号类型: 1 个人, 3 员工, 4 机构, 5 企业
        switch (Integer.valueOf(mAccountEntity.getType())) {
            // Integer.valueOf parses the type string. A type outside 1, 3, 4 and 5 hides nothing.
            // A null or non-numeric type throws before any click listener is attached.
            case 1:
                nameIcon.setVisibility(View.GONE);
                llManageTaskRL.setVisibility(View.GONE);
                llManagePayRL.setVisibility(View.GONE);
                break;
            // Type 3 hides the most: the info block, the name icon, and the task, payment and
            // member rows.
            case 3:
                mPersonalInfoLL.setVisibility(View.GONE);
                nameIcon.setVisibility(View.GONE);
                llManageTaskRL.setVisibility(View.GONE);
                llManagePayRL.setVisibility(View.GONE);
                llManageMemberRL.setVisibility(View.GONE);
                break;
            case 4:
                mPersonalInfoLL.setVisibility(View.GONE);
                llTodoRL.setVisibility(View.GONE);
                llManagePayRL.setVisibility(View.GONE);
                break;
            // For type 5 the department text and its icon are hidden up front. setView never shows
            // them again.
            case 5:
                mPersonalInfoLL.setVisibility(View.GONE);
                mDepartmentTV.setVisibility(View.GONE);
                mDepartmentIcon.setVisibility(View.GONE);
                llTodoRL.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Listeners are attached to every row, including rows just set to GONE; a gone view cannot
        // be tapped, so those cases simply never fire.
        mAvatarIV.setOnClickListener(this);
        llTodoRL.setOnClickListener(this);
        llVideoRL.setOnClickListener(this);
        llManageTaskRL.setOnClickListener(this);
        llManagePayRL.setOnClickListener(this);
        llManageMemberRL.setOnClickListener(this);
        llStatisticsRL.setOnClickListener(this);
        llSettingRL.setOnClickListener(this);
    }

    /**
     * Called only from the profile request's success callback, so it always runs after initViews
     * and may override the visibility that initViews chose.
     */
    private void setView(AccountInfoEntity accountInfoEntity) {
        // Only when the group id is 193 are the company and department texts filled. Any other id
        // hides the whole info block.
        if (accountInfoEntity.getAgroupId() == 193) {
            mCompanyTV.setText(accountInfoEntity.getHospital());
            mDepartmentTV.setText(accountInfoEntity.getDivisionName());
            // A zero auth flag hides the matching icon. A nonzero flag leaves the icon as
            // initViews left it.
            if (accountInfoEntity.getHosAuth() == 0) {
                mCompanyIcon.setVisibility(View.GONE);
            }
            if (accountInfoEntity.getDivAuth() == 0) {
                mDepartmentIcon.setVisibility(View.GONE);
            }
        } else {
            // Finds the same view held in mPersonalInfoLL.
            findViewById(R.id.personal_info_ll).setVisibility(View.GONE);
        }
        // The emptiness check keeps Integer.valueOf from being handed an empty string.
        if (!TextUtils.isEmpty(accountInfoEntity.getEnterType())) {
            if (Integer.valueOf(accountInfoEntity.getEnterType()) == 185) {
                // Re-shows the block even if initViews or the else branch above hid it. Example: a
                // type 3 account with enter type "185" has its block hidden in initViews, then
                // shown here with the division name in place of the person's name.
                mPersonalInfoLL.setVisibility(View.VISIBLE);
                mNameTV.setText(accountInfoEntity.getDivisionName());
                mDepartmentTV.setVisibility(View.GONE);
                findViewById(R.id.department_icon).setVisibility(View.GONE);
                mCompanyTV.setText(accountInfoEntity.getHospital());
            }
        }
        // The server avatar URL is shown first. A later avatar-change broadcast swaps in the
        // locally saved file.
        ImageLoaderUtils.createImageLoader(this).displayImage(accountInfoEntity.getAvatarUrl(), mAvatarIV);
    }

    // 处理广播接收信息的处理
    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        // Base handling runs first, then only the avatar-change action is acted on here.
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
        // Decodes the file at the given path through FileUtil; the avatar path comes from
        // AppConfig.
        return FileUtil.getBitmapByPath(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_iv: // 头像区域
                // 判断是否能联网
                if (!NetworkUtil.networkAvailable(App.getInstance())) {
                    Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The target uses the same type codes as initViews. Any type other than 1, 3, 4 or
                // 5 makes the tap do nothing after the network check passes.
                switch (Integer.valueOf(mAccountEntity.getType())) {
                    case 1:
                        PageSwitch.go2PersonalInfoActivity(this);
                        break;
                    case 3:
                        PageSwitch.go2EmployeeInfoActivity(this);
                        break;
                    case 4:
                        PageSwitch.go2AgencyInfoActivity(this);
                        break;
                    case 5:
                        PageSwitch.go2EnterpriseInfoActivity(this);
                        break;
                }
                break;
            case R.id.to_do_task_rl: // 待办任务-个人
                // False is passed to the to-do page here, while the member row below asks the
                // account whether it is an agency.
                boolean isAgency = false;
                PageSwitch.go2ToDoTaskActivity(this, isAgency);
                // Tapping to-do hides the count badge. It stays hidden until a later new-message
                // response with a nonzero count shows it again.
                mRemindTV.setVisibility(View.GONE);
                break;
            case R.id.video_space_rl: // 视频空间
                PageSwitch.go2VideoSpaceActivity(this);
                break;
            case R.id.manage_task_rl: // 任务管理
                PageSwitch.go2ManageTaskActivity(this);
                break;
            case R.id.manage_payment_rl: // 缴费管理
                PageSwitch.go2ManagePaymentActivity(this);
                break;
            case R.id.manage_member_rl: // 成员管理
                // The account's own agency flag, not its type code, picks which member-management
                // page opens.
                if (mAccountEntity.isAgency()) {
                    PageSwitch.go2ManageMemberActivityAgency(this);
                } else {
                    PageSwitch.go2ManageMemberActivityCompany(this);
                }
                break;
            case R.id.statistics_rl: // 统计
                PageSwitch.go2StatisticsActivity(this);
                break;
            case R.id.setting_rl: //设置
                PageSwitch.go2SettingActivity(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Created here and stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);
        // Must come before initViews, which dereferences this account.
        mAccountEntity = App.getInstance().getAccount();
        initViews();
        // The profile and new-message requests each report through their own callback; neither
        // waits for the other in this code.
        requestInfo();
        requestNewMessage();
        // Uses the same action string that handleBroadcast matches to refresh the avatar.
        onMessageReceived("local.CHANGE_AVATAR_SUCCESS");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate reached the queue creation.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    protected void requestInfo() {
        // When offline, the method returns before showing the progress dialog. The page keeps only
        // what initViews set from the local account.
        if (!NetworkUtil.networkAvailable(App.getInstance())) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showProgressDialog();

        new AccountRequest(TAG).send(new BaseDataModel.RequestCallback<AccountInfoEntity>() {

            @Override
            public void onSuccess(AccountInfoEntity response) {
                dismissProgressDialog();
                mAccountInfoEntity = response;
                setView(response);
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, false);
            }
        });
    }

    @Override
    public void requestNewMessage() {
        // Unlike requestInfo, there is no network check and no progress dialog; a failure surfaces
        // only through showMessage.
        new NewRequest(TAG).send(new BaseDataModel.RequestCallback<NewMsgEntity>() {

            @Override
            public void onSuccess(NewMsgEntity response) {
                // A zero count leaves the badge as it was. A count of 3 makes it visible with the
                // text "3", built by concatenating the number with an empty string.
                if (response.getTaskCount() != 0) {
                    mRemindTV.setVisibility(View.VISIBLE);
                    mRemindTV.setText(response.getTaskCount() + "");
                }
            }

            @Override
            public void onFailure(String msg) {
                showMessage(msg, false);
            }
        });
    }

}
