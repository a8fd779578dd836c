/*
 * Lets the user pick one video from one of two tabs, a lesson list or a Sop list, and returns its
 * id and name to the caller. Both fragments receive the filter taken from the launching intent.
 * The pager and radio group mirror each other, and page selection records the current fragment in
 * mFragment. The right navigation button reads the selection only from that fragment and finishes
 * with RESULT_OK.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.VideoSpaceFilterEntity;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.brivilio.novelfull.fragment.SelectLessonVideoFragment;
import com.brivilio.novelfull.fragment.SelectSopVideoFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class SelectVideoActivity extends BaseActivity implements
		TopNavigationBar.OnLeftBtnClickedListener,TopNavigationBar.OnRightBtnClickedListener{

	private TopNavigationBar mBar;
	private ViewPager viewPager; // 标签容器
	private static final int PAGE_1 = 0, PAGE_2 = 1;
	private static final int PAGE_COUNT = 2;

	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	// 下划线
	private int mCursorImWidth;
	private ImageView cursorIm;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private SelectLessonVideoFragment mCourseFragment;
	private SelectSopVideoFragment mSopFragment;
	/**
	 * Starts as the course fragment and is updated on page selection. onRightBtnClicked compares
	 * it by identity to decide which tab's selection to return.
	 */
	private RefreshListFragment<?> mFragment;

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int halfOffset = positionOffsetPixels / 2;// 页卡1->2偏移量
			// Places the cursor view directly instead of through layout params. At position 0
			// dragged to halfOffset 270, the left edge is 270 and the right edge is the cursor
			// width plus 270.
			cursorIm.layout(halfOffset + mCursorImWidth * position, cursorIm.getTop(),
					cursorIm.getWidth() * (position + 1) + halfOffset,
					cursorIm.getBottom());
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case PAGE_1:
				rb1.setChecked(true);
				// The cast requires each pager fragment to be a RefreshListFragment subclass.
				mFragment = (RefreshListFragment<?>) mFragments.get(PAGE_1);
				break;
			case PAGE_2:
				rb2.setChecked(true);
				mFragment = (RefreshListFragment<?>) mFragments.get(PAGE_2);
			default:
				break;
			}

		}

	}

	/**
	 * 定义适配器
	 *
	 */
	private class MessagePagerAdapter extends FragmentPagerAdapter {

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		private ArrayList<Fragment> fragmentsList;

		public MessagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MessagePagerAdapter(FragmentManager fm,
                                   ArrayList<Fragment> fragmentsList) {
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
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPage);
		MessagePagerAdapter messagePagerAdapter = new MessagePagerAdapter(
				getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(messagePagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select__video);

		VideoSpaceFilterEntity filter = getIntent().getParcelableExtra("video_filter");
		Bundle args = new Bundle();
		// The same Bundle object is set as the arguments of both fragments.
		args.putParcelable("video_filter", filter);

		mCourseFragment = new SelectLessonVideoFragment();
		mCourseFragment.setArguments(args);
		mSopFragment = new SelectSopVideoFragment();
		mSopFragment.setArguments(args);

		mFragments.add(mCourseFragment);
		mFragments.add(mSopFragment);
		// This default matches the pager's initial page 0 before any page-selected event arrives.
		mFragment = mCourseFragment;

		mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);
		mBar.setRightBtnOnClickedListener(this);

		cursorIm = (ImageView) findViewById(R.id.cursor_im);
		mCursorImWidth = UIUtils.setCursorIm(SelectVideoActivity.this, cursorIm,
				PAGE_COUNT);

		rg = (RadioGroup) findViewById(R.id.rg);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		initViewPager();
		rg.setOnCheckedChangeListener(new CheckListener());
	}

	private class CheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb1:
				viewPager.setCurrentItem(PAGE_1);
				break;
			case R.id.rb2:
				viewPager.setCurrentItem(PAGE_2);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	public void onRightBtnClicked() {
		String id;
		String name;
		boolean isSop;
		// Anything other than the course fragment is treated as the Sop tab.
		if(mFragment == mCourseFragment){
			isSop = false;
			id = mCourseFragment.getSelectedId();
			name = mCourseFragment.getSelectedName();
		}else{
			isSop = true;
			id = mSopFragment.getSelectedId();
			name = mSopFragment.getSelectedName();
		}

		Intent intent = null;
		// If either the id or the name is null, the intent stays null and the caller gets
		// RESULT_OK with no data.
		if (id != null && name != null) {
			intent = new Intent();
			intent.putExtra("id", id);
			intent.putExtra("name", name);
			intent.putExtra("isSop",isSop);

			// Used time is added only for a Sop pick.
			if(isSop)
				intent.putExtra("usedTime",mSopFragment.getUsedTime());
		}
		setResult(RESULT_OK, intent);
		finish();
	}

}
