/*
 * Shows search results for one category, picked in MallCategoryActivity, across three pages
 * (video, course and SOP fragments) in a ViewPager, kept in step with a RadioGroup of tabs and a
 * sliding cursor image. The category from the intent is wrapped in a SearchMallCategoryEntity and
 * passed to every page fragment in its arguments. The search button and the filter popup both act
 * on the fragment of the pager's current page, setting a keyword or status and then calling
 * refresh(true). mFragments is shared with the pager adapter, which replaces its entries with the
 * fragments actually shown.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MallCategoryItemEntity;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.fragment.BaseCategoryFragment;
import com.brivilio.novelfull.fragment.CategoryCourseFragment;
import com.brivilio.novelfull.fragment.CategorySopFragment;
import com.brivilio.novelfull.fragment.CategoryVideoFragment;
import com.brivilio.novelfull.fragment.MallFragment;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.MallTypePop;

import java.util.ArrayList;

public class MallCategorySearchActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener {


    /**
     * PAGE_1 to PAGE_3 are both pager positions and indexes into mFragments; PAGE_COUNT is passed
     * to UIUtils.setCursorIm to size the cursor.
     */
    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;
    private static final int PAGE_3 = 2;
    private static final int PAGE_COUNT = 3;

    //搜索默認值
    private SearchMallCategoryEntity mSearchCondition = new SearchMallCategoryEntity();

    //上面的Title條
    private TopNavigationBar mTopNavigationBar;
    //下面的三個選項卡
    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private RadioButton mVideoRb, mCourseRb, mSopRb;
    //游標
    private ImageView mCursorIm;
    //當前Fragment
    private BaseCategoryFragment mFragment;
    /**
     * Indexed like the pager; the adapter holds this same list and overwrites entries in
     * instantiateItem, so lookups here reach the fragment actually shown.
     */
    private ArrayList<BaseCategoryFragment> mFragments = new ArrayList<BaseCategoryFragment>();
    //游標長度
    private int mCursorImWidth;
    private MallFragment mCategoryFragment;
    //篩選條件Pop
    private MallTypePop mMallTypePop;


    //头部搜索输入框
    private RelativeLayout mSearchLayout;
    private ImageButton mSearchBtn;
    private EditText mInputEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_category_search);
        // Sent by MallCategoryActivity for a grid item with no sub-items; its name becomes the
        // title below.
        MallCategoryItemEntity categoryEntity = getIntent().getParcelableExtra("category");
        mSearchCondition.setCategoryEntity(categoryEntity);

        // One Bundle serves all three fragments, so each starts with the same start_request flag
        // and search condition.
        Bundle bundle = new Bundle();
        bundle.putBoolean("start_request", true);
        bundle.putParcelable("category", mSearchCondition);
        BaseCategoryFragment fragment1 = new CategoryVideoFragment();
        fragment1.setArguments(bundle);
        BaseCategoryFragment fragment2 = new CategoryCourseFragment();
        fragment2.setArguments(bundle);
        BaseCategoryFragment fragment3 = new CategorySopFragment();
        fragment3.setArguments(bundle);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);

        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setRightBtnOnClickedListener(this);
        mTopNavigationBar.setTitle(categoryEntity.getName());

        mSearchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        mSearchBtn = (ImageButton) findViewById(R.id.searchBtn);
        mInputEdt = (EditText) findViewById(R.id.input_edit);

        mCursorIm = (ImageView) findViewById(R.id.video_categroy_cursor_im);
        // The returned width is the per-page step used to move the cursor in onPageScrolled.
        mCursorImWidth = UIUtils.setCursorIm(this, mCursorIm, PAGE_COUNT);

        this.initViewPager();
        mRadioGroup = (RadioGroup) findViewById(R.id.video_categroy_rg);
        mVideoRb = (RadioButton) findViewById(R.id.video_rb);
        mCourseRb = (RadioButton) findViewById(R.id.course_rb);
        mSopRb = (RadioButton) findViewById(R.id.sop_rb);
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());
        // The pager already shows page 0, so this call fires no onPageSelected, which is why
        // mFragment is assigned by hand next.
        mViewPager.setCurrentItem(PAGE_1);
        mFragment = mFragments.get(PAGE_1);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.replaced_layout, fragment);
        beginTransaction.commit();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        showMallTypePop();
    }

    public void search() {
        String keyword = getViewText(mInputEdt);
        // An empty keyword is ignored, so this button cannot clear an earlier keyword; a non-empty
        // one goes only to the current page's fragment, which is then refreshed.
        if (!TextUtils.isEmpty(keyword)) {
            int currentItem = mViewPager.getCurrentItem();
            BaseCategoryFragment fragment = mFragments.get(currentItem);
            fragment.setKeyword(keyword);
            fragment.refresh(true);
        }
    }


    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.video_categroy_view_pager);
        MessagePagerAdapter mAdapter = new MessagePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // ViewPager raises values below 1 to 1, so neighbouring pages are still created.
        mViewPager.setOffscreenPageLimit(0);
        //ViewPage左右切换监听器
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    private void showMallTypePop() {
        if (mMallTypePop == null) {
            // The popup is built once, so its offset is measured from the search bar, title bar
            // and a margin at the first tap and reused afterwards.
            int popupHeight = mSearchLayout.getHeight() + mTopNavigationBar.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_ten);
            mMallTypePop = new MallTypePop(this, popupHeight);
            mMallTypePop.setOnTypeCheckListener(new MallTypePop.OnTypeCheckListener() {

                @Override
                public void check(String value) {
                    int currentItem = mViewPager.getCurrentItem();
                    BaseCategoryFragment fragment = mFragments.get(currentItem);
                    // Status and the text now in the box are both applied, so unlike search() an
                    // empty keyword is passed on here too.
                    fragment.setStatus(value);
                    fragment.setKeyword(getViewText(mInputEdt));
                    fragment.refresh(true);
                }
            });
        }
        mMallTypePop.showBelow(mTopNavigationBar);
    }


    /**
     * 根据单选按钮的选择切换ViewPager
     */
    private class CheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            MyLog.d("--- OnChecked---  checkedId = " + checkedId);
            // Choosing a tab moves the pager; onPageSelected then checks the same button again,
            // which does not fire this listener a second time, so the two listeners do not loop.
            switch (checkedId) {
                case R.id.video_rb:
					mViewPager.setCurrentItem(PAGE_1);
                    break;
                case R.id.course_rb:
                    mViewPager.setCurrentItem(PAGE_2);
                    break;
                case R.id.sop_rb:
                    mViewPager.setCurrentItem(PAGE_3);
                    break;

            }
        }
    }

    /**
     * 自定义Adapter
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        /**
         * Keeps the list in step with the fragment actually shown, which may be one the
         * FragmentManager restored instead of the one created in onCreate.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            fragmentsList.set(position, (BaseCategoryFragment) fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Default behaviour: the fragment set never changes, so pages keep their positions.
            return super.getItemPosition(object);
        }

        private ArrayList<BaseCategoryFragment> fragmentsList;

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MessagePagerAdapter(FragmentManager fm, ArrayList<BaseCategoryFragment> fragments) {
            super(fm);
            // Keeps the caller's list itself, so replacements made in instantiateItem also show up
            // in mFragments.
            this.fragmentsList = fragments;
        }
    }

    /**
     * 采用ViewPager时的切换页面监听器：移动游标并同步选中的选项卡
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCursorIm.getLayoutParams();
            // Example: with a step of 120 px, dragging halfway from page 1 towards page 2 gives
            // position 1 and offset 0.5, so leftMargin = 120 + 60 = 180 px.
            lp.leftMargin = (int) ((position * mCursorImWidth) + (mCursorImWidth * positionOffset));
            mCursorIm.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Each page checks its own tab, so a swipe keeps the radio buttons in step, then
            // records the page's fragment as current and refreshes it, so every page switch
            // reloads the page shown.
            switch (position) {
                case PAGE_1:
                    mVideoRb.setChecked(true);
                    mFragment = mFragments.get(PAGE_1);
                    mFragment.refresh(true);
                    break;
                case PAGE_2:
                    mCourseRb.setChecked(true);
                    mFragment = mFragments.get(PAGE_2);
                    mFragment.refresh(true);
                    break;
                case PAGE_3:
                    mSopRb.setChecked(true);
                    mFragment = mFragments.get(PAGE_3);
                    mFragment.refresh(true);
                    break;
            }
        }

    }

}
