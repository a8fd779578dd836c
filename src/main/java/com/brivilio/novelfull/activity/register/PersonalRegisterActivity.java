/*
 * Handles the first step of personal registration. The user picks one of four radio options, and
 * Next sets a personal type code on a RegisterEntity and opens the matching screen. The first
 * option goes to PersonalRegisterTypeActivity, and the other three go to
 * PersonalRegisterType2Activity. The screen finishes when Session broadcasts the exit-register
 * action.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class PersonalRegisterActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        Observer {
    /**
     * There is one entity per screen instance, built with 1 and reused on every Next press. Only
     * its personal type changes between launches.
     */
    private RegisterEntity mRegisterEntity = new RegisterEntity(1);
    /**
     * Holds the id of the checked radio button. The value 0 matches no case, so Next does nothing
     * until a button is checked.
     */
    private int mCheckedId = 0;

    private class SelectTypeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            mCheckedId = checkedId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.getInstance().addObserver(this);

        setContentView(R.layout.activity_personal_register);

        ((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);

        RadioGroup selectTypeRg = (RadioGroup) findViewById(R.id.select_resister_type_rg);
        // The listener must be set before check() so that the default selection reaches
        // mCheckedId. In the other order, mCheckedId would stay 0.
        selectTypeRg.setOnCheckedChangeListener(new SelectTypeListener());
        selectTypeRg.check(R.id.type_1_rb);

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, with type_3_rb checked, personal type "2" is set and
                // PersonalRegisterType2Activity opens.
                switch (mCheckedId) {
                case R.id.type_1_rb:
                    openRegisterTypeActivity(PersonalRegisterTypeActivity.class, "0");
                    break;
                case R.id.type_2_rb:
                    openRegisterType2Activity("1");
                    break;
                case R.id.type_3_rb:
                    openRegisterType2Activity("2");
                    break;
                case R.id.type_4_rb:
                    openRegisterType2Activity("3");
                    break;
                default:
                    break;
                }
            }
        });
    }

    private void openRegisterTypeActivity(Class<?> registerType, String personalType) {
        Bundle data = new Bundle();
        // The code is set on the shared entity just before the entity is put in the Bundle under
        // "register".
        mRegisterEntity.setPersonalType(personalType);
        data.putParcelable("register", mRegisterEntity);
        openActivity(registerType, data);
    }

    private void openRegisterType2Activity(String personalType) {
        openRegisterTypeActivity(PersonalRegisterType2Activity.class, personalType);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast assumes each Session notification carries a SessionInfo, and only the
        // exit-register action is acted on.
        SessionInfo info = (SessionInfo) data;
        switch (info.getAction()) {
        case Session.ACTION_EXIT_REGISTER_ACTIVITYS:
            finish();
            break;
        default:
            break;
        }
    }
}
