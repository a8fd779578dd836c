/*
 * Shows the about screen, turning four rows into links to the intro, contact, advice and user
 * guide screens, and starts a version check as soon as the screen is built. onCreate sets the
 * layout and calls initViews. initViews wires the row clicks and the back button, then calls
 * checkUpdate. The check shows a progress dialog that each callback dismisses before it either
 * shows the error message or hands the server's answer to the update helper.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.UpdateInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.CheckUpdateRequest;
import com.brivilio.novelfull.util.AutoUpdateUtil;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AboutUsActivity.class.getSimpleName();

    /**
     * The entity's force field is turned into a boolean for the update helper: 0 gives false, and
     * any other value, such as 1 or 2, gives true.
     */
    private void checkUpdate() {
        showProgressDialog();
        new CheckUpdateRequest(TAG).send(new BaseDataModel.RequestCallback<UpdateInfoEntity>() {

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, false);
            }

            @Override
            public void onSuccess(UpdateInfoEntity object) {
                dismissProgressDialog();
                AutoUpdateUtil.update(object.getVersion(), AboutUsActivity.this, object.getUrl(), object.getMsg(),
                        object.getForce() != 0, true);
            }
        });
    }

    private void initViews() {
        findViewById(R.id.intro_item).setOnClickListener(this);
        findViewById(R.id.contact_us_item).setOnClickListener(this);
        findViewById(R.id.advise_item).setOnClickListener(this);
        findViewById(R.id.welcome_item).setOnClickListener(this);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {

            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });
        // The check runs each time the screen is created, after every listener is set, so any
        // dialog the update helper raises appears over a screen whose rows already respond.
        checkUpdate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.intro_item:
            openActivity(IntroActivity.class);
            break;
        case R.id.contact_us_item:
            PageSwitch.go2ContactUsActivity(this);
            break;
        case R.id.advise_item:
            openActivity(AdviseActivity.class);
            break;
        case R.id.welcome_item:
            // Started with a hand-built Intent rather than openActivity because the guide needs
            // the is_to_main_activity extra, which is set to false here.
            Intent intent = new Intent(this, UserGuideActivity.class);
            intent.putExtra("is_to_main_activity", false);
            startActivity(intent);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_comic);
        initViews();

    }
}
