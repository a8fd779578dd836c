/*
 * Hosts three fragment pages (video, course, SOP) in a ViewPager, kept in step with a radio-button
 * tab row and a sliding cursor image. Swiping checks the matching tab, and checking a tab moves
 * the pager. Each page change also records the current fragment in mFragment and shows or hides
 * the filter pop's question filter. Course and SOP pages load on their first selection. The filter
 * pop is built lazily from the right toolbar button. It pushes a chosen filter to every fragment,
 * then searches only the current one.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.VideoSpaceFilterEntity;
import com.brivilio.novelfull.fragment.CourseCenterFragment;
import com.brivilio.novelfull.fragment.SopCenterFragment;
import com.brivilio.novelfull.fragment.VideoCenterFragment;
import com.brivilio.novelfull.fragment.VideoSpaceFragment;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.VideoSpacePop;

import java.util.ArrayList;

public class VideoSpaceActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
															TopNavigationBar.OnRightBtnClickedListener,
															TopNavigationBar.OnRightSecondBtnClickedListener{

	//cursor
	private ImageView mCursorIm;
    private int mCursorImWidth;

    //ViewPager
	private ArrayList<VideoSpaceFragment> mFragments = new ArrayList<VideoSpaceFragment>();
	private ViewPager mViewPager;
	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;
	private static final int PAGE_3 = 2;
	private static final int PAGE_COUNT = 3;

    //RadioGroup
	private RadioButton mVideoRb;
	private RadioButton mSopRb;
	private RadioButton mCourseRb;
	private RadioGroup mRadioGroup;

	private TopNavigationBar mBar;
	/**
	 * Index 0 marks the course page as loaded and index 1 the SOP page. The video page has no
	 * flag.
	 */
	private boolean[] mIsPageLoads = new boolean[]{false, false};
	private VideoSpacePop mFilterPop;
	private VideoSpaceFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_space);

		mFragments.add(new VideoCenterFragment());
		mFragments.add(new CourseCenterFragment());
		mFragments.add(new SopCenterFragment());

		//navigation bar
		mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);
		mBar.setRightBtnOnClickedListener(this);
		mBar.setRightSecondBtnOnClickedListener(this);

		//cursor
		mCursorIm = (ImageView) findViewById(R.id.video_space_cursor_im);
		// The returned width is used as the per-tab step when the cursor is moved in
		// onPageScrolled.
		mCursorImWidth = UIUtils.setCursorIm(this, mCursorIm, PAGE_COUNT);
		
		//viewpager
		initViewPager();
		
		//group
		mRadioGroup = (RadioGroup) findViewById(R.id.video_space_rg);
		mVideoRb = (RadioButton) findViewById(R.id.video_rb);
		mCourseRb = (RadioButton) findViewById(R.id.course_rb);
		mSopRb = (RadioButton) findViewById(R.id.sop_rb);

		// The listener is attached before the initial page is set. mFragment is assigned directly
		// because page 0 is already current, so no selection event fires for it.
		mRadioGroup.setOnCheckedChangeListener(new CheckListener());
		mViewPager.setCurrentItem(PAGE_1);
		mFragment = mFragments.get(PAGE_1);
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.video_space_view_pager);
		// With three fragments this is 2, so every page stays alive and keeps its state while off
		// screen.
		mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
		MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(),  mFragments);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIm.getLayoutParams();
			// The cursor follows the drag. With a tab width of 120, position 1 and offset 0.5 give
			// a left margin of 120 + 60 = 180.
			lp.leftMargin = (int) (position * mCursorImWidth + positionOffset * mCursorImWidth);
			mCursorIm.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
				case PAGE_1 :
					if(mFilterPop != null){
						mFilterPop.hideQuestionFilter();
					}
					// Checking the tab fires CheckListener, which sets the pager to the page
					// already shown. That causes no new selection event, so the two listeners do
					// not loop.
					mVideoRb.setChecked(true);
					mFragment = mFragments.get(PAGE_1);
					break;
				case PAGE_2 :
					if(mFilterPop != null){
						mFilterPop.showQuestionFilter();
					}
					mCourseRb.setChecked(true);
					mFragment = mFragments.get(PAGE_2);
					// refresh(true) runs only on the first visit. Later visits keep whatever the
					// fragment already shows.
					if(!mIsPageLoads[0]){
						mFragment.refresh(true);
						mIsPageLoads[0] = true;
					}
					break;
				case PAGE_3 :
					if(mFilterPop != null){
						mFilterPop.showQuestionFilter();
					}
					mSopRb.setChecked(true);
					mFragment = mFragments.get(PAGE_3);
					if(!mIsPageLoads[1]){
						mFragment.refresh(true);
						mIsPageLoads[1] = true;
					}
					break;
			}
		}
	}

	private class MessagePagerAdapter extends FragmentPagerAdapter {

		private ArrayList<VideoSpaceFragment> fragmentsList;

		/**
		 * This constructor leaves fragmentsList unset. The activity uses only the two-argument
		 * one.
		 */
		public MessagePagerAdapter(FragmentManager fm) {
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

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		public MessagePagerAdapter(FragmentManager fm, ArrayList<VideoSpaceFragment> fragments) {
			super(fm);
			// Keeps a reference to the activity's list, so getCount and getItem follow mFragments.
			fragmentsList = fragments;
		}
	}

	private class CheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			MyLog.d("--- OnChecked---  checkedId = " + checkedId);
			switch (checkedId) {
				case R.id.video_rb :
					mViewPager.setCurrentItem(PAGE_1);
					break;
				case R.id.course_rb :
					mViewPager.setCurrentItem(PAGE_2);
					break;
				case R.id.sop_rb :
					mViewPager.setCurrentItem(PAGE_3);
					break;
			}
		}
	}

	@Override
	public void onRightBtnClicked() {
		// The pop and its listener are created once and reused on every later click.
		if(mFilterPop == null) {
			mFilterPop = new VideoSpacePop(this, mBar);
			mFilterPop.setOnPopClickedListener(new VideoSpacePop.OnPopClickedListener() {
				@Override
				public void complete(VideoSpaceFilterEntity filterEntity) {
					// Every fragment stores the filter, so pages loaded later also use it. Only
					// the current fragment searches right away.
					for(int i = 0; i < mFragments.size(); i ++) {
						mFragments.get(i).setFilter(filterEntity);
					}
					mFragment.search(filterEntity);
				}

				@Override
				public void onDismiss() {

				}
			});
		}
		mFilterPop.showPop();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	public void onRightSecondBtnClicked() {

	}
}
