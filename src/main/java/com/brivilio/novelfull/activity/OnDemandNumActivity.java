/*
 * Hosts a single OnDemandNumFragment under a top navigation bar whose left button closes the
 * screen. The "date" extra from the launching intent is handed to the fragment as its "date"
 * argument.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.OnDemandNumFragment;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class OnDemandNumActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    /**
     * The date travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    private void addFragment(String date) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new OnDemandNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        ft.add(R.id.replaced_layout, fragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand_num);
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        // If the intent carries no "date" extra, this is null and the fragment receives a null
        // date.
        String date = getIntent().getStringExtra("date");
        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy in replaced_layout.
        if (savedInstanceState == null) {
            addFragment(date);
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
