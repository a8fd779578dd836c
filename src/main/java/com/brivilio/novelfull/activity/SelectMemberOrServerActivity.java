/*
 * Hosts a two-page picker: page 0 is a SelectDepartmentFragment given the caller's
 * "department_data" list, and page 1 is a SelectMemberFragment; both are created with TYPE_MEMBER
 * request types. The intent's "tag" extra chooses the opening page and the matching radio button.
 * The radio buttons and the pager keep each other in step: CheckListener moves the pager, and
 * MyPageChangeListener re-checks the button, shows the confirm text only on the member page, and
 * slides a cursor image under the tabs during drags. onCreate must fill the fragment list before
 * calling initViewPager, because the adapter reads that list.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.SelectDepartmentFragment;
import com.brivilio.novelfull.fragment.SelectMemberFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

/**
 * 选择任务对象(人、部门)
 */
public class SelectMemberOrServerActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener {

    /**
     * Page indexes into mFragments: PAGE_1 is the department fragment and PAGE_2 the member
     * fragment; PAGE_COUNT sizes the cursor.
     */
    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;
    private static final int PAGE_COUNT = 2;

    private SelectDepartmentFragment mFragmentDepartment;
    private SelectMemberFragment mFragmentMember;
    private TopNavigationBar mBar;
    private ImageView cursorIm;
    private RadioGroup rg;
    private RadioButton rb1, rb2;
    private TextView mConfirmText;

    /**
     * Cursor step per page in pixels, as returned by UIUtils.setCursorIm for PAGE_COUNT pages;
     * onPageScrolled multiplies it by the page index.
     */
    private int mCursorImWidth;

    /**
     * 1 时默认显示第一页, 否则显示第二页
     */
    private int type;
    /**
     * Shared by reference with MessagePagerAdapter and filled in onCreate before initViewPager;
     * its order defines the page indexes.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ViewPager viewPager;

    /**
     * Needs mFragments already filled and type already read, because the adapter sizes itself from
     * the list and the opening page comes from type.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        MessagePagerAdapter mAdapter = new MessagePagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mAdapter);
        // Any type other than 1 opens the member page, including 0 when the extra is absent.
        if (type != 1) {
            viewPager.setCurrentItem(PAGE_2);
        } else {
            viewPager.setCurrentItem(PAGE_1);
        }
        // ViewPager raises any limit below one to one, so with two pages both fragments stay
        // created.
        viewPager.setOffscreenPageLimit(PAGE_1);
        // Attached after setCurrentItem, so the opening page does not pass through onPageSelected
        // and the confirm text starts with its layout visibility.
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server_member);


        mFragmentDepartment = new SelectDepartmentFragment();
        // The launching intent must carry extras; getInt returns 0 when "tag" is missing.
        type = getIntent().getExtras().getInt("tag");
        Bundle bundle = new Bundle();
        bundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.Request.TYPE_MEMBER);
        // The caller's "department_data" list goes only to the department page; the member page
        // gets no data list.
        bundle.putParcelableArrayList("department_data",
                getIntent().getParcelableArrayListExtra("department_data"));
        mFragmentDepartment.setArguments(bundle);

        mFragmentMember = new SelectMemberFragment();
        bundle = new Bundle();
        bundle.putInt("typeMember", TaskSelectObjectByMemberFragment.Request.TYPE_MEMBER);
        mFragmentMember.setArguments(bundle);

        mFragments.add(mFragmentDepartment);
        mFragments.add(mFragmentMember);

        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);

        cursorIm = (ImageView) findViewById(R.id.cursor_im);
        mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);
        mConfirmText = (TextView) findViewById(R.id.confirm_text);
        mConfirmText.setOnClickListener(this);
        rg= (RadioGroup) findViewById(R.id.rg);

        // Checked before CheckListener is attached, because the listener calls viewPager, which
        // initViewPager sets only afterwards.
        if (type != 1) {
            rg.check(R.id.rb2);
        }else{
            rg.check(R.id.rb1);
        }
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);

        initViewPager();
        // From here on, each control drives the other: a tab check moves the pager and a page
        // change checks the tab, and the round trip ends once the pager is already on the
        // requested page.
        rg.setOnCheckedChangeListener(new CheckListener());
    }

    @Override
    public void onLeftBtnClicked() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }


    /**
     * Serves pages straight from the given list by position; getItem runs only for pages the
     * FragmentManager does not already hold.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        public MessagePagerAdapter(FragmentManager fm) {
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

        /**
         * Keeps the default POSITION_UNCHANGED, so notifyDataSetChanged would not replace pages
         * that already exist.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to mFragments show through
         * getCount and getItem.
         */
        public MessagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page index and positionOffsetPixels the drag offset; only half
            // the offset moves the cursor. For example, with width 540, page 0 and offset 400,
            // leftMargin = 0 * 540 + 200 = 200.
            int halfOffset = positionOffsetPixels / 2;// 页卡1 -> 页卡2 偏移量
            // The cast requires cursor_im to sit in a LinearLayout in
            // activity_select_server_member.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorIm.getLayoutParams();
            params.leftMargin = position * mCursorImWidth + halfOffset;
            cursorIm.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Only the member page shows the confirm text; positions other than 0 and 1 change
            // nothing.
            switch (position) {
                case PAGE_1:

                    rb1.setChecked(true);
                    mConfirmText.setVisibility(View.GONE);
                    break;
                case PAGE_2:
                    rb2.setChecked(true);
                    mConfirmText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Maps each tab button to its page; other ids are ignored.
     */
    private class CheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb1:
                    viewPager.setCurrentItem(PAGE_1);
                    break;
                case R.id.rb2:
                    viewPager.setCurrentItem(PAGE_2);
                    break;
            }
        }
    }
}
