/*
 * Hosts EmployeeOnDemandNumFragment under a top bar and passes it the "date" extra and the
 * "courses" flag from the intent. The flag also picks the title, between course details and
 * on-demand count details. The back button finishes the activity.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.EmployeeOnDemandNumFragment;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class EmployeeOnDemandActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand_num);
        // The "courses" flag picks both the title and the fragment mode.
        boolean isCourses = getIntent().getBooleanExtra("courses", false);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setTitle(isCourses ? "课程详情" : "点播量详情");
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(getIntent().getStringExtra("date"), isCourses);
        }

    }

    /**
     * The arguments are set before the transaction commits, so the fragment can read them when it
     * is created. A missing "date" extra is passed on as null.
     */
    private void addFragment(String date, boolean isCourses) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new EmployeeOnDemandNumFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putBoolean("courses", isCourses);
        fragment.setArguments(args);
        transaction.add(R.id.replaced_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
