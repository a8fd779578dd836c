/*
 * Hosts three mall search tabs (video, course and SOP fragments) in a ViewPager. The "index"
 * intent extra sets the title and the category type stored in a search condition, which is passed
 * to every fragment in a shared argument bundle. Radio buttons and pager are kept in step:
 * checking a button moves the pager, while a page selection checks the matching button, records
 * that fragment in mFragment and refreshes it, and scrolling slides a cursor image. The search
 * button pushes the typed keyword into the current page's fragment. The right top-bar button opens
 * a type pop-up that pushes a status filter plus the current text. mFragments must be filled
 * before initViewPager, because the pager adapter reads that list.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.fragment.BaseSearchFragment;
import com.brivilio.novelfull.fragment.CategoryCourseFragment;
import com.brivilio.novelfull.fragment.CategorySopFragment;
import com.brivilio.novelfull.fragment.CategoryVideoFragment;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.MallTypePop;

import java.util.ArrayList;

/**
 * 商城搜索 页面
 */
public class SearchMallActivity extends BaseActivity
        implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener {

    private static final String TAG = "SearchMallActivity";

    private TopNavigationBar mTopBar;

    private RelativeLayout mSearchLayout;
    private Button mSearchBtn;
    private EditText mInputEdt;
    /** 移动cursor im 宽度 */
    private int mCursorImWidth;
    /**
     * Indicator under the tabs. onPageScrolled moves it by changing its left margin.
     */
    private ImageView mCursorIm;

    /**
     * Page indexes follow the order fragments are added to mFragments: video, course, SOP.
     */
    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;
    private static final int PAGE_3 = 2;
    private static final int PAGE_COUNT = 3;


    private ViewPager mViewPager;
    /**
     * Fragment of the selected page, set in onCreate and onPageSelected. search() and the pop-up
     * look the fragment up from the pager's current item instead.
     */
    private BaseSearchFragment mFragment;

    /** RadioGroup */
    private RadioGroup mRadioGroup;
    private RadioButton mVideoRb;
    private RadioButton mCourseRb;
    private RadioButton mSopRb;

    /**
     * Created lazily on the first right-button tap and reused after that.
     */
    private MallTypePop mMallTypePop;
    // 搜索条件
    private SearchMallCategoryEntity mSearchCondition = new SearchMallCategoryEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mall);

        mTopBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopBar.setLeftBtnOnClickedListener(this);
        mTopBar.setRightBtnOnClickedListener(this);

        // 设置传递进来的 标题 和 对应的 分类
        int index = getIntent().getIntExtra("index", 0);
        // Index 0 is the default and means medicine. Values outside 0 to 2 leave both the title
        // and the category type unset.
        switch (index) {
            case INDEX_MEDICINE:
                mTopBar.setTitle(getString(R.string.medicine));
                mSearchCondition.getCategoryEntity().setType("yixue");
                break;
            case INDEX_BIOSCIENCE:
                mTopBar.setTitle(getString(R.string.bioscience));
                mSearchCondition.getCategoryEntity().setType("shengmingkexue");
                break;
            case INDEX_COLLEGE:
                mTopBar.setTitle(getString(R.string.college));
                mSearchCondition.getCategoryEntity().setType("wuyouxueyuan");
                break;
        }

        mSearchLayout = (RelativeLayout) findViewById(R.id.search_layout);

        mSearchBtn = (Button) findViewById(R.id.Search_btn);

        mInputEdt = (EditText) findViewById(R.id.input_edt);


        // The same Bundle instance is given to all three fragments, with start_request true and
        // the search condition.
        Bundle bundle = new Bundle();
        bundle.putBoolean("start_request", true);
        // Placed after the switch, so the condition already carries the category type chosen from
        // the index.
        bundle.putParcelable("category", mSearchCondition);

        CategoryVideoFragment fragment1 = new CategoryVideoFragment();
        fragment1.setArguments(bundle);
        CategoryCourseFragment fragment2= new CategoryCourseFragment();
        fragment2.setArguments(bundle);
        CategorySopFragment fragment3 = new CategorySopFragment();
        fragment3.setArguments(bundle);

        // The order of these adds fixes the page positions used by PAGE_1 to PAGE_3, the radio
        // mapping and getItem.
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);


        // Finds the cursor view and sizes it for PAGE_COUNT tabs in one step. The returned width
        // is the step used when sliding the cursor.
        mCursorImWidth = UIUtils.setCursorIm(this, mCursorIm = (ImageView) findViewById(R.id.video_categroy_cursor_im), PAGE_COUNT);

        // Must run after the three fragments are added, because the adapter takes mFragments as
        // its page list.
        initViewPager();

        mRadioGroup = (RadioGroup) findViewById(R.id.video_categroy_rg);
        mVideoRb = (RadioButton) findViewById(R.id.video_rb);
        mCourseRb = (RadioButton) findViewById(R.id.course_rb);
        mSopRb = (RadioButton) findViewById(R.id.sop_rb);

        mRadioGroup.setOnCheckedChangeListener(new CheckListener());

        mViewPager.setCurrentItem(PAGE_1);
        // Records the first page's fragment explicitly, since mFragment is otherwise set only when
        // a page is selected.
        mFragment = mFragments.get(PAGE_1);


        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.video_categroy_view_pager);
        MessagePagerAdapter mAdapter = new MessagePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /** 设置cursor的滚动 */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCursorIm.getLayoutParams();
            // Margin equals width times position plus width times offset. With width 360 px,
            // position 1 and offset 0.5, that gives 360 + 180 = 540 px, and the cast truncates any
            // fraction.
            params.leftMargin = (int) ((mCursorImWidth * position) + positionOffset * mCursorImWidth);
            mCursorIm.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int item) {
            // Each selected page checks its radio button, becomes mFragment and refreshes with
            // true. Indexes outside 0 to 2 are ignored.
            switch (item) {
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


    private class CheckListener implements RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            MyLog.d("--- OnChecked---  checkedId = " + checkedId);
            // Maps each radio id to its page. The pager change then runs onPageSelected, which
            // refreshes that page.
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

    /** fragment的适配器 */
    private class MessagePagerAdapter extends FragmentPagerAdapter {
        /**
         * Refers to the activity's mFragments list passed in, so the page count and pages follow
         * that list.
         */
        private ArrayList<BaseSearchFragment> fragmentsList;

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MessagePagerAdapter(FragmentManager fm, ArrayList<BaseSearchFragment> list) {
            super(fm);
            fragmentsList = list;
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
            return super.getItemPosition(object);
        }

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
        // Empty input does nothing, so the current results and keyword stay as they are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // The target is taken from the pager's current item, so the keyword reaches only the
        // visible tab's fragment.
        int item = mViewPager.getCurrentItem();
        BaseSearchFragment fragment = mFragments.get(item);
        fragment.setKeyword(keyword);
        fragment.refresh(true);
    }

    public void search(View view) {
        String keyword = getViewText(mInputEdt);
        // Stores a non-empty keyword on the search condition only. Unlike search(), it neither
        // passes it to a fragment nor refreshes.
        if (!TextUtils.isEmpty(keyword)) {
            mSearchCondition.setKeyword(keyword);
        }
    }

    /**
     * These values match the "index" extra read in onCreate.
     */
    private final int INDEX_MEDICINE = 0;
    private final int INDEX_BIOSCIENCE = 1;
    private final int INDEX_COLLEGE = 2;



    private void showMallTypePop() {
        if (mMallTypePop == null) {
            // Offset equals search layout height plus top bar height plus the margin_ten
            // dimension, for example 120 + 150 + 30 = 300 px. It is computed only once, when the
            // pop-up is first created.
            int y = mSearchLayout.getHeight() + mTopBar.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_ten);
            mMallTypePop = new MallTypePop(this, y);
            mMallTypePop.setOnTypeCheckListener(new MallTypePop.OnTypeCheckListener() {
                @Override
                public void check(String type) {
                    // Applies the chosen type as the current tab's status, together with the input
                    // text even when that text is empty, and then refreshes.
                    int index = mViewPager.getCurrentItem();
                    BaseSearchFragment fragment = mFragments.get(index);
                    fragment.setStatus(type);
                    fragment.setKeyword(getViewText(mInputEdt));
                    fragment.refresh(true);
                }
            });
        }
        mMallTypePop.show(mSearchLayout);
    }



    /**
     * Declared here but created when the activity is constructed, so it exists before onCreate
     * fills it.
     */
    private ArrayList<BaseSearchFragment> mFragments = new ArrayList<BaseSearchFragment>();


}
