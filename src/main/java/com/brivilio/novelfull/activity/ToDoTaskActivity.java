/*
 * Shows two task lists in a ViewPager, one TaskFragment per page, told apart only by the "action"
 * argument ("getCommonTask" or "getSOPTask"). A pair of radio buttons and the pager drive each
 * other: checking a button moves the pager, and a page change checks the matching button. A cursor
 * image under the tabs slides with the scroll offset. The page shown first comes from the
 * "is_show_sop_tag" extra.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.TaskFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class ToDoTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    /**
     * List order is page order, so index 0 must stay the common list and index 1 the SOP list to
     * match PAGE_1 and PAGE_2.
     */
    private ArrayList<Fragment> mTaskFragments = new ArrayList<>();
    private ImageView mCursorIm;
    /**
     * Per-tab width returned by UIUtils.setCursorIm for two tabs, used as the cursor's step per
     * page.
     */
    private int mCursorImWidth;
    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private RadioButton mCommonTaskRb, mSopTaskRb;
    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;

    private TaskFragment mCommonTaskFragment;
    private TaskFragment mSOPTaskFragment;

    /**
     * One flag per page, indexed by PAGE_1/PAGE_2; onCreate sets the flag of the page shown first.
     */
    private boolean[] mIsPageLoad = new boolean[2];

    private void initCursorIm() {
        mCursorIm = (ImageView) findViewById(R.id.message_cursor_im);
        mCursorImWidth = UIUtils.setCursorIm(this, mCursorIm, 2);
    }

    private void initViewPager() {
        mCommonTaskFragment = new TaskFragment();
        Bundle bundle = new Bundle();
        // The "action" string is the only thing that makes the two TaskFragment instances differ.
        bundle.putString("action", "getCommonTask");
        mCommonTaskFragment.setArguments(bundle);

        mSOPTaskFragment = new TaskFragment();
        Bundle sopBundle = new Bundle();
        sopBundle.putString("action", "getSOPTask");
        mSOPTaskFragment.setArguments(sopBundle);

        mTaskFragments.add(mCommonTaskFragment);
        mTaskFragments.add(mSOPTaskFragment);
        mViewPager = (ViewPager) findViewById(R.id.task_view_pager);
        TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), mTaskFragments);
        mViewPager.setAdapter(adapter);
        // With two pages and a limit of 1, the page next to the current one is kept alive as well,
        // so both fragments stay created.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        TopNavigationBar tnb = findViewById(R.id.top_navigation_bar);
        tnb.setLeftBtnOnClickedListener(this);
        initCursorIm();
        initViewPager();

        // The radio buttons are found before setCurrentItem below, because moving to PAGE_2 fires
        // onPageSelected, which checks mSopTaskRb. That check then triggers CheckListener, which
        // asks the pager for the page it is already on.
        mRadioGroup = (RadioGroup) findViewById(R.id.task_rg);
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());
        mCommonTaskRb = (RadioButton) findViewById(R.id.common_task_rb);
        mSopTaskRb = (RadioButton) findViewById(R.id.sop_task_rb);
        if (getIntent().getBooleanExtra("is_show_sop_tag", false)) {
            mViewPager.setCurrentItem(PAGE_2);
            mIsPageLoad[PAGE_2] = true;
        } else {
            mViewPager.setCurrentItem(PAGE_1);
            mIsPageLoad[PAGE_1] = true;
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private class TaskPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        /**
         * Keeps a reference to the caller's list rather than a copy, so the activity's
         * mTaskFragments backs the pager directly.
         */
        public TaskPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragmentsList = fragments;
        }

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the default, which reports each page as unchanged, so existing fragments
            // are kept when the data set is refreshed.
            return super.getItemPosition(object);
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
            // The margin is the page index plus the fraction scrolled, times the tab width. For a
            // width of 200, position 0 with offset 0.5 gives 100, and position 1 with offset 0
            // gives 200.
            params.leftMargin = (int) (position * mCursorImWidth + mCursorImWidth * positionOffset);
            mCursorIm.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than the two pages are ignored.
            if (position == ToDoTaskActivity.PAGE_1) {
                mCommonTaskRb.setChecked(true);
            } else if (position == ToDoTaskActivity.PAGE_2) {
                mSopTaskRb.setChecked(true);
            }
        }
    }

    // 监听任务类型单选按钮，切换到对应页面
    private class CheckListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * The pager call only switches the page; onPageSelected then re-checks the same button,
         * and the radio group does not report a check on a button that is already checked.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checked ids other than the two task buttons leave the pager where it is.
            switch (checkedId) {
                case R.id.common_task_rb:
                    mViewPager.setCurrentItem(PAGE_1);
                    break;
                case R.id.sop_task_rb:
                    mViewPager.setCurrentItem(ToDoTaskActivity.PAGE_2);
                    break;
            }
        }
    }
}
