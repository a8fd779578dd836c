/*
 * Shows two swipeable list pages, pending and processed, in a ViewPager that stays in step with a
 * two-button RadioGroup and a cursor image sliding under the tabs. Tapping a radio button sets the
 * pager page. Swiping checks the matching button and records the visible fragment in mFragment.
 * The right navigation button toggles a popup whose sort choices re-request data on that recorded
 * fragment, so the popup always acts on the page in view.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.BaseEmployeePaidFrament;
import com.brivilio.novelfull.fragment.EmployeePaidPendingFragment;
import com.brivilio.novelfull.fragment.EmployeePaidProcessedFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.PayForEmployeePop;

import java.util.ArrayList;

public class EmployeePaidActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        TopNavigationBar.OnRightBtnClickedListener {

    private TopNavigationBar mBar;

    private ViewPager mViewPager;

    private RadioGroup mRadioGroup;

    private ImageView mCursorIm;

    private PayForEmployeePop mPayForEmployeePop;

    private RadioButton mPendingRb;

    private RadioButton mProcessedRb;

    /**
     * Built once in onCreate with index 0 pending and index 1 processed, matching PAGE_1 and
     * PAGE_2. This same list instance is handed to the pager adapter, so the adapter's positions
     * and the page listener's indices refer to the same fragments.
     */
    private ArrayList<BaseEmployeePaidFrament> mFragments = new ArrayList<BaseEmployeePaidFrament>();

    /**
     * Width returned by UIUtils.setCursorIm for PAGE_COUNT pages. It is used as the per-page step
     * when the cursor is laid out during a scroll.
     */
    private int mCursorImWidth;

    private boolean mIsFirstIn = true;

    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;
    private static final int PAGE_COUNT = 2;

    /**
     * Fragment of the visible page. It starts as page 0 and is reassigned only from mFragments in
     * onPageSelected, so it always holds one of the two list entries.
     */
    private BaseEmployeePaidFrament mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_paid);
        // The order of these two adds fixes the page indices used everywhere else.
        mFragments.add(new EmployeePaidPendingFragment());
        mFragments.add(new EmployeePaidProcessedFragment());
        mFragment = mFragments.get(PAGE_1);
        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);
        mBar.setRightBtnOnClickedListener(this);
        mCursorIm = (ImageView) findViewById(R.id.video_space_cursor_im);
        mCursorImWidth = UIUtils.setCursorIm(this, mCursorIm, PAGE_COUNT);
        mRadioGroup = (RadioGroup) findViewById(R.id.video_space_rg);
        mPendingRb = (RadioButton) findViewById(R.id.pending_rb);
        mProcessedRb = (RadioButton) findViewById(R.id.processed_rb);
        initViewPager();
        initPopupWindow();
        // Attached last because the listener calls mViewPager, which initViewPager has set by this
        // point.
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // PAGE_1 is 0 here. ViewPager raises limits below 1 to its default of 1, so with only two
        // pages the neighbouring page stays kept.
        mViewPager.setOffscreenPageLimit(PAGE_1);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    private void initPopupWindow() {
        mPayForEmployeePop = new PayForEmployeePop(this);
        mPayForEmployeePop.setOnItemClickedListener(new PayForEmployeePop.OnItemClickedListener() {
            @Override
            public void onSortByCountClicked() {
                // mFragment is only ever one of the two list entries, so anything that is not the
                // processed fragment is the pending one, and the cast in the else branch holds.
                if (mFragment instanceof EmployeePaidProcessedFragment) {
                    ((EmployeePaidProcessedFragment) mFragment).refreshDataSortByCount();
                } else {
                    ((EmployeePaidPendingFragment) mFragment).refreshDataSortByCount();
                }
            }

            @Override
            public void onSortByNewestClicked() {
                if (mFragment instanceof EmployeePaidProcessedFragment) {
                    ((EmployeePaidProcessedFragment) mFragment).refreshDataSortByNewest();
                } else {
                    ((EmployeePaidPendingFragment) mFragment).refreshDataSortByNewest();
                }
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        showOrHidePopup();
    }

    private void showOrHidePopup() {
        // A second tap on the right button closes the open popup instead of showing it again.
        if (mPayForEmployeePop.isShowing()) {
            mPayForEmployeePop.dismiss();
        } else {
            mPayForEmployeePop.show(getContentView());
        }
    }

    private class CheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // setCurrentItem fires onPageSelected, which checks this same button again. Because it
            // is already checked, nothing changes and the two listeners stop there. Other ids are
            // ignored.
            switch (checkedId) {
                case R.id.pending_rb:
                    mViewPager.setCurrentItem(PAGE_1);
                    break;
                case R.id.processed_rb:
                    mViewPager.setCurrentItem(PAGE_2);
                    break;
            }
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The cursor moves half as far as the page scrolls. For example, on page 0 with 400 px
            // scrolled, offset is 200, so left is 200 and right is 200 plus one cursor width. At
            // rest on page 1, left is mCursorImWidth and right is twice the cursor's width.
            int offset = positionOffsetPixels / 2;
            mCursorIm.layout(offset + position * mCursorImWidth, mCursorIm.getTop(), offset
                    + (position + 1) * mCursorIm.getWidth(), mCursorIm.getBottom());
        }

        @Override
        public void onPageSelected(int position) {
            // Runs for both swipes and tab taps. It checks the matching tab and updates mFragment,
            // which the popup's sort callbacks read. Positions other than the two pages are
            // ignored.
            switch (position) {
                case PAGE_1:
                    mPendingRb.setChecked(true);
                    mFragment = mFragments.get(PAGE_1);
                    break;
                case PAGE_2:
                    mProcessedRb.setChecked(true);
                    mFragment = mFragments.get(PAGE_2);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the pre-built fragments by position from the shared list, so the page count equals
     * the list size.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<BaseEmployeePaidFrament> fragmentsList;

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MessagePagerAdapter(FragmentManager fm, ArrayList<BaseEmployeePaidFrament> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance instead of creating one, so the same objects in
            // mFragments are the ones the pager shows.
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

}
