/*
 * Shows an ordinary user's profile and lets them edit the intro, phone, email and QQ bindings,
 * location, skills and avatar. onCreate binds views and then calls requestInfo. setView fills the
 * common rows, and only for accounts in group 193 it also fills the real name, skills and a
 * formatted work period; otherwise it hides those rows. mIsBindQQ, set by setView and the QQ
 * callbacks, picks unbind or bind when the QQ row is tapped. Skills edited elsewhere come back
 * through onActivityResult under request code 1013.
 */
package com.brivilio.novelfull.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * <p> 普通用户信息界面
 */
public class PersonalInfoActivity extends BaseInfoActivity implements TopNavigationBar
                                                                              .OnLeftBtnClickedListener, View.OnClickListener {

    private ImageView mAvatarIV;

    private TextView mNicknameTV;

    private TextView mHomePageTV;

    private TextView mIntroTV;

    private TextView mLocationTV;

    private TextView mBindPhoneTV;

    private TextView mBindEmailTV;

    private TextView mBindQQTV;

    /**
     * True when the account is shown as QQ-bound. onClick reads it to choose between the unbind
     * dialog and bindQQ.
     */
    private boolean mIsBindQQ;

    private TextView mNameTV;

    private TextView mWorkTimeTV;

    private TextView mGoodAtTV;

    private void initViews() {
        // 导航栏
        TopNavigationBar topBar = findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);

        mAvatarIV = findViewById(R.id.avatar_iv);
        mNameTV = findViewById(R.id.real_name_tv);
        mNicknameTV = findViewById(R.id.nickname_tv);
        mLocationTV = findViewById(R.id.location_tv);
        mWorkTimeTV = findViewById(R.id.work_time_tv);
        mHomePageTV = findViewById(R.id.home_page_tv);
        mGoodAtTV = findViewById(R.id.good_at_tv);
        mIntroTV = findViewById(R.id.intro_tv);
        mBindPhoneTV = findViewById(R.id.bind_phone_tv);
        mBindEmailTV = findViewById(R.id.bind_email_tv);
        mBindQQTV = findViewById(R.id.bind_qq_tv);

        findViewById(R.id.intro_rl).setOnClickListener(this);
        findViewById(R.id.bind_phone_rl).setOnClickListener(this);
        findViewById(R.id.bind_email_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_rl).setOnClickListener(this);
        findViewById(R.id.change_pwd_rl).setOnClickListener(this);
        findViewById(R.id.logout_rl).setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        // The skills row is wired for every account, but setView hides it for groups other than
        // 193, so only those accounts can tap it.
        findViewById(R.id.good_at_rl).setOnClickListener(this);
        findViewById(R.id.avatar_rl).setOnClickListener(this);
    }

    @Override
    protected void updateEmail(String email) {
        mBindEmailTV.setText(email);
    }

    @Override
    protected void updateIntro(String intro) {
        mIntroTV.setText(intro);
    }

    @Override
    protected void updatePhone(String phone) {
        mBindPhoneTV.setText(phone);
    }

    @Override
    protected void updateAvatar() {
        mAvatarIV.setImageBitmap(getLocalBitmap(AppConfig.getAvatarPath()
                                                           .getPath()));
    }

    @Override
    protected void showQQBound() {
        mIsBindQQ = true;
        mBindQQTV.setText(getString(R.string.opera_unbind_qq));
    }

    @Override
    protected void showQQUnbound() {
        mIsBindQQ = false;
        mBindQQTV.setText(getString(R.string.opera_bind_qq));
    }

    @Override
    protected void showLocation(String placeStr) {
        mLocationTV.setText(placeStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1013 with data is handled here. The new skills text goes to the view,
        // not to the cached info.
        if (requestCode == 1013 && data != null) {
            mGoodAtTV.setText(data.getStringExtra("data"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rl:
                showUpdatePhotoPopup();
                break;
            case R.id.intro_rl:
                openChangeIntro(getInfo().getIntro());
                break;
            case R.id.bind_phone_rl:
                openBindPhone();
                break;
            case R.id.bind_email_rl:
                openBindEmail();
                break;
            case R.id.bind_qq_rl:
                if (mIsBindQQ) {
                    showUnbindQQDialog();
                } else {
                    bindQQ();
                }
                break;
            case R.id.change_pwd_rl:
                openChangePwd(getInfo().getPhone());
                break;
            case R.id.logout_rl:
                logout();
                break;
            case R.id.location_rl:
                showProvinces();
                break;
            case R.id.good_at_rl:
                // Passes the displayed skills text, so the editor starts from what the screen
                // shows, including an earlier 1013 result.
                PageSwitch.go2ChangeGoodAtActivityForResult(this, mGoodAtTV.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initViews();
        // initViews must run first, since setView and the callbacks write into the view fields it
        // assigns.
        requestInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void setView(final AccountInfoEntity info) {
        loadAvatar(info.getAvatarUrl(), mAvatarIV);
        // The nickname comes from the App-level user name, not from the entity.
        mNicknameTV.setText(App.getInstance().getUserName());
        mHomePageTV.setText(info.getHomePage());
        mIntroTV.setText(info.getIntro());
        mBindPhoneTV.setText(info.getPhone());
        mBindEmailTV.setText(info.getEmail());
        mLocationTV.setText(info.getPlaceStr());
        // 科研人员
        if (info.getAgroupId() == 193) {
            mNameTV.setText(info.getName());
            mGoodAtTV.setText(info.getSkill());
            // Both ends must be non-empty and not the literal text "null" before any parsing.
            // Otherwise the work-time row keeps its layout text.
            if (!TextUtils.isEmpty(info.getWorkTimeStart()) && !TextUtils.isEmpty(info
                                                                                          .getWorkTimeEnd()) && !"null".equals(info
                                                                                                                                       .getWorkTimeStart()) && !"null".equals(info
                                                                                                                                                                                      .getWorkTimeEnd())) {
                String workTimeEnd = null;
                // An end of "0" shows the till_now string: the start is formatted as yyyy-MM-dd,
                // and both parts go into work_time_content. Any other end is parsed with
                // Long.valueOf, which throws NumberFormatException on non-numeric text.
                if ("0".equals(info.getWorkTimeEnd())) {
                    workTimeEnd = getString(R.string.till_now);
                } else {
                    workTimeEnd = TimeUtil.getStrTime(Long.valueOf(info.getWorkTimeEnd()), "yyyy-MM-dd");
                }
                mWorkTimeTV.setText(getString(R.string.work_time_content, TimeUtil.getStrTime(Long.valueOf(info.getWorkTimeStart()), "yyyy-MM-dd"), workTimeEnd));
            }
        } else {
            // Accounts outside group 193 lose the real name, work time and skills rows.
            findViewById(R.id.real_name_rl).setVisibility(View.GONE);
            findViewById(R.id.work_time_rl).setVisibility(View.GONE);
            findViewById(R.id.good_at_rl).setVisibility(View.GONE);
        }
        // 0 shows the bind label and clears the flag, and 1 shows the unbind label and sets it.
        // Any other value leaves both as they were.
        switch (info.getIsBindThird()) {
            case 0:
                mBindQQTV.setText(getString(R.string.opera_bind_qq));
                mIsBindQQ = false;
                break;
            case 1:
                mBindQQTV.setText(getString(R.string.opera_unbind_qq));
                mIsBindQQ = true;
                break;
            default:
                break;
        }
    }
}
