/*
 * Shows an organisation account's profile and adapts one layout to four organisation kinds.
 * onCreate binds views through initViews and then calls requestInfo. setView fills the shared
 * rows, then switches on the entity's enter type to retitle the bar and hide or reveal rows. It
 * attaches the intro and person-in-charge listeners only for the kinds allowed to edit them.
 * mIsBindQQ, written by setView and the QQ callbacks, decides in onClick whether the QQ row
 * unbinds or binds. Edits made in child screens come back through onActivityResult under request
 * codes 1006 and 1002.
 */
package com.brivilio.novelfull.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.ChangeAgencyChargeActivity;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * <p> 机构用户信息界面
 */
public class EnterpriseInfoActivity extends BaseInfoActivity implements TopNavigationBar
                                                                                 .OnLeftBtnClickedListener, View.OnClickListener {

    /**
     * Generic name row, reused for the organisation name. setView shows it only in the company and
     * lab branches.
     */
    private RelativeLayout enterpriseNameRL;

    /**
     * Intro row. It receives its click listener only in the company and lab branches of setView.
     */
    private RelativeLayout infoNameRL;

    private TopNavigationBar mTopBar;

    private ImageView mAvatarIV;

    private TextView mDepartmentNameTV;

    private TextView mNicknameTV;

    private TextView mHomePageTV;

    private TextView mHospitalNameTV;

    private TextView mPeopleInChargeTV;

    private TextView mPositionTV;

    private TextView mLocationTV;

    private TextView mBindPhoneTV;

    private TextView mBindEmailTV;

    private TextView mBindQQTV;

    /**
     * True when the account is shown as QQ-bound. It is set by setView, showQQBound and
     * showQQUnbound, and read by onClick.
     */
    private boolean mIsBindQQ;

    private void initViews() {
        enterpriseNameRL = findViewById(R.id.name_rl);
        infoNameRL = findViewById(R.id.intro_rl);
        mTopBar = findViewById(R.id.top_navigation_bar);
        mTopBar.setLeftBtnOnClickedListener(this);
        mAvatarIV = findViewById(R.id.avatar_iv);
        mDepartmentNameTV = findViewById(R.id.department_name_tv);
        mNicknameTV = findViewById(R.id.nickname_tv);
        mHomePageTV = findViewById(R.id.home_page_tv);
        mHospitalNameTV = findViewById(R.id.hospital_name_tv);
        mPeopleInChargeTV = findViewById(R.id.people_in_charge_tv);
        mPositionTV = findViewById(R.id.position_tv);
        mLocationTV = findViewById(R.id.location_tv);
        mBindPhoneTV = findViewById(R.id.bind_phone_tv);
        mBindEmailTV = findViewById(R.id.bind_email_tv);
        mBindQQTV = findViewById(R.id.bind_qq_tv);

        // The intro and person-in-charge rows are not wired here. For hospital and section
        // accounts setView never adds their listeners, so those onClick cases are not reached.
        findViewById(R.id.avatar_rl).setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        findViewById(R.id.change_pwd_rl).setOnClickListener(this);
        findViewById(R.id.bind_phone_rl).setOnClickListener(this);
        findViewById(R.id.bind_email_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_rl).setOnClickListener(this);
        findViewById(R.id.logout_rl).setOnClickListener(this);
    }

    @Override
    protected void updateIntro(String intro) {
        // do nothing
    }

    @Override
    protected void updateEmail(String email) {
        mBindEmailTV.setText(email);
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

    /**
     * Opens the person-in-charge editor with the current values for it to prefill. The answer
     * returns under request code 1006.
     */
    public void goChargeActivity() {
        final Intent intent = new Intent(EnterpriseInfoActivity.this,
                ChangeAgencyChargeActivity.class);
        final AccountEntity account = App.getInstance().getAccount();
        // Enterprise accounts send job_title_id and agency accounts send position. An account that
        // is neither sends only the common extras below.
        if (account.isEnterprise()) {
            intent.putExtra("job_title_id", getInfo().getJobTitleId());
        } else if (account.isAgency()) {
            intent.putExtra("position", getInfo().getPosition());
        }
        // getText yields a CharSequence, so this extra is stored as a CharSequence rather than a
        // String.
        intent.putExtra("charger_name", mPeopleInChargeTV.getText());
        intent.putExtra("job_title", getInfo().getJobTitle());
        intent.putExtra("administrative_job_id", getInfo().getAdministrativeJobId());
        startActivityForResult(intent, 1006);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new contact arrives in "data" along with the new job title. The contact goes to both
        // the cached info and the row, while the job title goes only to the cached info.
        if (1006 == requestCode && data != null) {
            final String charge = data.getStringExtra("data");
            getInfo().setContact(charge);
            getInfo().setJobTitle(data.getStringExtra("job_title"));
            mPeopleInChargeTV.setText(charge);
        } else {
            // A 1002 result writes only the intro text view; the cached info is not touched in
            // this branch.
            if (1002 == requestCode && data != null) {
                String intro = data.getStringExtra("data");
                // Looked up inside infoNameRL because intro_tv belongs to that row.
                TextView introTV = (TextView) infoNameRL.findViewById(R.id.intro_tv);
                introTV.setText(intro);
            }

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
            case R.id.location_rl:
                showProvinces();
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
            case R.id.people_in_charge_rl:
                goChargeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_info);
        // Views must be bound before requestInfo, because setView and the update callbacks
        // dereference these fields.
        initViews();
        requestInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void setView(final AccountInfoEntity info) {
        loadAvatar(info.getAvatarUrl(), mAvatarIV);
        mHomePageTV.setText(info.getHomePage());
        // The person-in-charge text shown here is what goChargeActivity later sends as
        // charger_name, instead of a cached value.
        mPeopleInChargeTV.setText(info.getContact());
        mBindPhoneTV.setText(info.getPhone());
        mBindEmailTV.setText(info.getEmail());
        mLocationTV.setText(info.getPlaceStr());
        mPositionTV.setText(info.getPosTitle());

        // These rows are looked up on each call rather than kept as fields, and each enter-type
        // branch sets their visibility.
        RelativeLayout departmentNameRL = findViewById(R.id.department_name_rl);
        RelativeLayout nicknameRL = findViewById(R.id.nickname_rl);
        RelativeLayout hospitalNameRL = findViewById(R.id.hospital_name_rl);
        // The enter type is turned into an int so it can match the ENTER_TYPE constants. An
        // unmatched value falls to default, which leaves the layout's own visibility and title.
        int enterType = Integer.valueOf(info.getEnterType());
        switch (enterType) {
            // Company: the department, nickname and hospital rows hide and the generic name row
            // shows with the enterprise label. The intro row becomes visible and tappable, the
            // position row hides, and the person-in-charge row gains its arrow and listener.
            case AccountInfoEntity.ENTER_TYPE_COMPANY://企业
                // The title is the agencyInfo_page_title format filled with the kind's label, here
                // the company label.
                mTopBar.setTitle(getString(R.string.agencyInfo_page_title, getString(R.string
                                                                                             .enter_type_company)));
                departmentNameRL.setVisibility(View.GONE);
                nicknameRL.setVisibility(View.GONE);
                hospitalNameRL.setVisibility(View.GONE);

                enterpriseNameRL.setVisibility(View.VISIBLE);
                TextView companyTipsTV = enterpriseNameRL.findViewById(R.id.tag_tips);
                TextView companyTV = enterpriseNameRL.findViewById(R.id.name_tv);
                companyTipsTV.setText(getString(R.string.enterprise_name));
                companyTV.setText(info.getRealName());

                //单位介绍
                infoNameRL.setVisibility(View.VISIBLE);
                infoNameRL.setOnClickListener(this);
                TextView introTV = infoNameRL.findViewById(R.id.intro);
                TextView introContentTV = infoNameRL.findViewById(R.id.intro_tv);
                introTV.setText(getString(R.string.introduction_enterprise));
                introContentTV.setText(info.getIntro());
                //企业代表
                findViewById(R.id.position_rl).setVisibility(View.GONE);
                //负责人更改项
                findViewById(R.id.people_in_charge_arrow).setVisibility(View.VISIBLE);
                findViewById(R.id.people_in_charge_rl).setOnClickListener(this);
                break;
            // Hospital: the real name goes into the hospital-name row, the department and nickname
            // rows hide, and the job-title row shows. The intro and person in charge get no
            // listeners.
            case AccountInfoEntity.ENTER_TYPE_HOSPITAL://医院
                mTopBar.setTitle(getString(R.string.agencyInfo_page_title, getString(R.string
                                                                                             .enter_type_hospital)));
                mHospitalNameTV.setText(info.getRealName());
                departmentNameRL.setVisibility(View.GONE);
                nicknameRL.setVisibility(View.GONE);
                findViewById(R.id.job_title_rl).setVisibility(View.VISIBLE);
                TextView jobTitleTV = findViewById(R.id.job_title_tv);
                jobTitleTV.setText(info.getJobTitle());
                break;
            // Section: no row is hidden. The department name, the nickname (holding the real name)
            // and the parent hospital are all filled.
            case AccountInfoEntity.ENTER_TYPE_SECTION://科室
                mTopBar.setTitle(getString(R.string.agencyInfo_page_title, getString(R.string
                                                                                             .enter_type_section)));
                mDepartmentNameTV.setText(info.getDivisionName());
                mNicknameTV.setText(info.getRealName());
                mHospitalNameTV.setText(info.getHospital());
                break;
            // Lab repeats the company branch step for step, including the enterprise-name and
            // intro labels.
            case AccountInfoEntity.ENTER_TYPE_LAB://实验室
                mTopBar.setTitle(getString(R.string.agencyInfo_page_title, getString(R.string
                                                                                             .enter_type_lab)));
                departmentNameRL.setVisibility(View.GONE);
                nicknameRL.setVisibility(View.GONE);
                hospitalNameRL.setVisibility(View.GONE);

                enterpriseNameRL.setVisibility(View.VISIBLE);
                TextView enterpriseTipsTV = enterpriseNameRL.findViewById(R.id.tag_tips);
                TextView enterpriseTV = enterpriseNameRL.findViewById(R.id.name_tv);
                enterpriseTipsTV.setText(getString(R.string.enterprise_name));
                enterpriseTV.setText(info.getRealName());

                //单位介绍
                infoNameRL.setVisibility(View.VISIBLE);
                infoNameRL.setOnClickListener(this);
                TextView enterpriseIntroTV = infoNameRL.findViewById(R.id.intro);
                TextView enterpriseIntroContentTV = infoNameRL.findViewById(R.id.intro_tv);
                enterpriseIntroTV.setText(getString(R.string.introduction_enterprise));
                enterpriseIntroContentTV.setText(info.getIntro());
                //企业代表
                findViewById(R.id.position_rl).setVisibility(View.GONE);
                //负责人更改项
                findViewById(R.id.people_in_charge_arrow).setVisibility(View.VISIBLE);
                findViewById(R.id.people_in_charge_rl).setOnClickListener(this);
                break;
            default:
                break;
        }

        // 0 shows the bind label and clears the flag, and 1 shows the unbind label and sets it.
        // Any other value leaves both untouched.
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
