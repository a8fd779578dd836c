/*
 * Shows a profile page: a header filled from a DoctorInfoEntity, and five swipeable pages in a
 * ViewPager with a row of radio buttons and a sliding cursor image under them. onCreate first
 * builds or recovers the five page fragments into mFragments. initViews then looks up the views
 * and wires the pager, whose adapter reads mFragments by index. The radio group and the pager keep
 * each other in step: checking a button moves the pager, selecting a page checks its button, and
 * scrolling shifts the cursor's left margin. The header stays empty until setHeaderView is called
 * with an entity, and the right top-bar button passes on that same entity.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.DoctorInfoEntity;
import com.brivilio.novelfull.fragment.BaseInfoFragment;
import com.brivilio.novelfull.fragment.CaseCenterFragment;
import com.brivilio.novelfull.fragment.CommunicationFragment;
import com.brivilio.novelfull.fragment.EvaluationFragment;
import com.brivilio.novelfull.fragment.SpaceVideoFragment;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HomePageActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener{
	
	private TopNavigationBar mTopNavigationBar; 
	/**
	 * Page fragments in pager order, where index i is page VIEW_PAGER_PAGE_(i+1); the adapter
	 * serves this list directly, so its order must match the radio buttons and the tag positions
	 * used by findPagerFragment.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private ViewPager mViewPager;
	private ImageView mCursorIm;	// 游标
	/**
	 * Pixels the cursor moves per page; onPageScrolled multiplies it by the page index plus the
	 * scroll offset.
	 */
	private int mCursorImWidth;		// 游标的宽度
	
	private TextView mNameTV;
	private TextView mHospitalTV;
	private TextView mDepartmentTV;
	
	private CircleImageView hearImage;
	private ImageView auth_hospital;
	private ImageView auth_department;
	
	private RadioButton mDatas;
	private RadioButton mCenter;
	private RadioButton mSpace;
	private RadioButton mCommunication;
	private RadioButton mEvaluate;
	
	private CommunicationFragment mCommunicationFragment;
	private SpaceVideoFragment mSpaceVideoFragment;
	private BaseInfoFragment mBaseInfoFragment;
	private CaseCenterFragment mCaseCenterFragment;
	private EvaluationFragment mEvaluationFragment;
	
	private RadioGroup mRadioGroup;
	
	private DoctorInfoEntity mDoctorInfoEntity;
	
	private ImageLoader imageLoader;
	private String doctor_Uid;
	private View input_frame;
	
	/**
	 * Must equal the number of fragments added in addPagers, since setCursorIm uses it to size the
	 * cursor for that many tabs.
	 */
	private static final int PAGE_COUNT = 5;
	private static final int VIEW_PAGER_PAGE_1 = 0;
	private static final int VIEW_PAGER_PAGE_2 = 1;
	private static final int VIEW_PAGER_PAGE_3 = 2;
	private static final int VIEW_PAGER_PAGE_4 = 3;
	private static final int VIEW_PAGER_PAGE_5 = 4;
	
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_home_pager);
		
		imageLoader = ImageLoaderUtils.createImageLoader(context);
		fragmentManager = getSupportFragmentManager();
		
		// The fragments must be in mFragments before initViews creates the adapter, because the
		// adapter reads this list for its count and pages.
		addPagers(savedInstanceState);

		initViews();
	}
	
	private void addPagers(Bundle savedInstanceState) {
		Bundle bundle = new Bundle();
		// All five pages share this one Bundle, which carries the starting intent's "dovtor_uid"
		// extra; that value is null if the intent lacks it.
		bundle.putString("dovtor_uid", getIntent().getStringExtra("dovtor_uid"));
		
		// Pages are built only on a fresh start. After recreation the pages restored by the
		// fragment manager are looked up again under the pager's tags.
		if (savedInstanceState == null) {
			mBaseInfoFragment = new BaseInfoFragment();
			mBaseInfoFragment.setArguments(bundle);
			mCaseCenterFragment = new CaseCenterFragment();
			mCaseCenterFragment.setFragmentManager(fragmentManager);
			mCaseCenterFragment.setArguments(bundle);
			mSpaceVideoFragment = new SpaceVideoFragment();
			mSpaceVideoFragment.setArguments(bundle);
			mCommunicationFragment = new CommunicationFragment();
			mCommunicationFragment.setFragmentManager(fragmentManager);
			mCommunicationFragment.setArguments(bundle);
			mEvaluationFragment = new EvaluationFragment();
			mEvaluationFragment.setArguments(bundle);
		} else {
			mBaseInfoFragment = (BaseInfoFragment) findPagerFragment(VIEW_PAGER_PAGE_1);
			mCaseCenterFragment = (CaseCenterFragment) findPagerFragment(VIEW_PAGER_PAGE_2);
			mSpaceVideoFragment = (SpaceVideoFragment) findPagerFragment(VIEW_PAGER_PAGE_3);
			mCommunicationFragment = (CommunicationFragment) findPagerFragment(VIEW_PAGER_PAGE_4);
			mEvaluationFragment = (EvaluationFragment) findPagerFragment(VIEW_PAGER_PAGE_5);
			// A page the fragment manager did not restore comes back null from findPagerFragment,
			// so the manager is handed only to pages that were found.
			if (mCaseCenterFragment != null)
				mCaseCenterFragment.setFragmentManager(fragmentManager);
			if (mCommunicationFragment != null)
				mCommunicationFragment.setFragmentManager(fragmentManager);
		}
		
		// The add order fixes each position: BaseInfoFragment 0, CaseCenterFragment 1,
		// SpaceVideoFragment 2, CommunicationFragment 3, EvaluationFragment 4.
		mFragments.add(mBaseInfoFragment);
		mFragments.add(mCaseCenterFragment);
		mFragments.add(mSpaceVideoFragment);
		mFragments.add(mCommunicationFragment);
		mFragments.add(mEvaluationFragment);
	}
	
	private Fragment findPagerFragment(int position) {
		// Rebuilds the tag FragmentPagerAdapter gives each page it adds: "android:switcher:", then
		// the pager's view id, then the item id, which by default is the position. Position 2 thus
		// gives "android:switcher:<view_pager id>:2".
		return fragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
	}
	
	/**
	 * Writes straight into the header views, so initViews must have run first; each auth flag is
	 * an int where any nonzero value shows its badge and zero hides it.
	 */
	private void bindData(DoctorInfoEntity doctorInfoEntity) {
		mNameTV.setText(doctorInfoEntity.getName());
		mHospitalTV.setText(doctorInfoEntity.getCompany());
		mDepartmentTV.setText(doctorInfoEntity.getDepartment());	
		imageLoader.displayImage(doctorInfoEntity.getAvatarUrl(), hearImage, ImageLoaderUtils.getDisplayImageOptions());
		//认证状态
		if (doctorInfoEntity.getIsAuthDepartment()!=0)
			UIUtils.showView(auth_department);
		else
			UIUtils.hindView(auth_department);
		// The hospital badge follows the same rule, driven by the company auth flag.
		if (doctorInfoEntity.getIsAuthCompany()!=0)
			UIUtils.showView(auth_hospital);
		else
			UIUtils.hindView(auth_hospital);
	}
	
	
	/**
	 * Queues one remove per page fragment on a new transaction from the support fragment manager.
	 */
	private void destroyFragmnets() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i=0; i<mFragments.size(); i++) {
			ft.remove(mFragments.get(i));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragmentManager = null;
		mCommunicationFragment = null;
		destroyFragmnets();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		mTopNavigationBar = (TopNavigationBar) super.findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		mTopNavigationBar.setRightBtnOnClickedListener(this);
		
		//基本信息
		hearImage = (CircleImageView) super.findViewById(R.id.doctor_icon);
		mNameTV = (TextView) super.findViewById(R.id.doctor_name);
		mHospitalTV = (TextView) super.findViewById(R.id.doctor_hospital);
		mDepartmentTV = (TextView) super.findViewById(R.id.keshi);
		
		//认证状态
		auth_department = (ImageView) super.findViewById(R.id.keshi_auth);
		auth_hospital = (ImageView) super.findViewById(R.id.hospital_auth);
		
		
		// 游标 设置下划线
		mCursorIm = (ImageView) super.findViewById(R.id.im_cursor);
		// setCursorIm receives PAGE_COUNT, and the width it returns becomes the cursor's step per
		// page.
		mCursorImWidth = UIUtils.setCursorIm(super.context, mCursorIm, PAGE_COUNT);
		
		// 设置ViewPager
		initViewPager();
		
		mRadioGroup = (RadioGroup) super.findViewById(R.id.radio_group);
		mDatas = (RadioButton) super.findViewById(R.id.rb_data);
		mCenter = (RadioButton) super.findViewById(R.id.rb_center);
		mSpace = (RadioButton) super.findViewById(R.id.rb_space);
		mCommunication = (RadioButton) super.findViewById(R.id.rb_communication);
		mEvaluate = (RadioButton) super.findViewById(R.id.rb_evaluate);
		radioButtons.add(mDatas);
		radioButtons.add(mCenter);
		radioButtons.add(mSpace);
		radioButtons.add(mCommunication);
		radioButtons.add(mEvaluate);
		mRadioGroup.setOnCheckedChangeListener(new CheckListener());
		
		// The pager already sits at item 0, so this reports no page change and onPageSelected does
		// not run for the first page here.
		mViewPager.setCurrentItem(0);
	}
	
	/**
	 * 设置ViewPager包含的页面
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) super.findViewById(R.id.view_pager);
		PagerAdapter mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), mFragments);
		// A limit of 4 keeps four pages alive on each side of the current one, so with five pages
		// none is destroyed while swiping.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());	
	}
	
    /** 用于存储ViewPager要显示的子页面 */
	private class PagerAdapter extends FragmentPagerAdapter {
		/**
		 * Holds the activity's own mFragments list, not a copy, so getCount and getItem always
		 * read its current contents.
		 */
		private ArrayList<Fragment> fragmentsList;

		/**
		 * This form leaves fragmentsList null, and getCount needs it set; only the two-argument
		 * form is used here.
		 */
		public PagerAdapter (FragmentManager fm) {
			super(fm);
		}
		
		public PagerAdapter (FragmentManager fm, ArrayList<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}
		
		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when no fragment is attached under the page's
			// tag, so after recreation the restored fragment is used and not the list entry.
			return fragmentsList.get(position);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// The default answer keeps every page at its position when the data set changes.
			return super.getItemPosition(object);
		}
	}
	
	// 用于设置 RadioGroup 与 ViewPager 的联动
	private class CheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			MyLog.d("--- OnChecked---  checkedId = " + checkedId);
			// Each button id maps to one page index; an unknown id falls to default and leaves the
			// pager where it is.
			switch (checkedId) {
			case R.id.rb_data:
				HomePageActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);
				break;
			case R.id.rb_center:
				HomePageActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_2);
				break;
			case R.id.rb_space:
				HomePageActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_3);
				break;
			case R.id.rb_communication:
				HomePageActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_4);
				break;	
			case R.id.rb_evaluate:
				HomePageActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_5);
				break;	
			default:
				break;
			}
		}
	}
	
	/** 当切换ViewPager时，游标上的水平线要跟随移动 OnPageChangeListener */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
			// 滑动时，移动位置的左边距的计算式
			lp.leftMargin = (int) (position * mCursorImWidth + mCursorImWidth * positionOffset);
			mCursorIm.setLayoutParams(lp);
		}
	
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case VIEW_PAGER_PAGE_1:
				// Checking the button fires CheckListener, which asks for this same page; the
				// pager ignores a request for the page it already shows, so the round ends there.
				mDatas.setChecked(true);
				break;
			case VIEW_PAGER_PAGE_2:
				mCenter.setChecked(true);
				break;
			case VIEW_PAGER_PAGE_3:
				mSpace.setChecked(true);
				break;
			case VIEW_PAGER_PAGE_4:
				mCommunication.setChecked(true);
				break;	
			case VIEW_PAGER_PAGE_5:
				mEvaluate.setChecked(true);
				break;	
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
		
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	public void onRightBtnClicked() {
		//跳转到个人资料
		PageSwitch.go2PersonCardActivity(this,mDoctorInfoEntity);
		
	}
	
	public void setHeaderView(DoctorInfoEntity entity){
		// Stored first so the right button can forward it, then bound into the header views.
		this.mDoctorInfoEntity = entity;
		bindData(entity);
	}
	
}
