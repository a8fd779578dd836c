/*
 * Shows a profile page for the account named by the "check_uid" extra: a header with name, avatar
 * and verified badge filled from a MainPagerRequest, above three swipeable fragment pages.
 * onCreate reads the id, addPagers builds the fragments, and initviews looks up the header, sends
 * the request and wires the ViewPager to the RadioGroup. The pager and the radio group drive each
 * other through the shared page indices 0–2. Swiping checks the matching button and recolours the
 * labels, and checking a button moves the pager. The response also feeds the Session singleton and
 * keeps the QR code URL for the right navigation button.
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

public class HomePageEnterPriceActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
		TopNavigationBar.OnRightBtnClickedListener {
	/**
	 * Tag handed to MainPagerRequest with the header request; its value is CaseCenterFragment's
	 * simple class name.
	 */
	public static final String TAG = CaseCenterFragment.class.getSimpleName();
	private ViewPager mViewPager;
	/**
	 * Pages in pager order, filled once by addPagers and read directly by the adapter, so index i
	 * here is tab i in radioButtons and the VIEW_PAGER_PAGE_* constants.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private ImageView mCursorIm;
	/**
	 * Width of one tab slot as returned by UIUtils.setCursorIm for PAGE_COUNT slots;
	 * onPageScrolled multiplies it by the page position to place the cursor.
	 */
	private int mCursorImWidth;
	private RadioGroup mRadioGroup;
	private RadioButton mIntroduction, mSpace, mDynamic;
	/**
	 * Tab buttons in the same order as mFragments; SwitchColor treats the list index as the page
	 * index.
	 */
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private TopNavigationBar mTopNavigationBar;
	private IntroductionFragment mIntroductionFragment;
	private DynamicFragment mDynamicFragment;
	private SpaceVideoFragment mSpaceVideoFragment;
	private static final int PAGE_COUNT = 3;
	private static final int VIEW_PAGER_PAGE_1 = 0;
	private static final int VIEW_PAGER_PAGE_2 = 1;
	private static final int VIEW_PAGER_PAGE_3 = 2;
	private CircleImageView hearImage;
	private String check_uid;
	private TextView hospital;
	private ImageView auth_hospital;
	private RequestQueue mRequestQueue;
	private ImageLoader imageLoader;
	/**
	 * QR code URL from the last successful response; it stays null until bindDatas runs.
	 */
	private String codeUrl;

	/**
	 * Colours the button at index place green and every other one gray; a place outside 0..size-1
	 * leaves all buttons gray.
	 */
	private void SwitchColor(int place) {
		for (int i = 0; i < radioButtons.size(); i++) {
			if (i != place) {
				radioButtons.get(i).setTextColor(getResources().getColor(R.color.text_gray_darker));
			} else {
				radioButtons.get(i).setTextColor(getResources().getColor(R.color.main_color_green));
			}
		}
	}

	/**
	 * Runs from the request's success callback, so the header views must already be looked up by
	 * initviews.
	 */
	private void bindDatas(MainPagerEntity entity) {
		codeUrl = entity.getPerQrCode();
		Bundle b = getIntent().getExtras();
		hospital.setText(entity.getRealname());
		imageLoader.displayImage(entity.getImgUrl(), hearImage, ImageLoaderUtils.getDisplayImageOptions());
		// The badge follows the launching intent's "auth_hoc" extra rather than the response; an
		// absent key reads as 0 and hides it.
		if (b.getInt("auth_hoc", 0) == 0) {
			UIUtils.hindView(auth_hospital);
		} else {
			UIUtils.showView(auth_hospital);
		}
		// Introduction and honours go to the Session singleton rather than into the fragments'
		// arguments, which carry only check_uid and type.
		Session.getInstance().refreshIntroductionPager(entity.getIntroduction(), entity.getHonours());
	}

	/**
	 * 加载FragmentPagers
	 */
	private void addPagers() {
		// One Bundle is shared by every fragment, so all pages get the same check_uid and type;
		// the hospital page passes "1" where this one passes "2".
		Bundle mBundle = new Bundle();
		mBundle.putString("check_uid", check_uid);
		mBundle.putString("type", "2");

		mIntroductionFragment = new IntroductionFragment();
		mSpaceVideoFragment = new SpaceVideoFragment();
		mDynamicFragment = new DynamicFragment();

		mIntroductionFragment.setArguments(mBundle);
		mSpaceVideoFragment.setArguments(mBundle);
		mDynamicFragment.setArguments(mBundle);

		// Insertion order fixes the page index: 0, 1 and 2 must match the radio buttons and the
		// VIEW_PAGER_PAGE_* constants.
		mFragments.add(mIntroductionFragment); // 个人简介
		mFragments.add(mSpaceVideoFragment); // 空间视频
		mFragments.add(mDynamicFragment); // 科室动态
	}

	/**
	 * Serves pages straight from the list it is given; only the two-argument constructor is used,
	 * and only it sets the fragmentsList that getCount and getItem read.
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

		public PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			fragmentsList = fragments;

		}

		/**
		 * Keeps the default result, so a data-set change does not recreate existing pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		// Needs mFragments already filled, which onCreate ensures by calling addPagers before
		// initviews.
		PagerAdapter mPagerAdaper = new PagerAdapter(getSupportFragmentManager(), mFragments);
		// A limit of 4 exceeds the two neighbours any of three pages can have, so every page stays
		// alive once created.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mPagerAdaper);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	private void initviews() {
		mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		mTopNavigationBar.setRightBtnOnClickedListener(this);
		hearImage = (CircleImageView) findViewById(R.id.doctor_icon);
		hospital = (TextView) findViewById(R.id.hospital_name);
		auth_hospital = (ImageView) findViewById(R.id.hospital_auth);
		// Sent only after the header views are found, because bindDatas writes into them when the
		// response arrives.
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
		// Page 0 is coloured directly instead of waiting for a page-change callback.
		mViewPager.setCurrentItem(0);
		SwitchColor(0);

	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIm
					.getLayoutParams();
			// With a slot width of 120 px, scrolling from page 1 halfway to page 2 (position 1,
			// offset 0.5) gives 120 + 60 = 180 px, so the cursor slides between tabs with the
			// finger.
			lp.leftMargin = (int) ((mCursorImWidth * position) + mCursorImWidth
					* positionOffset);
			mCursorIm.setLayoutParams(lp);

		}

		@Override
		public void onPageSelected(int position) {
			SwitchColor(position);
			switch (position) {
				case VIEW_PAGER_PAGE_1:
					// Checking a button fires CheckListener, which asks the pager for the page it
					// already shows.
					mIntroduction.setChecked(true);
					break;

				case VIEW_PAGER_PAGE_2:
					mSpace.setChecked(true);
					break;

				case VIEW_PAGER_PAGE_3:
					mDynamic.setChecked(true);
					break;

				default:
					break;
			}

		}
	}

	private class CheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			MyLog.d("--- OnChecked---  checkedId = " + checkedId);
			// Button ids map to page indices; any other id leaves the pager where it is.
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

				default:
					break;
			}

		}
	}

	private void request() {
		showProgressDialog();
		MainPagerRequest request = new MainPagerRequest(TAG, check_uid);
		request.send(new BaseDataModel.RequestCallback<MainPagerEntity>() {

			@Override
			public void onFailure(String errorMessage) {
				// The progress dialog is dismissed on both paths before the error is shown or the
				// data is bound.
				dismissProgressDialog();
				showMessage(errorMessage, false);
			}

			@Override
			public void onSuccess(MainPagerEntity entity) {
				dismissProgressDialog();
				bindDatas(entity);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_pager_enterprise);
		mRequestQueue = Volley.newRequestQueue(this);
		imageLoader = ImageLoaderUtils.createImageLoader(context);
		Bundle b = getIntent().getExtras();
		// A missing "check_uid" becomes the empty string; it must be read before addPagers and
		// initviews, which put it into the fragment arguments and the request.
		check_uid = b.getString("check_uid", "");
		addPagers();
		initviews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRequestQueue.stop();

	}

	@Override
	public void onLeftBtnClicked() {
		this.finish();

	}

	@Override
	public void onRightBtnClicked() {
		Bundle b = new Bundle();
		// If the header request has not succeeded yet, codeUrl and therefore this extra are null.
		b.putString("code_url", codeUrl);
		openActivity(DialogCodeActivity.class, b);

	}
}
