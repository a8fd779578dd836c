/*
 * Lists tasks on two pages, a "common" and an "sop" TaskListFragment, shown in a ViewPager with a
 * two-button RadioGroup and a sliding cursor image under it. A spinner is filled from a resource
 * array chosen by the account type. It sets the task type on both fragments' request filters and
 * refreshes the page in view. mFragment and currentType track the visible page and the chosen
 * type; the spinner and page changes both update them, and checkShowRightImBtn reads currentType
 * to show or hide the publish button. The right bar button opens PublishTaskActivity with a new
 * PublishTaskEntity carrying that type.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.PublishTaskEntity;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.brivilio.novelfull.fragment.TaskListFragment;
import com.brivilio.novelfull.http.request.TaskListRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;

public class ManageTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener
{
	private TopNavigationBar mBar;
	
	private ImageButton editTaskBtn;
	
	/**
	 * Fragment of the visible page. The spinner refreshes only this one; the other fragment loads
	 * with the new filter type once its page is selected.
	 */
	private RefreshListFragment<?> mFragment;
	private Spinner spinner;
	/**
	 * Task type last chosen; it is passed to the publish screen and checked by
	 * checkShowRightImBtn.
	 */
	private String currentType;

	private ImageView mCursorIm;

	/**
	 * Width per tab returned by UIUtils.setCursorIm; onPageScrolled multiplies it by the page
	 * position to place the cursor.
	 */
	private int mCursorImWidth;

	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private ViewPager viewPager;
	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;

	private static final int PAGE_COUNT = 2;
	

	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private boolean mIsFirstIn=true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_task);
		
		/**
		 * 初始化Fragment
		 */
		{
			// The common list sits at index PAGE_1 and the sop list at PAGE_2, the order the pager
			// and onPageSelected rely on.
			TaskListFragment fragment = new CommonTaskFragment();
			mFragments.add(fragment);
			SOPTaskFragment fragment1 = new SOPTaskFragment();
			mFragments.add(fragment1);
			
			mFragment=fragment;
			// currentType must be set here, before checkShowRightImBtn below, because that method
			// calls equals on it.
			currentType=fragment.getRequestFilter().type;
		}
		
		mBar=(TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);
		mBar.setRightBtnOnClickedListener(new TopNavigationBar.OnRightBtnClickedListener(){
			@Override
			public void onRightBtnClicked()
			{
				PublishTaskEntity entity=makeDefaultPublishEntity();
				entity.setType(currentType);
				
				Intent intent=new Intent(ManageTaskActivity.this, PublishTaskActivity.class);
				intent.putExtra("entity", entity);
				startActivity(intent);
			}
		});
		checkShowRightImBtn();

		spinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<CharSequence> adapter = null;
		// Account types 4 and 5 select different spinner arrays; getTypeBySpinnerPosition maps the
		// same positions to request types.
		int type = Integer.parseInt(App.getInstance().getAccount().getType());
		switch (type)
		{
			case 4:// 中介
				adapter = ArrayAdapter.createFromResource(this,
						R.array.task_types_agency, R.layout.spinner_text);
				break;
			case 5:// 企业
				adapter = ArrayAdapter.createFromResource(this,
						R.array.task_types_enterprice, R.layout.spinner_text);
				break;
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				String type = getTypeBySpinnerPosition(position);
				
				currentType=type;
				
				// Both fragments get the new type, so the page not in view loads with it once
				// selected.
				for(Fragment fragment:mFragments){
					TaskListFragment fragment2=(TaskListFragment) fragment;
					fragment2.getRequestFilter().type=type;
				}
				
				// Only the visible fragment reloads here. The spinner passes true, while page
				// switches pass false.
				mFragment.refresh(true);
				
				checkShowRightImBtn();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		
		mCursorIm = (ImageView) this.findViewById(R.id.cursor_im);
		mCursorImWidth=UIUtils.setCursorIm(ManageTaskActivity.this, mCursorIm, PAGE_COUNT);
		rg = (RadioGroup) findViewById(R.id.rg);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		initViewPager();
		rg.setOnCheckedChangeListener(new CheckListener());
	}
	
	private void initViewPager()
	{
		viewPager = (ViewPager) this.findViewById(R.id.viewPage);
		// 准备数据
		MessagePagerAdapter adapter=new MessagePagerAdapter(this.getSupportFragmentManager(),mFragments);
		// 为ViewPager设置Adapter
		this.viewPager.setAdapter(adapter);

		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}
	
	/**
	 * Position 0 gives TYPE_HUIYUAN for an agency account and TYPE_NEIXUN otherwise; 1 gives
	 * TYPE_ZHAOPING and 2 gives TYPE_HUIYUAN. Any other position returns the initial empty string.
	 */
	private String getTypeBySpinnerPosition(int position)
	{
		AccountEntity accountEntity = App.getInstance().getAccount();
		String type = "";
		switch (position)
		{
			case 0:
				if (accountEntity.isAgency())
				{
					type = TaskListRequest.TYPE_HUIYUAN;
				}
				else
				{
					type = TaskListRequest.TYPE_NEIXUN;
				}
				break;
			case 1:
				type=TaskListRequest.TYPE_ZHAOPING;
				break;

			case 2:
				type = TaskListRequest.TYPE_HUIYUAN;
				break;
			default:
				break;
		}

		return type;
	}
	
	private PublishTaskEntity makeDefaultPublishEntity()
	{
		return new PublishTaskEntity();
	}
	
	private void checkShowRightImBtn()
	{
		// 根据当前类型和spinner小项判断是否显示发布按钮
		int type = Integer.valueOf(App.getInstance().getAccount().getType());
		// For account type 5 with TYPE_HUIYUAN chosen, for example spinner position 2, the publish
		// button is hidden; every other combination shows it.
		if (type == 5&&currentType.equals(TaskListRequest.TYPE_HUIYUAN))
		{
			mBar.hideRightImBtn();
		}
		else
		{
			mBar.showRightImBtn();
		}
	}
	
	@Override
	public void onLeftBtnClicked()
	{
		this.finish();
	}
	
	public static class CommonTaskFragment extends TaskListFragment
	{
		public CommonTaskFragment()
		{
			super();
			// requestFilter.sort tells this list apart from SOPTaskFragment; the activity fills in
			// the type field later.
			requestFilter.sort="common";
		}

		@Override
		public void update(Observable observable, Object data)
		{
			SessionInfo info=(SessionInfo) data;
			// Reloads without the forced flag only for the member-task refresh action with tag 2;
			// SOPTaskFragment reacts to tag 1 instead.
			if (info.getAction()==Session.ACTION_REFRSH_MEMBER_TASKS&&info.getTag()==2)
			{
				refresh(false);
			}
		}
	}
	
	public static class SOPTaskFragment extends TaskListFragment
	{
		public SOPTaskFragment()
		{
			super();
			requestFilter.sort = "sop";
		}
		
		@Override
		public void update(Observable observable, Object data)
		{
			SessionInfo info=(SessionInfo) data;

			if (info.getAction()==Session.ACTION_REFRSH_MEMBER_TASKS&&info.getTag()==1)
			{
				refresh(false);
			}
		}
	}
	
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

			// The cursor's left margin is (position + positionOffset) times the tab width. With a
			// 360-pixel tab, position 0 and offset 0.5, it sits at 180.
			RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mCursorIm
					.getLayoutParams();
			// 计算对标的当前边距
			int x = (int) ((positionOffset * mCursorImWidth) + (mCursorImWidth * position));

			params.leftMargin = x;

			mCursorIm.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position)
		{
			// Pages are paired with the radio buttons crosswise: page 0 checks rb2 and page 1
			// checks rb1, matching CheckListener. The selected fragment becomes mFragment and its
			// filter type becomes currentType.
			switch (position)
			{
				case PAGE_1:
					rb2.setChecked(true);
					mFragment = (RefreshListFragment<?>) mFragments
							.get(PAGE_1);
					currentType=((TaskListFragment)mFragment).getRequestFilter().type;
					mFragment.refresh(false);

					break;
				case PAGE_2:
					rb1.setChecked(true);
					
					mFragment=(RefreshListFragment<?>) mFragments.get(PAGE_2);
					currentType=((TaskListFragment)mFragment).getRequestFilter().type;
					mFragment.refresh(false);

					break;
			}
		}
	}
	
	/**
	 * radiogroup点击的监听事件
	 */
	private class CheckListener implements
			android.widget.RadioGroup.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkId)
		{
			switch (checkId)
			{
				// rb1 shows PAGE_2 and rb2 shows PAGE_1. When onPageSelected checks a button, this
				// asks for the page already shown.
				case R.id.rb1:
					viewPager.setCurrentItem(PAGE_2);
					break;
				case R.id.rb2:
					viewPager.setCurrentItem(PAGE_1);

					break;
			}

		}

	}

	/**
	 * Serves fragments straight from the list it is given, here the activity's own mFragments, so
	 * its count is the two fragments added in onCreate.
	 */
	private class MessagePagerAdapter extends FragmentPagerAdapter
	{
		private ArrayList<Fragment> fragmentsList;

		public MessagePagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return this.fragmentsList.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return this.fragmentsList.get(position);
		}

		@Override
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		public MessagePagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragmentsList)
		{
			super(fm);
			this.fragmentsList = fragmentsList;

		}

	}

}
