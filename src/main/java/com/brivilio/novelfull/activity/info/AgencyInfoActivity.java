/*
 * Shows and edits the profile of an agency or enterprise account on one screen, built on
 * BaseInfoActivity. onCreate finds the views and then calls requestInfo, whose successful response
 * comes back through setView to fill the text fields and the avatar. Row taps in onClick open
 * sub-screens or dialogs supplied by the base class. Their results return through the base
 * onActivityResult and the update hooks overridden here. mIsBindQQ mirrors the QQ row's current
 * label and decides whether a tap unbinds or binds.
 */
package com.brivilio.novelfull.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.ChangeAgencyChargeActivity;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class AgencyInfoActivity extends BaseInfoActivity implements TopNavigationBar.OnLeftBtnClickedListener,View.OnClickListener {

    private TopNavigationBar mTopBar;
    private ImageView mAvatarIm;
    private TextView mNameTV;
    private TextView mIndustryTV;
    private TextView mHomePageTV;
    private TextView mIntroTV;
    private TextView mPeopleInChargeTV;
    private TextView mBindPhoneTV;
    private TextView mBindEmailTV;
    private TextView mBindQQTV;

    /**
     * True while the account is shown as QQ-bound. It is set by setView from getIsBindThird and by
     * showQQBound and showQQUnbound, and read in onClick to choose between the unbind dialog and
     * bindQQ.
     */
    private boolean mIsBindQQ;

    /**
     * Caches the text views and sends every clickable row and the avatar to onClick. mAvatarIm
     * must already be assigned when this runs, which is why onCreate finds it first.
     */
    private void initItem() {

        mNameTV = (TextView) findViewById(R.id.name_tv);

        mIndustryTV = (TextView) findViewById(R.id.industry_tv);

        mHomePageTV = (TextView) findViewById(R.id.home_page_tv);

        mIntroTV = (TextView) findViewById(R.id.intro_tv);

        mPeopleInChargeTV = (TextView) findViewById(R.id.people_in_charge_tv);

        mBindPhoneTV = (TextView) findViewById(R.id.bind_phone_tv);

        mBindEmailTV = (TextView) findViewById(R.id.bind_email_tv);

        mBindQQTV = (TextView) findViewById(R.id.bind_qq_tv);

        findViewById(R.id.intro_rl).setOnClickListener(this);
        findViewById(R.id.change_pwd_rl).setOnClickListener(this);
        findViewById(R.id.people_in_charge_rl).setOnClickListener(this);

        findViewById(R.id.bind_phone_rl).setOnClickListener(this);

        findViewById(R.id.bind_email_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_rl).setOnClickListener(this);
        findViewById(R.id.logout_rl).setOnClickListener(this);

        mAvatarIm.setOnClickListener(this);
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
        mAvatarIm.setImageBitmap(getLocalBitmap(AppConfig.getAvatarPath().getPath()));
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

    /**
     * Left empty, so a completed location update changes nothing on this screen.
     */
    @Override
    protected void showLocation(String location) {

    }

    /**
     * The base call runs first and handles its own request codes. Its early return on a non-OK
     * result does not stop the 1006 branch here, which checks only that data is present. The name
     * arrives under "data" and the job title under "job_title". Both are stored into the shared
     * info entity, so the next edit starts from them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1006 == requestCode) {
            if (data != null) {
                String name = data.getStringExtra("data");
                getInfo().setContact(name);
                getInfo().setJobTitle(data.getStringExtra("job_title"));
                mPeopleInChargeTV.setText(name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.avatar_im:
                showUpdatePhotoPopup();
                break;

            case R.id.people_in_charge_rl:
                intent = new Intent(this, ChangeAgencyChargeActivity.class);

                // Enterprise accounts pass the job title id and agency accounts pass the position;
                // an account that is neither sends neither extra.
                AccountEntity entity = App.getInstance().getAccount();
                if (entity.isEnterprise()) {
                    intent.putExtra("job_title_id", getInfo().getJobTitleId());
                } else if (entity.isAgency()) {
                    intent.putExtra("position", getInfo().getPosition());
                }

                // The current name is read from the displayed text, so it reflects any earlier
                // 1006 result; the reply returns to onActivityResult under 1006.
                intent.putExtra("charger_name", mPeopleInChargeTV.getText());
                intent.putExtra("job_title", getInfo().getJobTitle());
                intent.putExtra("administrative_job_id",getInfo().getAdministrativeJobId());
                startActivityForResult(intent, 1006);
                break;

            case R.id.intro_rl:
                openChangeIntro(getInfo().getIntro());
                break;

            case R.id.change_pwd_rl:
                openChangePwd(getInfo().getPhone());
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

            case R.id.logout_rl:
                logout();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_info);
        mTopBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopBar.setLeftBtnOnClickedListener(this);
        mAvatarIm = (ImageView) findViewById(R.id.avatar_im);
        initItem();
        // Runs last so that setView, called when the response arrives, finds every view already in
        // place.
        requestInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void setView(AccountInfoEntity entity) {
        // load avatar
        loadAvatar(entity.getAvatarUrl(), mAvatarIm);
        mNameTV.setText(entity.getRealName());
        mHomePageTV.setText(entity.getHomePage());
        mPeopleInChargeTV.setText(entity.getContact());
        mIntroTV.setText(entity.getIntro());
        mBindPhoneTV.setText(entity.getPhone());
        mBindEmailTV.setText(entity.getEmail());
        mIndustryTV.setText(entity.getIndustry());
        // Only 0 and 1 are handled; any other value leaves the QQ label and mIsBindQQ as they
        // were.
        switch (entity.getIsBindThird()) {
            case 0:
                mBindQQTV.setText(getString(R.string.opera_bind_qq));
                mIsBindQQ = false;
                break;

            case 1:
                mBindQQTV.setText(getString(R.string.opera_unbind_qq));
                mIsBindQQ = true;
                break;
        }
    }

}
