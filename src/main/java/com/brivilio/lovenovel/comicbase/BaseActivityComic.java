package com.brivilio.lovenovel.comicbase;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.brivilio.novelfull.R;

/**
 * Base of the reader's screens: sets the layout from initContentView, binds its views
 * (ButterKnife), wires the shared top bar (public_sns_topbar_*) when usePublicHeader is set, then
 * runs initView and initData.
 */
public abstract class BaseActivityComic extends FragmentActivity {
    protected Activity activity;
    protected boolean usePublicHeader;
    protected boolean useBackButton;
    protected TextView titleTextView;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    /**
     * Handles a server reply (data json) for the screen.
     */
    public abstract void initInfo(String json);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(initContentView());
        ButterKnife.bind(this);
        if (usePublicHeader) {
            titleTextView = findViewById(R.id.public_sns_topbar_title);
            View back = findViewById(R.id.public_sns_topbar_back);
            if (back != null) {
                back.setVisibility(useBackButton ? View.VISIBLE : View.GONE);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
        initView();
        initData();
    }
}
