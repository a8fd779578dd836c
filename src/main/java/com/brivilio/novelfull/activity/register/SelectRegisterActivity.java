/*
 * Entry screen for choosing what kind of account to register. Each organisation kind creates a
 * RegisterEntity carrying a numeric type and opens EnterpriseRegisterActivity with it. The
 * individual choice opens PersonalRegisterActivity without an entity, and the quick-login choice
 * simply closes the screen. The screen observes the shared Session and closes itself when the exit
 * action arrives.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class SelectRegisterActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        View.OnClickListener, Observer {

    /**
     * Quick-login link; a tap on it finishes this screen.
     */
    private TextView login_fast;

    private RelativeLayout rl_register_laboratory, //实验室
            rl_register_enterprise,               //企业
            rl_register_hospital,                 // 医院
            rl_register_departments,               //研究院（所）
            rl_register_person;                   // 医生（自然人）


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observes the shared Session so update() can close this screen when registration ends;
        // onDestroy removes it.
        Session.getInstance().addObserver(this);
        setContentView(R.layout.activity_select_register);
        Session.getInstance().addObserver(this);
        final TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        login_fast = (TextView) findViewById(R.id.login_quickly);
        rl_register_laboratory = (RelativeLayout) findViewById(R.id.register_laboratory);
        rl_register_enterprise = (RelativeLayout) findViewById(R.id.register_enterprise);
        rl_register_hospital = (RelativeLayout) findViewById(R.id.register_hospital);
        rl_register_departments = (RelativeLayout) findViewById(R.id.register_departments);
        rl_register_person = (RelativeLayout) findViewById(R.id.register_person);
        rl_register_laboratory.setOnClickListener(this);
        rl_register_enterprise.setOnClickListener(this);
        rl_register_hospital.setOnClickListener(this);
        rl_register_departments.setOnClickListener(this);
        rl_register_person.setOnClickListener(this);
        login_fast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Type values by kind: laboratory 4, enterprise 2, hospital 3, research institute 5. The
        // other selection screen uses the same values.
        switch (v.getId()) {

            //实验室
            case R.id.register_laboratory:
                openEnterpriseRegisterActivity(4);
                break;
            //企业
            case R.id.register_enterprise:
                openEnterpriseRegisterActivity(2);
                break;
            //医院
            case R.id.register_hospital:
                openEnterpriseRegisterActivity(3);
                break;
            //研究院（所）
            case R.id.register_departments:
                openEnterpriseRegisterActivity(5);
                break;
            //个人（自然人）
            case R.id.register_person:
                openActivity(PersonalRegisterActivity.class);
                break;
            //快速登录
            case R.id.login_quickly:
                finish();
                break;
        }
    }

    /**
     * Each organisation registration starts from a fresh entity holding only the type, put under
     * "register", the key the later screens read.
     */
    private void openEnterpriseRegisterActivity(int type) {
        RegisterEntity entity = new RegisterEntity(type);
        Bundle bundle = new Bundle();
        bundle.putParcelable("register", entity);
        openActivity(EnterpriseRegisterActivity.class, bundle);
    }

    @Override
    public void update(Observable observable, Object data) {
        SessionInfo session = (SessionInfo) data;
        switch (session.getAction()) {
            // request to close the registration screens
            case Session.ACTION_EXIT_REGISTER_ACTIVITYS:
                finish();
                break;
        }
    }
}
