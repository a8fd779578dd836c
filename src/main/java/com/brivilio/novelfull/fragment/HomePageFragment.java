/*
 * Hosts three pages (MedicineFragment, BioscienceFragment, CollegeFragment) in a ViewPager under a
 * row of tab labels and a sliding cursor image, below a top bar. Tapping a tab selects it and
 * moves the pager, while swiping the pager reselects the tab and slides the cursor through
 * MallPageChangeListener. The top bar's left button opens the "mine" screen that matches the
 * account's role, or login when logged out, and its right button and search bar open the capture
 * and search screens. initFragment must run before initMallViewPager, since the pager's adapter
 * and offscreen limit both read mFragmentList.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.MallCategoryActivity;
import com.brivilio.novelfull.activity.MineActivityAgency;
import com.brivilio.novelfull.activity.MineActivityCompany;
import com.brivilio.novelfull.activity.MineActivityPersonal;
import com.brivilio.novelfull.activity.MineActivityStaff;
import com.brivilio.novelfull.activity.SearchAllActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.MallTypePop;

import java.util.ArrayList;

public class HomePageFragment extends LoadingFragment implements TopNavigationBar.OnLeftBtnClickedListener,
		TopNavigationBar.OnRightBtnClickedListener, TopNavigationBar.SearchBarClickedListener,
		View.OnClickListener {
	/**
	 * The cursor width and margins are computed against this many equal slots, while only indices
	 * 0 to 2 have tabs and pages.
	 */
	private static final int MALL_NAVIGATION_BUTTON_COUNT = 4;

	private ViewPager mViewPager;

	private TopNavigationBar mTopNavigationBar;
	
	private ImageView mCursorIm;

	/**
	 * Width of one cursor slot as returned by UIUtils.setCursorIm, and onPageScrolled moves the
	 * cursor one slot per page.
	 */
	private int mCursorImWidth;
	
	private ArrayList<Fragment> mFragmentList;
	
	private MallTypePop        mMallTypePop;

	/**
	 * Keyed by tab index 0 to 2, which is also the pager position of the matching page.
	 */
	private SparseArray<TextView> mMallNavigationTvs = new SparseArray<TextView>();
	
	private MallNavigationTvOnClickListener mTvOnClickListener = new MallNavigationTvOnClickListener();
	
	/**
	 * Index 0 tracks page 1 and index 1 tracks page 2, and each flag is set once that page's first
	 * refresh has been issued.
	 */
	private boolean[] mIsPageLoads = new boolean[]{ false, false};
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home_page, container, false);
	}
	
	@Override
    public void onStart() {
        Log.i("info","onStart()");
        super.onStart();
    }
	
	@Override
    public void onStop() {
        Log.i("info","onStop()");
        super.onStop();
    }
	
	@Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Must come before initMallViewPager, which sizes the pager and builds its adapter from
		// mFragmentList.
		initFragment();
		Log.i("info","onViewCreated()");
		
		mTopNavigationBar = view.findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		mTopNavigationBar.setRightBtnOnClickedListener(this);
		mTopNavigationBar.setSearchBarOnClickedListener(this);

		mCursorIm = view.findViewById(R.id.imageView_cursor);
		// Sizes the cursor for MALL_NAVIGATION_BUTTON_COUNT slots and returns one slot's width.
		mCursorImWidth = UIUtils.setCursorIm(getActivity(), mCursorIm, MALL_NAVIGATION_BUTTON_COUNT);
		
		view.findViewById(R.id.category_tv).setOnClickListener(this);
		
		initMallNavigationTv(view);
		initMallViewPager(view);
		
		// Marks the first tab selected to match the pager's start at page 0, which relies on tag 0
		// being registered by initMallNavigationTv.
		mMallNavigationTvs.get(0).setSelected(true);
	}

    private void initFragment() {
		mFragmentList = new ArrayList<>();
		mFragmentList.add(new MedicineFragment());
		mFragmentList.add(new BioscienceFragment());
		mFragmentList.add(new CollegeFragment());
	}

	private void initMallNavigationTv(View view) {
		initMallNavigationTv(view, R.id.medicine_tv, 0);
		initMallNavigationTv(view, R.id.bioscience_tv, 1);
		initMallNavigationTv(view, R.id.college_tv, 2);
	}

	/**
	 * The tag stored on the view is the page index that MallNavigationTvOnClickListener reads
	 * back, and the same index keys the SparseArray.
	 */
	private TextView initMallNavigationTv(View view, int resId, int tag) {
		TextView tv = (TextView) view.findViewById(resId);
		tv.setOnClickListener(mTvOnClickListener);
		tv.setTag(tag);
		mMallNavigationTvs.put(tag, tv);
		return tv;
	}
	
	private class MallNavigationTvOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag was stored as an autoboxed Integer, so the cast unboxes it to the page
			// index.
			int targetPosition = (int)v.getTag();

			checkMallNavigationTv(targetPosition);

			mViewPager.setCurrentItem(targetPosition);
		}
	}
	
	/**
	 * Clears every tab and then selects only the given one. The loop fetches keys 0 to size-1, so
	 * keys must run contiguously from 0, which holds for the three tabs registered.
	 */
	private void checkMallNavigationTv(int position) {
		int size = mMallNavigationTvs.size();
		for(int i = 0; i < size; i++) {
			mMallNavigationTvs.get(i).setSelected(false);
		}

		mMallNavigationTvs.get(position).setSelected(true);
	}
	
	private void initMallViewPager(View view) {
		mViewPager = (ViewPager) view.findViewById(R.id.mall_view_pager);
		// With three pages the limit is 2, so every page stays alive and none is destroyed when
		// swiping between the ends.
		mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
		MallPagerAdapter pagerAdapter = new MallPagerAdapter(getChildFragmentManager(), mFragmentList);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnPageChangeListener(new MallPageChangeListener());
	}
	
	private class MallPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
			// Both margins carry a 14-pixel inset, and the cursor slides by offset times slot
			// width. For example, width 100, position 1 and offset 0.5 give right = (4-1-1)*100 -
			// 50 + 14 = 164 and left = 100 + 50 + 14 = 164.
			layoutParams.rightMargin = (int) ((MALL_NAVIGATION_BUTTON_COUNT - 1 - position) * mCursorImWidth - mCursorImWidth * positionOffset) + 14;
			layoutParams.leftMargin = (int) (position * mCursorImWidth + mCursorImWidth * positionOffset) + 14;
			mCursorIm.setLayoutParams(layoutParams);
		}

		@Override
		public void onPageSelected(int position) {
			checkMallNavigationTv(position);
			
			// Page 0 is never refreshed here. The flag is set even when the page is not a
			// MallFragment, so each of pages 1 and 2 is checked only on its first selection.
			if (position == 1 && !mIsPageLoads[0]) {
				if (mFragmentList.get(position) instanceof MallFragment) {
					((MallFragment)mFragmentList.get(position)).refresh(true);
				}
				mIsPageLoads[0] = true;
			} else if (position == 2 && !mIsPageLoads[1]) {
				if (mFragmentList.get(position) instanceof MallFragment) {
					((MallFragment)mFragmentList.get(position)).refresh(true);
				}
				mIsPageLoads[1] = true;
			}
		}
		
	}

	private class MallPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragmentsList;

		public MallPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		public MallPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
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
		public Object instantiateItem(ViewGroup container, int position) {
			// The FragmentManager can return a fragment it restored instead of the one from
			// getItem. Writing that instance back keeps mFragmentList pointing at the live
			// fragments that the page listener and the type filter cast and refresh.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragmentsList.set(position, fragment);
			return fragment;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}

	@Override
	public void onLeftBtnClicked() {
		// For a logged-in account the first matching role decides the screen, checked in the order
		// employee, agency, enterprise, personal.
		if (App.getInstance().isLogin()) {
			AccountEntity entity = App.getInstance().getAccount();
			Intent intent = null;

			if (entity.isEmployee()) {
				intent = new Intent(getActivity(), MineActivityStaff.class);
			} else if (entity.isAgency()) {
				intent = new Intent(getActivity(), MineActivityAgency.class);
			} else if (entity.isEnterprise()) {
				intent = new Intent(getActivity(), MineActivityCompany.class);
			} else if (entity.isPersonal()) {
				intent = new Intent(getActivity(), MineActivityPersonal.class);
			}
			startActivity(intent);
		} else {
			PageSwitch.go2LoginActivity(getActivity());
		}
	}

	@Override
	public void onRightBtnClicked() {
		PageSwitch.go2CaptureActivity(getActivity());
	}

	@Override
	public void onSearchBarClicked() {
		getActivity().startActivity(new Intent(getActivity(), SearchAllActivity.class));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.category_tv) {
			startActivity(new Intent(getActivity(), MallCategoryActivity.class));
		}
	}

	/**
	 * The popup is created once with the top bar's height and reused afterwards. A checked type is
	 * applied with filterData(type, false) to every page that is a MallFragment.
	 */
	private void showMallTypePop() {
		if (mMallTypePop == null) {
			mMallTypePop = new MallTypePop(getActivity(), mTopNavigationBar.getHeight());
			mMallTypePop.setOnTypeCheckListener(new MallTypePop.OnTypeCheckListener() {
				@Override
				public void check(String type) {
					MyLog.d("type = " + type);
					for (Fragment frag : mFragmentList) {
						if (frag instanceof MallFragment) {
							MallFragment mallFrag = (MallFragment) frag;
							mallFrag.filterData(type, false);
						}
					}
				}
			});
		}
		mMallTypePop.show(mTopNavigationBar);
	}
}
