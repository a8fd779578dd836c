/*
 * Hosts two selection pages in a ViewPager, a department picker first and a person picker second,
 * with a radio group as tabs and an image cursor that slides under them. The "tag" extra picks the
 * starting page: 1 opens the department page, any other value the person page. Tab clicks move the
 * pager through CheckListener, and page changes check the matching radio button through
 * MyPageChangeListener, which also moves the cursor while dragging. Both listeners are attached
 * after the initial tab and page are set, so that setup triggers neither.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.SelectDepartmentFragment;
import com.brivilio.novelfull.fragment.SelectPersonFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class SelectMemberOrDepartmentActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener
{
    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;
    private static final int PAGE_COUNT = 2;

    /**
     * Value of the "tag" extra; getExtras is dereferenced directly, so the starting intent must
     * carry extras.
     */
    private int type;


    private ViewPager viewPager;
    private RadioGroup rg;
    /**
     * Returned by UIUtils.setCursorIm for PAGE_COUNT tabs and used as the cursor's step per page.
     */
    private int mCursorImWidth;
    private RadioButton rb1;
    private RadioButton rb2;

    private TopNavigationBar mBar;
    private ImageView cursorIm;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private SelectDepartmentFragment mFragmentDepartment;
    private SelectPersonFragment mFragmentMember;

    private void initViewPager()
    {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        if (type != 1) {
            viewPager.setCurrentItem(PAGE_2);
        } else {
            viewPager.setCurrentItem(PAGE_1);
        }
        // PAGE_1 is 0 here; ViewPager raises any limit below 1 to 1, so with two pages the page
        // next to the current one stays loaded.
        viewPager.setOffscreenPageLimit(PAGE_1);
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task_object_member);
        type = getIntent().getExtras().getInt("tag");

        // 部门
        mFragmentDepartment = new SelectDepartmentFragment();
        // The department page gets the TYPE_MEMBER mode and the caller's "department_data" list
        // passed through; the person page gets only the mode.
        Bundle extras = new Bundle();
        extras.putInt("typeMember", TaskSelectObjectByDepartmentFragment.Request.TYPE_MEMBER);
        extras.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));
        mFragmentDepartment.setArguments(extras);

        // 成员
        mFragmentMember = new SelectPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeMember", TaskSelectObjectByMemberFragment.Request.TYPE_MEMBER);
        mFragmentMember.setArguments(bundle);

        // 将Fragment放入集合，以便ViewPager加载
        mFragments.add(mFragmentDepartment);
        // The add order fixes the page order: departments at index 0 (PAGE_1), persons at index 1
        // (PAGE_2).
        mFragments.add(mFragmentMember);
        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);

        cursorIm = (ImageView) findViewById(R.id.cursor_im);
        mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);

        rg = (RadioGroup) findViewById(R.id.rg);
        // The tab is checked before CheckListener is attached, so this does not move the pager;
        // initViewPager selects the matching page itself.
        if (type != 1) {
            rg.check(R.id.rb2);
        } else {
            rg.check(R.id.rb1);
        }
        // Looked up before initViewPager because the page listener attached there checks these
        // buttons.
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        initViewPager();
        rg.setOnCheckedChangeListener(new CheckListener());
    }

    /**
     * viewpager的适配器
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter
    {
        private ArrayList<Fragment> fragmentsList;

        public MessagePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Keeps the default FragmentPagerAdapter answer, positions unchanged, so existing
            // fragments are kept when the adapter is notified.
            return super.getItemPosition(object);
        }


        /**
         * Keeps the activity's fragment list by reference, so it serves the two fragments added in
         * onCreate.
         */
        public MessagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
        {
            super(fm);
            this.fragmentsList = fragments;
        }
    }

    private class CheckListener implements RadioGroup.OnCheckedChangeListener
    {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // Any other id leaves the pager where it is.
            switch (checkedId)
            {
                case R.id.rb1:
                    viewPager.setCurrentItem(PAGE_1);
                    break;
                case R.id.rb2:
                    viewPager.setCurrentItem(PAGE_2);
                    break;
            }
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrolled(int position, float positionOffset, int offset)
        {
            // offset is the drag distance in pixels, and halving it makes the cursor travel half
            // as far as the page. Example: at position 0 with a 400-pixel drag and a step of 540,
            // the margin is 200; once page 1 settles it is 540.
            int halfOffset = offset / 2;

            // The cast requires the cursor image to sit inside a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursorIm.getLayoutParams();
            lp.leftMargin = halfOffset + mCursorImWidth * position;
            cursorIm.setLayoutParams(lp);
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Checking a radio button here fires CheckListener, which moves the pager to the page
            // it is already on.
            switch (position)
            {
                case PAGE_1:
                    rb1.setChecked(true);
                    break;

                case PAGE_2:
                    rb2.setChecked(true);
                    break;
            }
        }
    }


    @Override
    public void onLeftBtnClicked()
    {
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
        }
    }

}
