/*
 * Presents a swipeable guide of full-screen images with a row of indicator dots and an entry
 * button that appears only on the last page. Pressing the button opens the main activity unless
 * the launching intent sets "is_to_main_activity" to false, and then closes the guide.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity {
    private static final int VIEW_COUNT = 4;
    private int mImIndicator;
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private ImageView[] mDotIms;
    private Button mAccessBtn;

    /**
     * Builds one page as an ImageView filling the pager and stretched to fit in both directions.
     */
    private View getView(int res) {
        ImageView view = new ImageView(this);
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = ViewPager.LayoutParams.MATCH_PARENT;
        lp.height = ViewPager.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        view.setImageResource(res);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    /**
     * VIEW_COUNT must not exceed the number of drawables in the array, or indexing goes past its
     * end.
     */
    private List<View> getViews() {
        List<View> views = new ArrayList<>();
        int[] images = {R.drawable.guide_pic_1, R.drawable.guide_pic_2, R.drawable.guide_pic_3, R.drawable.guide_pic_4};

        for (int index = 0; index < VIEW_COUNT; index++) {
            views.add(getView(images[index]));
        }

        return views;
    }

    /**
     * With fewer than two pages no dots are built and mDotIms stays null. Otherwise each dot gets
     * 5dp of padding on each side and the first is marked selected.
     */
    private void initDotViews(int size) {
        if (size < 2) {
            return;
        }

        int rightPadding = UIUtils.dip2px(this, 5);
        mDotIms = new ImageView[size];

        for (int i = 0; i < mDotIms.length; i++) {
            mDotIms[i] = new ImageView(this);
            mDotIms[i].setPadding(rightPadding, 0, rightPadding, 0);

            mIndicatorLayout.addView(mDotIms[i]);
        }

        setImgSelected(0);
    }

    private void initViews() {
        mViewPager = findViewById(R.id.view_pager);
        mIndicatorLayout = findViewById(R.id.indicator_layout);
        mAccessBtn = findViewById(R.id.access_btn);

        mAccessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra defaults to true, so a caller that sets nothing is sent on to the main
                // activity.
                boolean isToMainActivity = getIntent().getBooleanExtra("is_to_main_activity", true);
                if (isToMainActivity) {
                    PageSwitch.go2MainActivity(UserGuideActivity.this);
                }
                UserGuideActivity.this.finish();
            }
        });

        mViewPager.setAdapter(new ViewPagerAdapter(getViews()));
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        initDotViews(VIEW_COUNT);
    }

    /**
     * Marks the dot at the given index as checked and resets all the others to the default image.
     */
    private void setImgSelected(int index) {
        mImIndicator = index;
        for (int i = 0; i < mDotIms.length; i++) {
            mDotIms[index].setImageResource(R.drawable.ad_dot_checked);
            if (index != i) {
                mDotIms[i].setImageResource(R.drawable.ad_dot_default);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initViews();
    }

    /**
     * Pages are built once and reused. instantiateItem adds the stored view and returns it as its
     * key, and destroyItem removes the same view, so the pager keeps each one alive.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public ViewPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return (null != pageViews) ? pageViews.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        /**
         * Key and view are the same object, so an identity check is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Moves the selected dot, and shows the entry button only on the final page. Example: with
         * VIEW_COUNT 4, position 3 shows the button and positions 0 to 2 hide it.
         */
        @Override
        public void onPageSelected(int position) {
            setImgSelected(position);

            if (position == VIEW_COUNT - 1) {
                mAccessBtn.setVisibility(View.VISIBLE);
            } else {
                mAccessBtn.setVisibility(View.GONE);
            }
        }
    }
}
