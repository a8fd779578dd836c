/*
 * Lets the user pick a unit kind from a circular menu and opens the matching registration screen.
 * Menu taps are matched by view id: one opens PersonalRegisterActivity, and the rest create a
 * RegisterEntity with a type value (2, 3, 4 or 5) and open EnterpriseRegisterActivity.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.circlemenu.CircleLayout;

/**
 * 您的单位性质？
 */

public class SelectRegisterRoleActivity extends BaseActivity implements CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener, TopNavigationBar.OnLeftBtnClickedListener {


    /**
     * Source of both the selection and the click callbacks; only clicks lead anywhere.
     */
    private CircleLayout circleMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_register_role);
        final TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        circleMenu = (CircleLayout) findViewById(R.id.main_circle_layout);
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        // The back-to-login text and the left navigation button both just finish this screen.
        findViewById(R.id.back_login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemSelected(View view, int position, long id, String label) {
    }

    @Override
    public void onItemClick(View view, int position, long id, String label) {
        if (id == R.id.role_one_ry_layout) {
            openActivity(PersonalRegisterActivity.class);
        } else if (id == R.id.role_two_company_layout) {
            openEnterpriseRegisterActivity(2);
        } else if (id == R.id.role_three_hospital_layout) {
            openEnterpriseRegisterActivity(3);
        } else if (id == R.id.role_four_hospital_layout) {
            openEnterpriseRegisterActivity(5);
        } else if (id == R.id.role_five_hospital_layout) {
            openEnterpriseRegisterActivity(4);
        }
    }


    /**
     * 跳转企业注册界面
     */
    private void openEnterpriseRegisterActivity(int type){
        RegisterEntity entity = new RegisterEntity(type);
        Bundle bundle = new Bundle();
        bundle.putParcelable("register", entity);
        openActivity(EnterpriseRegisterActivity.class, bundle);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
