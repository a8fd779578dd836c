/*
 * Shows the static activity_intro layout, with a top bar whose left button closes the screen.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class IntroActivity extends BaseActivity{

    private void initViews() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {
            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });
        UIUtils.getScreenWidth(IntroActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after setContentView so findViewById can locate the top bar in the
        // inflated layout.
        setContentView(R.layout.activity_intro);

        initViews();
    }

}
