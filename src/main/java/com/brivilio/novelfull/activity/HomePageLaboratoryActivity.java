/*
 * Shows one laboratory's home page: a header with name, avatar and verification badge, filled from
 * a MainPagerRequest keyed by the "check_uid" extra, above a three-page ViewPager of introduction,
 * space-video and dynamic fragments. onCreate reads check_uid first because addPagers copies it
 * into the fragments' arguments. addPagers must also run before initviews, whose initViewPager
 * hands mFragments to the adapter. The pager and the RadioGroup drive each other: swiping checks
 * the matching button, and checking a button moves the pager. A page change also recolors the tab
 * labels, and scrolling slides the cursor image under them. The right bar button opens a dialog
 * with the QR code URL that bindDatas stores.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MainPagerEntity;
import com.brivilio.novelfull.fragment.CaseCenterFragment;
import com.brivilio.novelfull.fragment.DynamicFragment;
import com.brivilio.novelfull.fragment.IntroductionFragment;
import com.brivilio.novelfull.fragment.SpaceVideoFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MainPagerRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HomePageLaboratoryActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener {


    public static final String TAG = CaseCenterFragment.class.getSimpleName();

    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Pixel width of one tab slot as returned by UIUtils.setCursorIm; the cursor's left margin is
     * always a multiple or fraction of it.
     */
    private int mCursorImWidth;
    private ImageView mCursorIm;
    private RadioGroup mRadioGroup;

    /**
     * Page indexes; they match the order fragments are added to mFragments and buttons to
     * radioButtons.
     */
    private static final int VIEW_PAGER_PAGE_1 = 0;
    private static final int VIEW_PAGER_PAGE_2 = 1;
    private static final int VIEW_PAGER_PAGE_3 = 2;
    private static final int PAGE_COUNT = 3;

    private TopNavigationBar mTopNavigationBar;
    private CircleImageView hearImage;
    private ImageView auth_laboratory;
    /**
     * Tab buttons in page order, so index i here is pager page i when SwitchColor compares them.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    private RadioButton mIntroduction, mSpace, mDynamic;
    private String check_uid;
    private TextView laboratory;
    private IntroductionFragment mIntroductionFragment;
    private SpaceVideoFragment mSpaceVideoFragment;
    private DynamicFragment mDynamicFragment;
    private ImageLoader imageLoader;
    /**
     * QR code URL from the last successful profile response; it stays null until bindDatas runs,
     * and onRightBtnClicked passes that null on if tapped earlier.
     */
    private String codeUrl;
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager_laboratory);
        mRequestQueue = Volley.newRequestQueue(this);
        imageLoader = ImageLoaderUtils.createImageLoader(context);
        check_uid = getIntent().getExtras().getString("check_uid", "");
        addPagers();
        initviews();
    }

    private void initviews() {
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setRightBtnOnClickedListener(this);
        hearImage = (CircleImageView) findViewById(R.id.doctor_icon);
        laboratory = (TextView) findViewById(R.id.laboratory_name);
        auth_laboratory =(ImageView)findViewById(R.id.laboratory_auth);
        // The request is asynchronous: the header views it fills are looked up just above, and
        // bindDatas runs later from the callback while the rest of the setup below continues.
        request();

        mCursorIm = (ImageView) findViewById(R.id.im_cursor);
        mCursorImWidth = UIUtils.setCursorIm(context, mCursorIm, PAGE_COUNT);
        initViewPager();
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mIntroduction = (RadioButton) findViewById(R.id.rb_introduction);
        mSpace = (RadioButton) findViewById(R.id.rb_space);
        mDynamic = (RadioButton) findViewById(R.id.rb_news);
        radioButtons.add(mIntroduction);
        radioButtons.add(mSpace);
        radioButtons.add(mDynamic);
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());
        mViewPager.setCurrentItem(0);
        // Called directly so the first tab is highlighted at start without waiting for a page
        // change event.
        SwitchColor(0);

    }

    private void request() {
        showProgressDialog();
        // On failure the header keeps its layout defaults and codeUrl stays unset.
        MainPagerRequest request = new MainPagerRequest(TAG, check_uid);
        request.send(new BaseDataModel.RequestCallback<MainPagerEntity>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, false);
            }

            @Override
            public void onSuccess(MainPagerEntity data) {
                dismissProgressDialog();
                bindDatas(data);
            }
        });
    }

    /**
     * The verification badge depends on the "auth_hoc" int extra, not on the response: any nonzero
     * value shows it, and 0 or a missing key hides it.
     */
    private void bindDatas(MainPagerEntity data) {
        codeUrl = data.getPerQrCode();

        Bundle bundle = this.getIntent().getExtras();
        laboratory.setText(data.getRealname());
        imageLoader.displayImage(data.getImgUrl(), hearImage, ImageLoaderUtils.getDisplayImageOptions());
        if (bundle.getInt("auth_hoc", 0) != 0) {
            UIUtils.showView(auth_laboratory);
        } else {
            UIUtils.hindView(auth_laboratory);
        }

        Session.getInstance().refreshIntroductionPager(data.getIntroduction(), data.getHonours());
    }

    private void addPagers() {
        // One Bundle instance is shared as arguments by all three fragments, carrying check_uid
        // and type "3".
        Bundle bundle = new Bundle();
        bundle.putString("check_uid", check_uid);
        bundle.putString("type", "3");
        mIntroductionFragment = new IntroductionFragment();
        mIntroductionFragment.setArguments(bundle);
        mSpaceVideoFragment = new SpaceVideoFragment();
        mSpaceVideoFragment.setArguments(bundle);
        mDynamicFragment = new DynamicFragment();
        mDynamicFragment.setArguments(bundle);


            mFragments.add(mIntroductionFragment);
            mFragments.add(mSpaceVideoFragment);
            mFragments.add(mDynamicFragment);

    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), mFragments);
        // With a limit of 4 and only three pages, every fragment stays attached once created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
            // Slides the cursor with the swipe: with mCursorImWidth 120, position 1 and
            // positionOffset 0.5, leftMargin is 120 + 60 = 180 px, halfway between the second and
            // third tab.
            params.leftMargin = (int) (mCursorImWidth * position + mCursorImWidth * positionOffset);
            mCursorIm.setLayoutParams(params);

        }

        @Override
        public void onPageSelected(int position) {
            // When the change came from a tab tap, that button is already checked, so setChecked
            // here changes nothing.
            SwitchColor(position);
            switch (position) {
                case VIEW_PAGER_PAGE_1:
                    mIntroduction.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_2:
                    mSpace.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_3:
                    mDynamic.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

   /**
    * Sets the selected tab label to main_color_green and every other one to text_gray_darker; a
    * position outside 0 to 2 leaves all three gray.
    */
   private void SwitchColor(int position) {

        for (int i = 0; i < radioButtons.size(); i++) {
            if (i != position) {
                radioButtons.get(i).setTextColor(getResources().getColor(R.color.text_gray_darker));
            } else {
                radioButtons.get(i).setTextColor(getResources().getColor(R.color.main_color_green));
            }
        }
  }

    /**
     * Serves fragments straight from the list it is given; getCount and getItem both read that
     * list, so the two-argument constructor is the one used here.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentsList;

        public PagerAdapter(FragmentManager fm) {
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
         * Keeps the FragmentPagerAdapter default, so notifyDataSetChanged would not move or
         * recreate existing pages.
         */
        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }

        public PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }
    }

    private class CheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            MyLog.d("--- OnChecked---  checkedId = " + checkedId);
            // Maps each button id to its page; any other id leaves the pager where it is.
            switch (checkedId) {
                case R.id.rb_introduction:
                    mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);
                    break;
                case R.id.rb_space:
                    mViewPager.setCurrentItem(VIEW_PAGER_PAGE_2);
                    break;
                case R.id.rb_news:
                    mViewPager.setCurrentItem(VIEW_PAGER_PAGE_3);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue created in onCreate.
        mRequestQueue.stop();

    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code_url", codeUrl);
        openActivity(DialogCodeActivity.class, bundle);
    }

}
