/*
 * Picks the recipients of a message in a two-page pager, with both fragments created with the
 * TYPE_NEIXUN request type. Page 0 selects departments from the caller's "department_data" and
 * page 1 selects members. Confirming on the department page returns departments and members
 * together, while confirming on the member page returns members only; both results are array
 * extras sent with RESULT_OK. Restored fragments replace the freshly built ones before the
 * callbacks are attached. A true "is_select_transmit_task_obj" extra swaps the title and the tab
 * labels to the transmit-task texts.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SelectObjectSendMsgActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener {

    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;
    private static final int PAGE_COUNT = 2;

    private TaskSelectObjectByDepartmentFragment fragmentDepartment;
    private TaskSelectObjectByMemberFragment fragmentMember;
    private TopNavigationBar mBar;
    private ImageView cursorIm;
    private RadioGroup rg;
    private RadioButton rb1, rb2;
    private TextView mConfrimText;
    /**
     * Cursor step per page from UIUtils.setCursorIm for PAGE_COUNT pages; onPageScrolled
     * multiplies it by the page index.
     */
    private int mCursorImWidth;
    /**
     * Shared by reference with the adapter: index 0 is the department page and index 1 the member
     * page.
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

    public List<MemberEntity> getSelectedMembers() {
        return fragmentMember.getSelectedMembers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task_object_neixun);


        // Built on every onCreate; the restored instances looked up below take their place when
        // present, and the fresh ones are then dropped.
        fragmentDepartment = new TaskSelectObjectByDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.Request.TYPE_NEIXUN);
        bundle.putParcelableArrayList("department_data",
                getIntent().getParcelableArrayListExtra("department_data"));
        fragmentDepartment.setArguments(bundle);

        fragmentMember = new TaskSelectObjectByMemberFragment();
        bundle = new Bundle();
        bundle.putInt("typeMember", TaskSelectObjectByMemberFragment.Request.TYPE_NEIXUN);
        fragmentMember.setArguments(bundle);
        // After a re-creation the pager shows the restored pages, so the callbacks go to those.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + PAGE_1);
        if (restored != null) {
            fragmentDepartment = (TaskSelectObjectByDepartmentFragment) restored;
        }
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + PAGE_2);
        if (restored != null) {
            fragmentMember = (TaskSelectObjectByMemberFragment) restored;
        }

        // Added after the restore lookup, so the adapter's list holds the same instances that
        // receive the callbacks.
        mFragments.add(fragmentDepartment);
        mFragments.add(fragmentMember);

        fragmentDepartment.setOnConfirmCallBack(new TaskSelectObjectByDepartmentFragment.OnConfirmCallBack() {
            @Override
            public void onConfirmSelect() {
                Intent intent = new Intent();
                // Each empty side just leaves out its extra, so confirming with nothing picked
                // still returns RESULT_OK with an intent that has no extras.
                List<DepartmentEntity> departmentList = fragmentDepartment.getSelectedDepartment();
                if (departmentList.size() > 0) {
                    DepartmentEntity[] departments = new DepartmentEntity[departmentList.size()];
                    for (int i = 0; i < departmentList.size(); i++) {
                        departments[i] = departmentList.get(i);
                    }
                    intent.putExtra("departments", departments);
                }
                // Reads the member page through the field, so a selection made there is included
                // when confirming on the department page.
                List<MemberEntity> memberList = fragmentMember.getSelectedMembers();
                if (memberList.size() > 0) {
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

        fragmentMember.setOnMemberConfirmCallBack(new TaskSelectObjectByMemberFragment.OnMemberConfirmCallBack() {
            @Override
            public void ConfirmSelect() {
                // Returns members only; with none picked, the intent has no extras but the result
                // is still RESULT_OK.
                List<MemberEntity> memberList = fragmentMember.getSelectedMembers();
                Intent intent = new Intent();
                if (memberList.size() > 0) {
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

        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);

        cursorIm = (ImageView) findViewById(R.id.cursor_im);
        mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);

        // No tab is checked here, so the starting check comes from the layout while the pager
        // opens on page 0.
        rg = (RadioGroup) findViewById(R.id.rg);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);

        initViewPager();
        // Attached after initViewPager, because the listener calls viewPager.
        rg.setOnCheckedChangeListener(new CheckListener());
        mConfrimText = (TextView) findViewById(R.id.confirm_text);
        mConfrimText.setOnClickListener(this);

        // 判断是否是转发任务
        boolean isTransmitTask = getIntent().getBooleanExtra("is_select_transmit_task_obj", false);
        if (isTransmitTask) {
            mBar.setTitle(getString(R.string.task_member_task_object));
            rb1.setText(getString(R.string.task_select_department));
            rb2.setText(getString(R.string.task_select_person));
        }
    }

    @Override
    public void onLeftBtnClicked() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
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
            // The cast requires cursor_im to sit in a LinearLayout in
            // activity_select_task_object_neixun. For example, with a step of 540 on page 0 and
            // 300 pixels dragged, the margin is 0 + 150 = 150.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorIm.getLayoutParams();
            params.leftMargin = position * mCursorImWidth + halfOffset;
            cursorIm.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab in step with swipes; the resulting check change reaches CheckListener,
            // which asks for the page already shown.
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

    @Override
    public void onClick(View v) {
    }
}
