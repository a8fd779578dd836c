/*
 * Lets the user pick training task recipients on two swipeable tabs and returns the picks to the
 * calling activity as a result. One tab is a department-choosing fragment and the other is a
 * member-choosing fragment. onCreate builds both fragments, swaps in any that the fragment manager
 * restored, and registers confirm callbacks before the pager is set up. The radio group and the
 * pager drive each other: checking a button moves the pager, and selecting a page checks the
 * matching button. Scrolling slides the underline cursor. Either confirm ends the activity with
 * RESULT_OK, and the department confirm also carries the member tab's current picks.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SelectTrainTaskObjectActivity extends BaseActivity implements
		TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener {

	private TopNavigationBar mBar;
	private ViewPager viewPager; // 标签容器
	/**
	 * These indices serve both as pager positions and as the item ids in the restored-fragment
	 * tags that onCreate looks up.
	 */
	private static final int PAGE_1 = 0, PAGE_2 = 1;
	/**
	 * Passed to UIUtils.setCursorIm so the cursor is set up for this many tabs.
	 */
	private static final int PAGE_COUNT = 2;
	/**
	 * onCreate may replace these fields with restored instances, and the confirm callbacks read
	 * the selections through them at click time.
	 */
	private TaskSelectObjectByDepartmentFragment fragmentDepartment;
	private TaskSelectObjectByMemberFragment fragmentMember;

	// 下划线
	private int mCursorImWidth;
	private ImageView cursorIm;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	
	private TextView mConfrimText;

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// positionOffsetPixels is the page's pixel offset. With two tabs the cursor moves half
			// as far as the page: a 1080px page dragged halfway gives 540, so the cursor moves 270px
			// past its tab's start.
			int halfOffset = positionOffsetPixels / 2;// 页卡1->2偏移量
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cursorIm
					.getLayoutParams();
            // The margin is the per-tab step times the settled page plus half the drag. With a
            // step of 540, resting on page 1 gives 540, and page 0 dragged halfway gives 0 + 270.
            params.leftMargin = mCursorImWidth * position+halfOffset;
			cursorIm.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
			// Checking a button fires CheckListener, which calls setCurrentItem for the page
			// already shown, so the two listeners settle after one round.
			switch (position) {
			case PAGE_1:
				rb1.setChecked(true);
				break;
			case PAGE_2:
				rb2.setChecked(true);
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
			// The list is the activity's mFragments, which holds two entries once onCreate has
			// filled it.
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when no fragment is already tagged for the
			// position, so it hands out the prebuilt instance for that slot.
			return fragmentsList.get(position);
		}
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The adapter keeps a reference to mFragments rather than a copy, so onCreate must add
		// both fragments before calling this.
		MessagePagerAdapter messagePagerAdapter = new MessagePagerAdapter(
				getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(messagePagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}
	
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	
	/**
	 * Reads from whichever member fragment the field points to, which after re-creation is the
	 * restored instance.
	 */
	public List<MemberEntity> getSelectedMembers(){
		return fragmentMember.getSelectedMembers();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_task_object_neixun);
		
		fragmentDepartment = new TaskSelectObjectByDepartmentFragment();
		Bundle args1 = new Bundle();
		args1.putInt("typeMember", TaskSelectObjectByDepartmentFragment.Request.TYPE_NEIXUN);
		// The department list is forwarded unchanged from the launching intent and is null when
		// that extra is absent.
		args1.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));
		fragmentDepartment.setArguments(args1);
		
		fragmentMember = new TaskSelectObjectByMemberFragment();
		Bundle args2 = new Bundle();
		args2.putInt("typeMember", TaskSelectObjectByMemberFragment.Request.TYPE_NEIXUN);
		fragmentMember.setArguments(args2);
		// After a re-creation the pager shows the restored pages, so the callbacks go to those.
		Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + PAGE_1);
		// FragmentPagerAdapter tags pages as "android:switcher:" plus container id plus ":" plus
		// item id, and by default the item id is the position.
		if (restored != null) {
			fragmentDepartment = (TaskSelectObjectByDepartmentFragment) restored;
		}
		restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + PAGE_2);
		if (restored != null) {
			fragmentMember = (TaskSelectObjectByMemberFragment) restored;
		}
		
		// The insertion order fixes the positions: departments at 0 and members at 1.
		mFragments.add(fragmentDepartment);
		mFragments.add(fragmentMember);
		
		// This is registered after the restore swap so that it lands on the instances the pager
		// actually shows.
		fragmentDepartment.setOnConfirmCallBack(new TaskSelectObjectByDepartmentFragment.OnConfirmCallBack(){

			@Override
			public void onConfirmSelect() {
				Intent resultIntent = new Intent();
				List<DepartmentEntity> list = fragmentDepartment.getSelectedDepartment();
				Log.i("info", "list.size():" + list.size());
				// Each extra is added only when non-empty. With two departments and no members,
				// the result carries only "departments"; with both empty, it carries no extras but
				// is still RESULT_OK.
				if(list.size() > 0){
					DepartmentEntity[] depArray = new DepartmentEntity[list.size()];
					for (int i = 0; i < list.size(); i++) {
						depArray[i] = list.get(i);
					}
					resultIntent.putExtra("departments", depArray);
				}
				// The member tab's picks ride along, so one confirm returns both selections.
				List<MemberEntity> members = fragmentMember.getSelectedMembers();
				if(members.size() > 0){
					MemberEntity[] memberArray = new MemberEntity[members.size()];
					for (int i = 0; i < members.size(); i++) {
						memberArray[i] = members.get(i);
					}
					resultIntent.putExtra("members", memberArray);
				}
				setResult(RESULT_OK, resultIntent);
				finish();
			}
			
		});
		
		// This confirm returns only members and never adds a "departments" extra.
		fragmentMember.setOnMemberConfirmCallBack(new TaskSelectObjectByMemberFragment.OnMemberConfirmCallBack() {

			@Override
			public void ConfirmSelect() {
				List<MemberEntity> list = fragmentMember.getSelectedMembers();
				Intent resultIntent = new Intent();
				if(list.size() > 0){
					MemberEntity[] memberArray = new MemberEntity[list.size()];
					for (int i = 0; i < list.size(); i++) {
						memberArray[i] = list.get(i);
					}
					resultIntent.putExtra("members", memberArray);
				}
				setResult(RESULT_OK, resultIntent);
				finish();
			}
		});

		mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);

		cursorIm = (ImageView) findViewById(R.id.cursor_im);
		// The returned value is used by onPageScrolled as the distance the cursor moves per tab
		// position.
		mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);

		rg = (RadioGroup) findViewById(R.id.rg);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		initViewPager();
		// This is attached after initViewPager because the listener calls
		// viewPager.setCurrentItem.
		rg.setOnCheckedChangeListener(new CheckListener());
		
		mConfrimText = (TextView) findViewById(R.id.confirm_text);
		mConfrimText.setOnClickListener(this);
		
		// The flag only changes the title and the two tab labels; selection and result handling
		// stay the same.
		if(getIntent().getBooleanExtra("is_select_transmit_task_obj", false)){
			mBar.setTitle(getString(R.string.task_member_task_object));
			
			rb1.setText(getString(R.string.task_select_department));
			rb2.setText(getString(R.string.task_select_person));
		}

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
		// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
		finish();
	}

	@Override
	public void onClick(View v) {
	}

}
