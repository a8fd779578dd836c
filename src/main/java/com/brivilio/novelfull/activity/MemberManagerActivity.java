/*
 * Hosts two member lists in a two-page pager: personal members and company members. Both pages are
 * MemberListFragment instances and differ only in the "action" argument each receives. A radio
 * group and the pager drive each other, each selecting the matching page or button. A cursor image
 * follows the swipe under the two tabs. The back button in the top bar finishes the activity.
 */
package com.brivilio.novelfull.activity;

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
import com.brivilio.novelfull.fragment.MemberListFragment;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class MemberManagerActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
	private RadioGroup mRadioGroup;
	private RadioButton mPersonalRb;
	private RadioButton mCompanyRb;
	private ImageView mCursorIm;
	private int mCursorImWidth;
	private ViewPager mViewPager;
	private ArrayList<Fragment> mTaskFragments = new ArrayList<Fragment>();

	private MemberListFragment mPersonalMemberListFragment;
	private MemberListFragment mCompanyMemberListFragment;

	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;

	private void initCursorIm() {
		mCursorIm = (ImageView) findViewById(R.id.message_cursor_im);
		// The 2 is the tab count; the returned width is used as the per-page step of the cursor.
		mCursorImWidth = UIUtils.setCursorIm(this, mCursorIm, 2);
	}

	private void initViewPager() {

		mPersonalMemberListFragment = new MemberListFragment();
		Bundle bundle1 = new Bundle();
		// Each fragment's "action" argument is the only difference between the two tabs.
		bundle1.putString("action", "getPersonalMember");
		mPersonalMemberListFragment.setArguments(bundle1);

		mCompanyMemberListFragment = new MemberListFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("action", "getCompanyMember");
		mCompanyMemberListFragment.setArguments(bundle2);

		// List order sets the page index: personal is PAGE_1 (0), company is PAGE_2 (1).
		mTaskFragments.add(mPersonalMemberListFragment);
		mTaskFragments.add(mCompanyMemberListFragment);
		mViewPager = (ViewPager) findViewById(R.id.task_view_pager);
		TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), mTaskFragments);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_manager);

		TopNavigationBar bar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		bar.setLeftBtnOnClickedListener(this);

		initCursorIm();
		// Runs before the radio buttons are looked up, so onPageSelected depends on no page change
		// occurring until onCreate finishes.
		initViewPager();

		mRadioGroup = (RadioGroup) findViewById(R.id.task_rg);
		mRadioGroup.setOnCheckedChangeListener(new CheckListener());
		mPersonalRb = (RadioButton) findViewById(R.id.common_task_rb);
		mCompanyRb = (RadioButton) findViewById(R.id.sop_task_rb);
		mViewPager.setCurrentItem(0);

	}

	private class CheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.common_task_rb:
				mViewPager.setCurrentItem(PAGE_1);
				break;
			case R.id.sop_task_rb:
				mViewPager.setCurrentItem(PAGE_2);
				break;
			default:
				break;
			}
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Logs on every scroll frame while the user swipes.
			MyLog.i("position = " + position + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
			// A right shift by one halves non-negative pixel counts. For example, 700 px swiped
			// gives an offset of 350, which moves the cursor half as far as the page.
			int offset = positionOffsetPixels >> 1;// /2
			mCursorIm.layout((offset + mCursorImWidth * position), mCursorIm.getTop(), (offset + mCursorIm.getWidth() * (position + 1)), mCursorIm.getBottom());
		}

		@Override
		public void onPageSelected(int position) {
			// Any position other than the two known pages leaves the radio buttons unchanged.
			if (position == PAGE_1) {
				mPersonalRb.setChecked(true);
			} else if (position == PAGE_2) {
				mCompanyRb.setChecked(true);
			}

		}
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	private class TaskPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragmentsList;

		public TaskPagerAdapter(FragmentManager fm) {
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
			// The default result keeps existing page fragments in place rather than recreating
			// them.
			return super.getItemPosition(object);
		}

		public TaskPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}

	}

}
