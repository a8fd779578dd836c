/*
 * Shows a department page: a header filled from a MainPagerEntity fetched over the network, and
 * four swipeable pages in a ViewPager with a radio-button row and a sliding cursor. onCreate reads
 * the "check_uid" extra and builds the four fragments with it. initviews then looks up the header
 * views, sends the request and wires the pager. On success the header is bound, the QR code URL is
 * kept for the right top-bar button, and the introduction and honours go to the Session singleton.
 * Checking a button moves the pager, selecting a page checks its button and recolours the labels,
 * and scrolling slides the cursor.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.util.Log;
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

public class HomePageDepartActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener{
	
	private TopNavigationBar mTopNavigationBar; 
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private ViewPager mViewPager;
	private ImageView mCursorIm;	// 游标
	private int mCursorImWidth;		// 游标的宽度
	/**
	 * Passed to MainPagerRequest with each request sent from request().
	 */
	public static final String TAG = CaseCenterFragment.class.getSimpleName();
	
	private TextView hospital;
	private TextView Keshi;
	private CircleImageView hearImage;
	private ImageView auth_hospital;
	private ImageView auth_department;
	
	private RadioButton mIntroduction;
	private RadioButton mSpace;
	private RadioButton mProfessor;
	private RadioButton mDynamic;
	
	private IntroductionFragment mIntroductionFragment;
	private SpaceVideoFragment mSpaceVideoFragment;
	private ProfessorFragment  mProfessorFragment ;
	private DynamicFragment  mDynamicFragment;
	
	private String check_Uid;
	private RadioGroup mRadioGroup;
	
	private ImageLoader imageLoader;
	/**
	 * QR code URL from the last successful response; it is null until then and is passed on as is
	 * by the right button.
	 */
	private String codeUrl;
	
	private static final int PAGE_COUNT = 4;
	private static final int VIEW_PAGER_PAGE_1 = 0;
	private static final int VIEW_PAGER_PAGE_2 = 1;
	private static final int VIEW_PAGER_PAGE_3 = 2;
	private static final int VIEW_PAGER_PAGE_4 = 3;
	
    private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_home_pager_depart);
		
		mRequestQueue = Volley.newRequestQueue(this);
		imageLoader = ImageLoaderUtils.createImageLoader(context);
		// getExtras() is null when the intent carries no extras, so this activity must be started
		// with a bundle; a missing "check_uid" key gives an empty string.
		check_Uid = getIntent().getExtras().getString("check_uid", "");
		
		addPagers();
		initviews();
	}
	/**
	 * 字体变色
	 */
	private void SwitchColor(int position){
		// Paints the label at position green and every other label dark gray; the index follows
		// radioButtons, whose order matches the pages, and an empty list changes nothing.
		for(int i = 0;i< radioButtons.size();i++){
			if(i!=position)
			{
				radioButtons.get(i).setTextColor(getResources().getColor(R.color.text_gray_darker));
			}else
			{
				radioButtons.get(i).setTextColor(getResources().getColor(R.color.main_color_green));
			}
		}
	}
	/**
	 * 添加fragment
	 */
	private void addPagers() {
		Bundle bundle = new Bundle();
		// All four pages share this Bundle: the uid and a fixed "type" of "0".
		bundle.putString("check_uid", check_Uid);
		bundle.putString("type", "0");
		mIntroductionFragment = new IntroductionFragment();
		mIntroductionFragment.setArguments(bundle);
		mSpaceVideoFragment = new SpaceVideoFragment();
		mSpaceVideoFragment.setArguments(bundle);
		mProfessorFragment = new ProfessorFragment();
		mProfessorFragment.setArguments(bundle);
		mDynamicFragment = new DynamicFragment();
		mDynamicFragment.setArguments(bundle);
	
		// The add order sets page positions: IntroductionFragment 0, SpaceVideoFragment 1,
		// ProfessorFragment 2, DynamicFragment 3.
		mFragments.add(mIntroductionFragment);
		mFragments.add(mSpaceVideoFragment);
		mFragments.add(mProfessorFragment);
		mFragments.add(mDynamicFragment);
	}
	
	/**
	 * Needs the header views looked up in initviews; each auth flag shows its badge when nonzero
	 * and hides it when zero.
	 */
	private void bindDatas(MainPagerEntity entity) {
		Keshi.setText(entity.getDivisionName());
		hospital.setText(entity.getRealname());
		codeUrl = entity.getPerQrCode();
		//头像
		imageLoader.displayImage(entity.getImgUrl(), hearImage, ImageLoaderUtils.getDisplayImageOptions());
		//认证状态
		if (entity.getIsAuthByDiv()!=0)
			UIUtils.showView(auth_department);
		else
			UIUtils.hindView(auth_department);
		if (entity.getIsAuthByHos()!=0)
			UIUtils.showView(auth_hospital);
		else
			UIUtils.hindView(auth_hospital);	
		Log.i("info", "Honours:"+entity.getHonours());
		Session.getInstance().refreshIntroductionPager(entity.getIntroduction(),entity.getHonours());
		
	}
	
	/**
	 * 初始化视图
	 */
	private void initviews() {
		
		mTopNavigationBar = (TopNavigationBar) super.findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		mTopNavigationBar.setRightBtnOnClickedListener(this);
		
		//基本信息
		hearImage = (CircleImageView) super.findViewById(R.id.doctor_icon);
		hospital = (TextView) super.findViewById(R.id.doctor_hospital);
		Keshi = (TextView) super.findViewById(R.id.keshi);
		
		//认证状态
		auth_department = (ImageView) super.findViewById(R.id.keshi_auth);
		auth_hospital = (ImageView) super.findViewById(R.id.hospital_auth);
		
		//获取数据
		request();
		
		// 游标 设置下划线
		mCursorIm = (ImageView) super.findViewById(R.id.im_cursor);
		// The returned width is the distance the cursor moves per page, as used in onPageScrolled.
		mCursorImWidth = UIUtils.setCursorIm(super.context, mCursorIm, PAGE_COUNT);
		// 设置ViewPager
		initViewPager();
		mRadioGroup = (RadioGroup) super.findViewById(R.id.radio_group);
		mIntroduction = (RadioButton) super.findViewById(R.id.rb_introduction);
		mSpace = (RadioButton) super.findViewById(R.id.rb_space);
		mProfessor = (RadioButton) super.findViewById(R.id.rb_professor);
		mDynamic = (RadioButton) super.findViewById(R.id.rb_dynamic);
		radioButtons.add(mIntroduction);
		radioButtons.add(mSpace);
		radioButtons.add(mProfessor);
		radioButtons.add(mDynamic);
		mRadioGroup.setOnCheckedChangeListener(new CheckListener());
		
		// The pager already sits at item 0, so no onPageSelected follows; SwitchColor(0) sets the
		// first label's colour directly. It must come after radioButtons is filled, or its loop
		// would have nothing to paint.
		mViewPager.setCurrentItem(0);
		//默认颜色
		SwitchColor(0);
	}
	
	/**
	 * 设置ViewPager包含的页面
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) super.findViewById(R.id.view_pager);
		PagerAdapter mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), mFragments);
		// Four pages on each side covers the three other pages, so all four stay alive.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());	
	}
	
	/**获取数据
	 * 
	 */
	private void request() {
		// Called from initviews after the header views are found, so bindDatas in the callback has
		// every view it writes.
		showProgressDialog();
		
		MainPagerRequest request = new MainPagerRequest(TAG,check_Uid);
		request.send(new BaseDataModel.RequestCallback<MainPagerEntity>() {
			@Override
			public void onFailure(String msg) {
				dismissProgressDialog();
				// On failure the header stays unbound and codeUrl stays null; the callback's
				// message is shown.
				showMessage(msg,false);
				
			}
			
			@Override
			public void onSuccess(MainPagerEntity entity) {
				// The dialog is dismissed on either outcome before anything else is done.
				dismissProgressDialog();
				bindDatas(entity);
			}
		
		});
		
	}
    /** 用于存储ViewPager要显示的子页面 */
	private class PagerAdapter extends FragmentPagerAdapter {
		/**
		 * The same list object as mFragments, read on every count and lookup.
		 */
		private ArrayList<Fragment> fragmentsList;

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
			// Unknown ids fall to default and leave the pager where it is.
			switch (checkedId) {
			case R.id.rb_introduction:
				HomePageDepartActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_1);
				break;
			case R.id.rb_space:
				HomePageDepartActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_2);
				break;
			case R.id.rb_professor:
				HomePageDepartActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_3);
				break;
			case R.id.rb_dynamic:
				HomePageDepartActivity.this.mViewPager.setCurrentItem(VIEW_PAGER_PAGE_4);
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
			// Recolouring here covers both swipes and taps, because taps reach this method through
			// setCurrentItem.
			SwitchColor(position);
			switch (position) {
			case VIEW_PAGER_PAGE_1:
				// Checking the button fires CheckListener back to this same page; the pager
				// ignores a request for the page it already shows.
				mIntroduction.setChecked(true);
				break;
			case VIEW_PAGER_PAGE_2:
				mSpace.setChecked(true);
				break;
			case VIEW_PAGER_PAGE_3:
				mProfessor.setChecked(true);
				break;
			case VIEW_PAGER_PAGE_4:
				mDynamic.setChecked(true);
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
		//跳转到个人二维码
		Bundle bundle = new Bundle();
		// codeUrl is still null here if the request has not yet succeeded.
		bundle.putString("code_url", codeUrl);
		openActivity(DialogCodeActivity.class, bundle);
	}
	@Override
	protected void onDestroy() {
		// Stops the Volley queue created in onCreate before the activity tears down.
		mRequestQueue.stop();
		super.onDestroy();
	}
	
}
