/*
 * Hosts three child pages in a ViewPager under a row of radio buttons and a sliding cursor image.
 * Checking a button moves the pager, and selecting a page checks the matching button, so the two
 * stay in step. rb_consult, rb_technology and rb_center map to pages 0, 1 and 2, which hold
 * NewConsultFragment, TechnologyFragment and CenterFragment in that order. While the pager
 * scrolls, the cursor's left margin follows the page position plus the drag fraction.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

/***
 * 会诊界面fragment
 */

public class ConsultFragment extends LoadingFragment {

    // 水平方向模拟器left标志
    private static final int VIEW_PAGER_PAGE_1 = 0;
    // 水平方向模拟器center标志
    private static final int VIEW_PAGER_PAGE_2 = 1;
    // 水平方向模拟器right标志
    private static final int VIEW_PAGER_PAGE_3 = 2;

    //页面数量
    private static final int PAGE_COUNT = 3;

    /**
     * mTechnology matches the second page and mCenter the third, following the order in addData
     * rather than the order of these fields.
     */
    private RadioButton mConsult;

    private RadioButton mCenter;

    private RadioButton mTechnology;

    private ImageView mCursorIm;

    /***
     * 游标宽度
     */
    private int mCursorImWidth;

    /**
     * Cleared and refilled in initViews; the position of each fragment in this list is its page
     * index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ViewPager mViewPager;

    private RadioGroup mRadioGroup;


    /**
     * 填充Page
     */
    private void addData() {
        // The order of these adds fixes the page indexes 0, 1 and 2.
        mFragments.add(new NewConsultFragment());
        mFragments.add(new TechnologyFragment());
        mFragments.add(new CenterFragment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consulting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }

    private void initViews(View view) {
        mCursorIm = (ImageView) view.findViewById(R.id.im_cursor);
        // The returned width is how far the cursor moves for each page in onPageScrolled.
        mCursorImWidth = UIUtils.setCursorIm(getActivity(), mCursorIm, PAGE_COUNT);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mConsult = (RadioButton) view.findViewById(R.id.rb_consult);
        mCenter = (RadioButton) view.findViewById(R.id.rb_center);
        mTechnology = (RadioButton) view.findViewById(R.id.rb_technology);
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());

        // Clearing first keeps the list at exactly three new pages each time the view is built.
        mFragments.clear();
        addData();
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Pages are added to this fragment's child FragmentManager.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), mFragments);
        // With three pages, a limit of 2 keeps the other two pages loaded whichever page is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new MyPageChangeListener());
        // The pager starts on the first page.
        mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);
    }

    //RadioButton单点监听事件  进行页面的切换
    private class CheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id leaves the pager where it is.
            switch (checkedId) {
                case R.id.rb_consult:
                    mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);
                    break;
                case R.id.rb_technology:
                    mViewPager.setCurrentItem(VIEW_PAGER_PAGE_2);
                    break;
                case R.id.rb_center:
                    mViewPager.setCurrentItem(VIEW_PAGER_PAGE_3);
                    break;
            }
        }
    }

    /**
     * ViewPager监听事件
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 移动水平模拟器位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
            // For example, with a cursor width of 200, position 1 and an offset of 0.25, the
            // margin is 200 + 50 = 250. The cast requires the cursor's parent to be a
            // RelativeLayout.
            layoutParams.leftMargin = (int) (position * mCursorImWidth + mCursorImWidth * positionOffset);
            mCursorIm.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // 选中当前页对应的RadioButton
            switch (position) {
                case VIEW_PAGER_PAGE_1:// 第1页
                    // Checking a button fires CheckListener, which sets the pager to the page it
                    // already shows.
                    mConsult.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_2:// 第2页
                    mTechnology.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_3:
                    mCenter.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 填充ViewPager的数据适配器
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the same list as mFragments, so getItem returns those exact fragment instances.
         */
        private ArrayList<Fragment> fragmentsList;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public PagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.fragmentsList = list;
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
            // Keeps PagerAdapter's default answer, so pages already created stay in place when the
            // data changes.
            return super.getItemPosition(object);
        }
    }

}
