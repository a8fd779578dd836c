/*
 * Lets the user pick task targets either by department (page 0, fed the caller's
 * "department_data") or by member (page 1), then returns them to the calling activity. Each page's
 * confirm callback copies its selection into an array extra, "departments" or "members", sets
 * RESULT_OK and finishes. onCreate first looks up fragments the FragmentManager restored under the
 * pager's tags and builds new ones only when none exist, so the callbacks attach to the instances
 * the pager will show. The tabs, the pager and the sliding cursor stay in sync through
 * CheckListener and MyPageChangeListener.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择任务对象(人、部门)
 */
public class SelectMemberTaskObjectActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final int PAGE_1 = 0;

    private static final int PAGE_2 = 1;

    private static final int PAGE_COUNT = 2;

    private TaskSelectObjectByDepartmentFragment mFragmentDepartment;
    private TaskSelectObjectByMemberFragment mFragmentMember;
    private TopNavigationBar mBar;
    private ImageView cursorIm;
    private RadioGroup rg;
    private RadioButton rb1, rb2;

    /**
     * Cursor step per page from UIUtils.setCursorIm; onPageScrolled multiplies it by the page
     * index.
     */
    private int mCursorImWidth;


    /**
     * Filled in onCreate with the department page first, so list index equals page index; the
     * adapter holds this same list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager viewPager;

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        MessagePagerAdapter mAdapter = new MessagePagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mAdapter);
        // ViewPager raises any limit below one to one, so both pages stay created.
        viewPager.setOffscreenPageLimit(PAGE_1);
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Returns the member fragment's current selection, the same list its confirm callback reads.
     */
    public List<MemberEntity> getSelectedMembers() {
        return mFragmentMember.getSelectedMembers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task_object_member);


        // After re-creation, FragmentPagerAdapter reattaches its saved fragments by this tag and
        // does not call getItem again, so reusing them keeps the callbacks below on the fragments
        // actually shown.
        mFragmentDepartment = (TaskSelectObjectByDepartmentFragment) getSupportFragmentManager()
                .findFragmentByTag(pagerTag(PAGE_1));
        if (mFragmentDepartment == null) {
            mFragmentDepartment = new TaskSelectObjectByDepartmentFragment();
            // Arguments are set only on a fresh fragment; a restored one keeps the arguments it
            // was saved with.
            Bundle bundle = new Bundle();
            bundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.Request.TYPE_MEMBER);
            bundle.putParcelableArrayList("department_data",
                    getIntent().getParcelableArrayListExtra("department_data"));
            mFragmentDepartment.setArguments(bundle);
        }

        mFragmentMember = (TaskSelectObjectByMemberFragment) getSupportFragmentManager()
                .findFragmentByTag(pagerTag(PAGE_2));
        if (mFragmentMember == null) {
            mFragmentMember = new TaskSelectObjectByMemberFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("typeMember", TaskSelectObjectByMemberFragment.Request.TYPE_MEMBER);
            mFragmentMember.setArguments(bundle);
        }

        // Set on both fresh and restored instances, on every onCreate.
        mFragmentMember.setOnMemberConfirmCallBack(new TaskSelectObjectByMemberFragment.OnMemberConfirmCallBack() {
            @Override
            public void ConfirmSelect() {
                List<MemberEntity> memberList = mFragmentMember.getSelectedMembers();

                // With nothing picked, it shows a toast and stays open without setting a result.
                if (memberList.size() == 0){
                    SelectMemberTaskObjectActivity.this.showToast(R.string.notice_please_select_member, false);
                    return;
                }
                Intent intent = new Intent();
                if (memberList.size() > 0) {
                    // For example, two picked members become a two-element array under "members".
                    MemberEntity[] members = new MemberEntity[memberList.size()];
                    for (int i = 0; i < memberList.size(); i++) {
                        members[i] = memberList.get(i);
                    }
                    intent.putExtra("members", members);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Order matters: index 0 must be the department fragment to match PAGE_1 and
        // pagerTag(PAGE_1).
        mFragments.add(mFragmentDepartment);
        mFragments.add(mFragmentMember);

        mFragmentDepartment.setOnConfirmCallBack(new TaskSelectObjectByDepartmentFragment.OnConfirmCallBack() {
            @Override
            public void onConfirmSelect() {
                Intent intent = new Intent();
                List<DepartmentEntity> departmentList = mFragmentDepartment.getSelectedDepartment();
                // An empty department selection still returns RESULT_OK, just without a
                // "departments" extra.
                if (departmentList.size() > 0) {
                    DepartmentEntity[] departments = new DepartmentEntity[departmentList.size()];
                    for (int i = 0; i < departmentList.size(); i++) {
                        departments[i] = departmentList.get(i);
                    }
                    intent.putExtra("departments", departments);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);

        cursorIm = (ImageView) findViewById(R.id.cursor_im);
        mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);

        rg = (RadioGroup) findViewById(R.id.rg);
        // Checked before CheckListener exists, because the listener uses viewPager, which is set
        // only in initViewPager; the pager's default page 0 already matches rb1.
        rg.check(R.id.rb1);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);

        initViewPager();
        rg.setOnCheckedChangeListener(new CheckListener());
    }

    @Override
    public void onLeftBtnClicked() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * Builds the tag FragmentPagerAdapter gives each page: "android:switcher:", the pager's view
     * id and the item id, which by default is the position.
     */
    private static String pagerTag(int position) {
        return "android:switcher:" + R.id.viewPager + ":" + position;
    }


    /**
     * Serves pages from the given list by position; getItem runs only for pages the
     * FragmentManager does not already hold under their tag.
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

        @Override
        public int getItemPosition(Object object) {
            // Keeps the default POSITION_UNCHANGED, so notifyDataSetChanged would not replace
            // existing pages.
            return super.getItemPosition(object);
        }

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
            int halfOffset = positionOffsetPixels / 2;// 页卡1 -> 页卡2 偏移量
            // The cast requires cursor_im's parent in activity_select_task_object_member to be a
            // RelativeLayout. For example, with a step of 360 on page 1 and 100 pixels dragged,
            // the margin is 360 + 50 = 410.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorIm.getLayoutParams();
            params.leftMargin = position * mCursorImWidth + halfOffset;
            cursorIm.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Re-checking a tab fires CheckListener, which asks the pager for the page it already
            // shows.
            switch (position) {
                case PAGE_1:

                    rb1.setChecked(true);
                    break;
                case PAGE_2:
                    rb2.setChecked(true);
                    break;
            }
        }
    }

    private class CheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tab clicks drive the pager; ids other than rb1 and rb2 are ignored.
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
