/*
 * Shows a profile page for the account named by the "check_uid" extra: a header with name, level,
 * avatar and verified badge filled from a MainPagerRequest, above five swipeable fragment pages.
 * onCreate reads the id, addPagers builds the fragments in a fixed order, and initviews looks up
 * the header, sends the request and wires the ViewPager to the RadioGroup. Swiping checks the
 * matching button and recolours the labels; checking a button moves the pager. Both directions
 * rely on the same page indices 0–4. The response also feeds the Session singleton and keeps the
 * QR code URL for the right navigation button.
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
import com.brivilio.novelfull.fragment.DepartmentFragment;
import com.brivilio.novelfull.fragment.DynamicFragment;
import com.brivilio.novelfull.fragment.IntroductionFragment;
import com.brivilio.novelfull.fragment.ProfessorFragment;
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

public class HomePageHospitalActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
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
	private RadioGroup mRadioGroup;
	/**
	 * Width of one of the PAGE_COUNT tab slots as returned by UIUtils.setCursorIm; onPageScrolled
	 * scales it by the page position to place the cursor.
	 */
	private int mCursorImWidth;
	private RadioButton mIntrduction, mSpace, mProfessor, mDepartment, mNews;
	/**
	 * Tab buttons in the same order as mFragments; SwitchColor treats the list index as the page
	 * index.
	 */
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private TopNavigationBar mTopNavigationBar;
	private IntroductionFragment mIntroductionFragment;
	private DynamicFragment mDynamicFragment;
	private SpaceVideoFragment mSpaceVideoFragment;
	private ProfessorFragment mProfessorFragment;
	private DepartmentFragment mDepartmentFragment;
	/**
	 * Must equal the number of fragments and buttons, because the cursor slot width is derived
	 * from it.
	 */
	private static final int PAGE_COUNT = 5;
	private static final int VIEW_PAGER_PAGE_1 = 0;
	private static final int VIEW_PAGER_PAGE_2 = 1;
	private static final int VIEW_PAGER_PAGE_3 = 2;
	private static final int VIEW_PAGER_PAGE_4 = 3;
	private static final int VIEW_PAGER_PAGE_5 = 4;
	private CircleImageView hearImage;
	private String check_Uid;
	private RequestQueue mRequestQueue;
	private TextView hospital, Level;
	private ImageView auth_hospital;
	private ImageLoader imageLoader;
	/**
	 * QR code URL from the last successful response; it stays null until bindDatas runs.
	 */
	private String codeUrl;

	/**
	 * Colours the button at index place green and every other one gray; a place outside 0..size-1
	 * leaves all five buttons gray.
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
	 * Runs from the request's success callback, so hospital, Level, hearImage and auth_hospital
	 * must already be looked up.
	 */
	private void bindDatas(MainPagerEntity entity) {
		codeUrl = entity.getPerQrCode();
		hospital.setText(entity.getRealname());
		Level.setText(entity.getLevelStr());
		imageLoader.displayImage(entity.getImgUrl(), hearImage, ImageLoaderUtils.getDisplayImageOptions());
		// Unlike the enterprise page, the badge here follows the response's platform flag; 0 hides
		// it and any other value shows it.
		if (entity.getPlatformAuth() == 0) {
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
		// One Bundle is shared by all five fragments, so every page gets the same check_uid and a
		// type of "1".
		Bundle mBundle = new Bundle();
		mBundle.putString("check_uid", check_Uid);
		mBundle.putString("type", "1");
		mIntroductionFragment = new IntroductionFragment();
		mSpaceVideoFragment = new SpaceVideoFragment();
		mProfessorFragment = new ProfessorFragment();
		mDepartmentFragment = new DepartmentFragment();
		mDynamicFragment = new DynamicFragment();

		mIntroductionFragment.setArguments(mBundle);
		mSpaceVideoFragment.setArguments(mBundle);
		mProfessorFragment.setArguments(mBundle);
		mDepartmentFragment.setArguments(mBundle);
		mDynamicFragment.setArguments(mBundle);

		// Insertion order fixes the page index: these five positions must match the radio buttons
		// added in initviews and the VIEW_PAGER_PAGE_* constants.
		mFragments.add(mIntroductionFragment); // 医院简介
		mFragments.add(mSpaceVideoFragment); // 空间视频
		mFragments.add(mProfessorFragment); // 专家团队
		mFragments.add(mDepartmentFragment); // 特色科室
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
		// A limit of 4 equals the page count minus one, so from any page all other four stay alive
		// once created.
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
		Level = (TextView) findViewById(R.id.level);
		auth_hospital = (ImageView) findViewById(R.id.hospital_auth);
		// Sent only after the header views are found, because bindDatas writes into them when the
		// response arrives.
		request();

		mCursorIm = (ImageView) findViewById(R.id.im_cursor);
		mCursorImWidth = UIUtils.setCursorIm(context, mCursorIm, PAGE_COUNT);
		initViewPager();
		mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		mIntrduction = (RadioButton) findViewById(R.id.rb_introduction);
		mSpace = (RadioButton) findViewById(R.id.rb_space);
		mProfessor = (RadioButton) findViewById(R.id.rb_professor);
		mDepartment = (RadioButton) findViewById(R.id.rb_depart);
		mNews = (RadioButton) findViewById(R.id.rb_dynamic);

		// Order must match addPagers: introduction, space, professor, department, then dynamic.
		radioButtons.add(mIntrduction);
		radioButtons.add(mSpace);
		radioButtons.add(mProfessor);
		radioButtons.add(mDepartment);
		radioButtons.add(mNews);
		mRadioGroup.setOnCheckedChangeListener(new CheckListener());
		mViewPager.setCurrentItem(0);
		// Page 0 is coloured directly instead of waiting for a page-change callback.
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
			// With a slot width of 144 px, scrolling from page 3 a quarter of the way to page 4
			// (position 3, offset 0.25) gives 432 + 36 = 468 px, so the cursor follows the finger
			// across the five slots.
			lp.leftMargin = (int) ((mCursorImWidth * position) + mCursorImWidth
					* positionOffset);
			mCursorIm.setLayoutParams(lp);

		}

		@Override
		public void onPageSelected(int position) {
			// Recolouring happens before the check so the labels update even if the button was
			// already checked.
			SwitchColor(position);
			switch (position) {
				case VIEW_PAGER_PAGE_1:
					// Checking a button fires CheckListener, which asks the pager for the page it
					// already shows.
					mIntrduction.setChecked(true);
					break;
				case VIEW_PAGER_PAGE_2:
					mSpace.setChecked(true);
					break;

				case VIEW_PAGER_PAGE_3:
					mProfessor.setChecked(true);
					break;

				case VIEW_PAGER_PAGE_4:
					mDepartment.setChecked(true);
					break;

				case VIEW_PAGER_PAGE_5:
					mNews.setChecked(true);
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
			// The pages follow the addPagers order. Any other id leaves the page unchanged.
			switch (checkedId) {
				case R.id.rb_introduction:
					mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);
					break;
				case R.id.rb_space:
					mViewPager.setCurrentItem(VIEW_PAGER_PAGE_2);
					break;

				case R.id.rb_professor:
					mViewPager.setCurrentItem(VIEW_PAGER_PAGE_3);
					break;
				case R.id.rb_depart:
					mViewPager.setCurrentItem(VIEW_PAGER_PAGE_4);
					break;

				case R.id.rb_dynamic:
					mViewPager.setCurrentItem(VIEW_PAGER_PAGE_5);
					break;

				default:
					break;
			}

		}
	}

	private void request() {
		// The progress dialog is dismissed on both paths before the error is shown or the data is
		// bound.
		showProgressDialog();
		MainPagerRequest request = new MainPagerRequest(TAG, check_Uid);
		request.send(new BaseDataModel.RequestCallback<MainPagerEntity>() {

			@Override
			public void onFailure(String errorMessage) {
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
		setContentView(R.layout.activity_home_pager_hospital);
		mRequestQueue = Volley.newRequestQueue(this);
		imageLoader = ImageLoaderUtils.createImageLoader(context);
		Bundle b = getIntent().getExtras();
		// A missing "check_uid" becomes the empty string; it must be read before addPagers and
		// initviews, which put it into the fragment arguments and the request.
		check_Uid = b.getString("check_uid", "");
		addPagers();
		initviews();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue before the base class tears down; the null check covers an onCreate that
		// ended before the queue was created.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();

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
