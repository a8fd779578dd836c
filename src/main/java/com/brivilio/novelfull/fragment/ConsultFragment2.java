/*
 * Shows three child fragments in a swipeable ViewPager under a row of three radio buttons and a
 * sliding cursor image, and keeps tab, page, cursor and text colour in step. initViews, run from
 * onViewCreated, looks up the views, fills radioButtons and mFragments in the same order, and
 * hands mFragments to the pager adapter. Swiping moves the cursor through MyPageChangeListener
 * and, once a page is selected, recolours the tabs and checks the matching button. Tapping a
 * button goes the other way through CheckListener, which sets the pager's page. Index 0 is the
 * consult tab, 1 technology and 2 center in every one of these mappings.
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
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class ConsultFragment2 extends LoadingFragment {
    /**
     * ViewPager的当前选中页
     */
    private static final int VIEW_PAGER_PAGE_1 = 0;
    private static final int VIEW_PAGER_PAGE_2 = 1;
    private static final int VIEW_PAGER_PAGE_3 = 2;
    /**
     * Number of tabs, passed to UIUtils.setCursorIm when sizing the cursor; it matches the three
     * fragments added in addDatas.
     */
    private static final int PAGE_COUNT = 3;

    private TopNavigationBar mTopNavigationBar;
    private ImageView mCursorIm;
    /**
     * Width returned by UIUtils.setCursorIm, used as the length of one tab step when
     * onPageScrolled places the cursor.
     */
    private int mCursorImWidth;

    private RadioGroup mRadioGroup;
    private RadioButton mConsult;
    private RadioButton mCenter;
    private RadioButton mTechnology;
    /**
     * Tab buttons in page order, so index i here belongs to page i; SwitchColor relies on this.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * Page fragments in the same order; the adapter keeps this very list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consulting2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Paints the button at position in the green accent colour and every other button dark grey; a
     * position outside 0 to 2 leaves all three grey.
     */
    private void SwitchColor(int position) {
        for (int i = 0; i < radioButtons.size(); i++) {
            if (i != position) {
                radioButtons.get(i).setTextColor(getResources().getColor((R.color.text_gray_darker)));
            } else {
                radioButtons.get(i).setTextColor(getResources().getColor((R.color.main_color_green)));
            }
        }
    }

    /**
     * The order here fixes the page order (0 NewConsultFragment, 1 TechnologyFragment, 2
     * CenterFragment), which matches radioButtons and the switch cases in both listeners.
     */
    private void addDatas() {
        mFragments.add(new NewConsultFragment());
        mFragments.add(new TechnologyFragment());
        mFragments.add(new CenterFragment());
    }

    private void initViews(View view) {
        mTopNavigationBar = (TopNavigationBar) view.findViewById(R.id.top_navigation_bar);
        mCursorIm = (ImageView) view.findViewById(R.id.im_cursor);
        mCursorImWidth = UIUtils.setCursorIm(getActivity(), mCursorIm, PAGE_COUNT);

        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mConsult = (RadioButton) view.findViewById(R.id.rb_consult);
        mCenter = (RadioButton) view.findViewById(R.id.rb_center);
        mTechnology = (RadioButton) view.findViewById(R.id.rb_technology);
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());
        // Added in page order (consult, technology, center), not in the order the views were
        // looked up.
        radioButtons.add(mConsult);
        radioButtons.add(mTechnology);
        radioButtons.add(mCenter);
        addDatas();

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // getChildFragmentManager makes this fragment, not the activity, the owner of the page
        // fragments.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(VIEW_PAGER_PAGE_1);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);

        // Colours the first tab directly, so it starts highlighted without waiting for a
        // page-change callback.
        SwitchColor(VIEW_PAGER_PAGE_1);
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
            // The left edge is the whole tabs passed plus a fraction of the next one; with a 240px
            // step, position 1 and offset 0.5 give 240 + 120 = 360px.
            layoutParams.leftMargin = (int) (position * mCursorImWidth + mCursorImWidth * positionOffset);
            mCursorIm.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // Checking the button fires CheckListener, which then asks the pager for the page it
            // already shows.
            SwitchColor(position);
            switch (position) {
                case VIEW_PAGER_PAGE_1:
                    mConsult.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_2:
                    mTechnology.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_3:
                    mCenter.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    private class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already built in addDatas rather than creating a new one.
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Keeps a reference to the caller's list, so getCount and getItem see later changes to
         * mFragments.
         */
        public PagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentsList) {
            super(fragmentManager);
            this.fragmentsList = fragmentsList;
        }
    }

    private class CheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            MyLog.d("--- OnChecked---  checkedId = " + checkedId);
            // Turns the checked button id into its page index; any other id, including the -1 that
            // RadioGroup reports when cleared, is ignored.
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
                default:
                    break;
            }
        }
    }
}
