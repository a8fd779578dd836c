/*
 * Shows a staff member's account details as NormalEditView rows and sends taps on the editable
 * rows to editors and account actions. onCreate binds the views and then calls requestInfo. The
 * setView override fills every row from an AccountInfoEntity, and the update and show callbacks
 * refresh single rows afterwards. mIsBindQQ is the state shared between the display callbacks and
 * onClick, and it decides whether a tap on the QQ row unbinds or binds. The position row is
 * changed through request code 1005, which startActivityWithData and onActivityResult must agree
 * on.
 */
package com.brivilio.novelfull.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.ChangePositionActivity;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * <p>
 * 工作人员信息界面
 */
public class EmployeeInfoActivity extends BaseInfoActivity implements TopNavigationBar
        .OnLeftBtnClickedListener, View.OnClickListener {

    private ImageView mAvatarIm;

    private NormalEditView mRealNameItem;

    private NormalEditView mCompanyItem;

    private NormalEditView mPositionItem;

    private NormalEditView mIntroItem;

    private NormalEditView mBindPhoneItem;

    private NormalEditView mBindQQItem;

    private NormalEditView mChangePwdItem;

    private NormalEditView mLogoutItem;

    /**
     * True when the account is shown as QQ-bound. showQQBound, showQQUnbound and setView write it,
     * and only onClick reads it.
     */
    private boolean mIsBindQQ;

    /**
     * 初始化项目
     */
    private void initItem() {
        mRealNameItem = findViewById(R.id.real_name_item);
        mCompanyItem = findViewById(R.id.company_item);
        mPositionItem = findViewById(R.id.company_position_item);
        mIntroItem = findViewById(R.id.intro_item);
        mBindPhoneItem = findViewById(R.id.bind_phone_item);
        mBindQQItem = findViewById(R.id.bind_qq_item);
        mChangePwdItem = findViewById(R.id.change_pwd_item);
        mLogoutItem = findViewById(R.id.logout_item);

        // The real name and company rows get no listener, so taps on them do nothing.
        mIntroItem.setOnClickListener(this);
        mBindPhoneItem.setOnClickListener(this);
        mBindQQItem.setOnClickListener(this);
        mChangePwdItem.setOnClickListener(this);
        mLogoutItem.setOnClickListener(this);
        mPositionItem.setOnClickListener(this);
    }

    @Override
    protected void updateIntro(String intro) {
        mIntroItem.setOmitText(intro);
    }

    @Override
    protected void updateEmail(String email) {
        // do nothing
    }

    @Override
    protected void updatePhone(String phone) {
        mBindPhoneItem.setTextContent(phone);
    }

    @Override
    protected void updateAvatar() {
        // The avatar is reloaded from the local file at AppConfig.getAvatarPath, not from the URL
        // that setView passes to loadAvatar.
        mAvatarIm.setImageBitmap(getLocalBitmap(AppConfig.getAvatarPath()
                .getPath()));
    }

    @Override
    protected void showQQBound() {
        mIsBindQQ = true;
        mBindQQItem.setTitle(getString(R.string.opera_unbind_qq));
    }

    @Override
    protected void showQQUnbound() {
        mIsBindQQ = false;
        mBindQQItem.setTitle(getString(R.string.opera_bind_qq));
    }

    @Override
    protected void showLocation(String placeStr) {
        // do nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is dropped before the request code is checked. resultCode is not
        // consulted at all.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1005:
                final String resultData = data.getStringExtra("data");
                // Both the cached info and the row are updated, so later reads of
                // getInfo().getPosition see the new value without another request.
                getInfo().setPosition(resultData);
                mPositionItem.setTextContent(resultData);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_im:
                showUpdatePhotoPopup();
                break;
            case R.id.intro_item:
                openChangeIntro(getInfo().getIntro());
                break;
            case R.id.bind_phone_item:
                openBindPhone();
                break;
            case R.id.bind_qq_item:
                // Example: once setView has seen isBindThird 1, a tap opens the unbind dialog;
                // after 0, the same tap starts binding.
                if (mIsBindQQ) {
                    showUnbindQQDialog();
                } else {
                    bindQQ();
                }
                break;
            case R.id.change_pwd_item:
                openChangePwd(getInfo().getPhone());
                break;
            case R.id.logout_item:
                logout();
                break;
            case R.id.company_position_item:
                // Request code 1005 must match the case in onActivityResult, or the chosen
                // position is never applied.
                startActivityWithData(ChangePositionActivity.class,
                        "", 1005);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_info);
        TopNavigationBar navigationBar = findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        mAvatarIm = findViewById(R.id.avatar_im);
        mAvatarIm.setOnClickListener(this);

        initItem();
        // Runs after initItem, so every row field is assigned before setView or the update
        // callbacks dereference it.
        requestInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void setView(AccountInfoEntity info) {
        loadAvatar(info.getAvatarUrl(), mAvatarIm);
        mRealNameItem.setTextContent(info.getRealName());
        mCompanyItem.setTextContent(info.getCompany());
        mPositionItem.setTextContent(info.getPosition());
        mIntroItem.setOmitText(info.getIntro());
        mBindPhoneItem.setTextContent(info.getPhone());
        // Any value other than 0 or 1 leaves the QQ title as laid out and mIsBindQQ unchanged,
        // which is false if it was never set.
        switch (info.getIsBindThird()) {
            case 0:
                mBindQQItem.setTitle(getString(R.string.opera_bind_qq));
                mIsBindQQ = false;
                break;
            case 1:
                mBindQQItem.setTitle(getString(R.string.opera_unbind_qq));
                mIsBindQQ = true;
                break;
        }
    }
}
