/*
 * Shows one member, found by the "uid" extra, with an avatar, the name in the title bar and two
 * pager pages: a service list and a description. onCreate registers with Session, sets up views
 * and sends one Volley request. Only that request's success handler fills the entity, builds both
 * fragments and then creates the ViewPager, so the radio listener must cope with a pager that does
 * not yet exist. onStop cancels pending requests by TAG, and onDestroy drops the observer and
 * stops the queue.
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
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MemberServiceEntity;
import com.brivilio.novelfull.fragment.DescriptionFragment;
import com.brivilio.novelfull.fragment.MemberServiceListFragment;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MemberServiceListRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,Observer
{
	private static final String TAG=MemberInfoActivity.class.getSimpleName();

	private TopNavigationBar mBar;

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private MemberServiceEntity entity;

	/**
	 * Member id from the "uid" extra. Without it, onCreate stops before any layout or request is
	 * made.
	 */
	private String memberUId;

	private ImageView cursorIm;
	private int mCursorImWidth;

	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private ViewPager viewPager;
	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;

	private static final int PAGE_COUNT = 2;

	private ArrayList<Fragment> mFragments=new ArrayList<Fragment>();
	private RefreshListFragment<?> mFragment;
	
	private ImageView pic;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Registered before the early return, so the deleteObserver call in onDestroy always has a
		// matching add.
		Session.getInstance().addObserver(this);
		
		Bundle extras=getIntent().getExtras();
		if (extras!=null)
		{
			if (extras.containsKey("uid"))
			{
				memberUId=extras.getString("uid");
			}
		}
		// Returns with no content view; onStop and onDestroy check mRequestQueue for null for this
		// case.
		if (memberUId==null)
		{
			return;
		}
		
		setContentView(R.layout.activity_member_info);
		
		mRequestQueue=Volley.newRequestQueue(this);
		mImageLoader=ImageLoaderUtils.createImageLoader(MemberInfoActivity.this);

		mBar=(TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);
		
		
		cursorIm=(ImageView) findViewById(R.id.cursor_im);
		mCursorImWidth=UIUtils.setCursorIm(MemberInfoActivity.this, cursorIm, PAGE_COUNT);
		rg=(RadioGroup) findViewById(R.id.rg);
		rb1=(RadioButton) findViewById(R.id.rb1);
		rb2=(RadioButton) findViewById(R.id.rb2);
		// This listener can fire before the pager exists, so CheckListener returns early while
		// viewPager is null.
		rg.setOnCheckedChangeListener(new CheckListener());
		
		pic=(ImageView) findViewById(R.id.pic);

		requestServiceInfo(memberUId);
	}
	@Override
	public void onLeftBtnClicked()
	{
		this.finish();
	}

	private void initViewPager()
	{
		viewPager=(ViewPager) findViewById(R.id.viewPager);
		//准备数据
		MessagePagerAdapter adapter=new MessagePagerAdapter(getSupportFragmentManager(),mFragments);
		//为ViewPager设置Adapter
		this.viewPager.setAdapter(adapter);

		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}
	
	/**
	 * On failure only the dialog is closed, and the pager is never built. On success the fields
	 * are parsed from the JSON. A JSONException is printed, and the fragments are still built from
	 * whatever was filled in before it.
	 */
	private void requestServiceInfo(final String memberId)
	{
		showProgressDialog();
		PostRequest request=new MemberServiceListRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<JSONObject>()
		{
			@Override
			public void onFailed(String msg)
			{
				dismissProgressDialog();
			}
			
			@Override
			public void onSucceed(JSONObject result)
			{
				dismissProgressDialog();
				
				entity=new MemberServiceEntity();
				try
				{
					entity.avatar=result.getString("avatar");
					entity.introduction=result.getString("introduction");
					entity.realname=result.getString("realname");
					
					mBar.setTitle(entity.realname);
					
					// Cleared so the list holds only this response's items.
					entity.serviceList.clear();
					JSONArray array=result.getJSONArray("list");
					for (int i=0;i<array.length();i++)
					{
						JSONObject item=array.getJSONObject(i);
						MemberServiceEntity.ServiceEntity entity1=new MemberServiceEntity.ServiceEntity();
						entity1.audit=item.getString("audit");
						entity1.gradeName=item.getString("gradeName");
						entity1.id=item.getString("id");
						entity1.staff=item.getString("staff");
						entity1.year=item.getString("year");
						entity.serviceList.add(entity1);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				
				//初始化服务列表和简介Fragment
				{
					Fragment fragment1=new MemberServiceListFragment();
					Bundle bundle=new Bundle();
					// The service list fragment gets the parsed items and the member id; the
					// description fragment gets the introduction text.
					bundle.putParcelableArrayList("serviceList", (ArrayList) entity.serviceList);
					bundle.putString("member_id", memberId);
					fragment1.setArguments(bundle);
					mFragments.add(fragment1);
					
					Fragment fragment2=new DescriptionFragment();
					Bundle bundle1=new Bundle();
					bundle1.putString("description", entity.introduction);
					fragment2.setArguments(bundle1);
					mFragments.add(fragment2);
					
					// The pager is created only after both fragments are in mFragments, since the
					// adapter reads that list for its count.
					initViewPager();
				}
				
				updateView();
			}
		}, memberId);
		mRequestQueue.add(request);
	}
	
	private void updateView()
	{
		// entity stays null until a response succeeds, so no image loads before then.
		if (entity!=null)
		{
			mImageLoader.displayImage(entity.avatar,pic);
		}
	}
	
	@Override
	protected void onStop()
	{
		// onCreate returns early without a uid, leaving the queue unset
		if (mRequestQueue!=null)
		{
			mRequestQueue.cancelAll(TAG);
		}
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		Session.getInstance().deleteObserver(this);
		if (mRequestQueue!=null)
		{
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void update(Observable observable, Object data)
	{
		SessionInfo info=(SessionInfo) data;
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

			// Half the scrolled pixels are added to both edges. With mCursorImWidth 540, position
			// 0 and 400 pixels scrolled, the left edge is 200. The right edge uses the view's own
			// width, so when that equals mCursorImWidth the cursor keeps its size.
			int offset=positionOffsetPixels/2;
			cursorIm.layout(mCursorImWidth*position+offset, cursorIm.getTop(), offset+cursorIm.getWidth()*(position+1), cursorIm.getBottom());
		}

		@Override
		public void onPageSelected(int position)
		{
			// Keeps the radio buttons in step with swipes: page 0 checks rb1 and page 1 checks
			// rb2. The resulting CheckListener call asks for the page already shown.
			switch (position)
			{
				case PAGE_1:
					rb1.setChecked(true);

					break;
				case PAGE_2:
					rb2.setChecked(true);

					break;
			}
		}
	}
	
	/**
	 * radiogroup点击的监听事件
	 */
	private class CheckListener implements android.widget.RadioGroup.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkId)
		{
			if (viewPager==null)
			{
				return;
			}
			switch (checkId)
			{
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

	/**
	 * Backed by the activity's mFragments list itself, so its count is whatever the success
	 * handler added.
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

		public MessagePagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentsList)
		{
			super(fm);
			this.fragmentsList = fragmentsList;
		}
	}
}
