/*
 * Shows one company member's detail screen for the "agencyId" passed in the intent extras. It
 * posts a single company-info request through its own Volley queue. The first success builds two
 * pager pages: the reported services and the agency summary. It also sets the avatar and title.
 * Later successes, fired by the apply-success broadcast, only push fresh lists into the existing
 * fragments. A radio group and the pager keep each other in step, and a cursor image slides under
 * the tabs while the user swipes. On stop, pending requests with TAG are cancelled; on destroy,
 * the queue is stopped.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MemberInfoQiyeEntity;
import com.brivilio.novelfull.fragment.JigouSummaryFragment;
import com.brivilio.novelfull.fragment.MemberServiceInfoListQiyeFragment;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MemberInfoCompanyRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoQiyeActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
	private final static String TAG = "MemberInfoQiyeActivity";

	private TopNavigationBar mBar;
	/**
	 * Declared but not read anywhere in the shown class.
	 */
	private RefreshListFragment<?> mFragment;
	private ImageView cursorIm;
	private int mCursorImWidth;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private ViewPager viewPager;

	private ImageView pic;
	private ImageLoader mImageLoader;

	private RequestQueue mRequestQueue;
	private String agencyId;

	private static final int PAGE_COUNT = 2;

	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private JigouSummaryFragment mJigouSummaryFragment;
	private MemberServiceInfoListQiyeFragment mMemberServiceInfoListQiyeFragment;
	private MemberInfoQiyeEntity entity;

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		MessagePagerAdapter adapter = new MessagePagerAdapter(
				getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(adapter);
		// ViewPager raises a limit below 1 to 1, so with only two pages both fragments stay
		// created.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * The first successful response builds both fragments and the pager. Later responses only
	 * push new lists into them.
	 */
	private void requestServiceInfo(final String agencyId,
			final boolean firstLoad) {
		showProgressDialog();
		PostRequest request = new MemberInfoCompanyRequest(this, TAG)
				.postRequest(new BaseRequest.IResponseListener<MemberInfoQiyeEntity>() {

					@Override
					public void onFailed(String failed) {
						dismissProgressDialog();
					}

					@Override
					public void onSucceed(MemberInfoQiyeEntity result) {
						dismissProgressDialog();
						entity = result;
						List<MemberInfoQiyeEntity.ServiceEntity> serviceList = entity.serviceList;
						// The service fragment is assigned only inside this branch, so null here
						// means no earlier response has built the pages.
						if (mMemberServiceInfoListQiyeFragment == null) {

							// Replaces the "(0)" placeholder set in onCreate with the count from
							// the response, but only on the first load; later loads leave the
							// label as it was.
							rb1.setText("已报项目(" + entity.passTotal + ")");

							mMemberServiceInfoListQiyeFragment = new MemberServiceInfoListQiyeFragment();
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("serviceList",
									(ArrayList<? extends Parcelable>) serviceList);
							mMemberServiceInfoListQiyeFragment
									.setArguments(bundle);


							mJigouSummaryFragment = new JigouSummaryFragment();
							Bundle bundle1 = new Bundle();
							bundle1.putString("introduction",
									entity.introduction);
							bundle1.putParcelableArrayList("jigouServiceList",
									(ArrayList<? extends Parcelable>) entity.jigouServiceList);
							mJigouSummaryFragment.setArguments(bundle1);
							// Insertion order fixes the page index: the service list becomes
							// PAGE_1 (0) under rb1 and the summary PAGE_2 (1) under rb2.
							mFragments.add(mMemberServiceInfoListQiyeFragment);
							mFragments.add(mJigouSummaryFragment);

							// The pager is built only after mFragments holds both fragments,
							// because the adapter reads that same list for its count and pages.
							initViewPager();
							updateView();
						} else {
							mMemberServiceInfoListQiyeFragment
									.updateData(serviceList);
							mJigouSummaryFragment.updateData(entity.jigouServiceList);
						}
					}
				}, agencyId);
		mRequestQueue.add(request);
	}

	private void updateView() {
		// Guards against calls made before any response has arrived.
		if (entity != null) {
			mImageLoader.displayImage(entity.avatar, pic);
			mBar.setTitle(entity.realname);
		}

	}

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
		if ("local.APPLY_SERVICE_SUCCESS_ACTION".equals(intent
				.getAction())) {
			// Refetches when the action passed to onMessageReceived in onCreate arrives. The
			// fragments are reused if an earlier load built them, else built now.
			requestServiceInfo(agencyId, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("agencyId")) {
			agencyId = bundle.getString("agencyId");
		}
		// Without an agency id the activity returns before setContentView, so no views, queue or
		// request exist; this is why onStop and onDestroy null-check mRequestQueue.
		if (agencyId == null) {
			return;
		}

		setContentView(R.layout.activity_member_info);
		mRequestQueue = Volley.newRequestQueue(this);
		mImageLoader = ImageLoaderUtils.createImageLoader(this);

		mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);
		cursorIm = (ImageView) findViewById(R.id.cursor_im);
		// The returned width is kept for positioning the cursor in onPageScrolled.
		mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);
		rg = (RadioGroup) findViewById(R.id.rg);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb1.setText("已报项目" + "(0)");
		rb2.setText("机构简介");
		rg.setOnCheckedChangeListener(new CheckListener());
		pic = (ImageView) findViewById(R.id.pic);

		requestServiceInfo(agencyId, true);
		onMessageReceived("local.APPLY_SERVICE_SUCCESS_ACTION");

	}

	private class CheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// the pager is only created once the first request has succeeded
			if (viewPager == null) {
				return;
			}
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

	/**
	 * Holds a reference to the activity's mFragments list, so fragments added to that list show up
	 * through getCount and getItem.
	 */
	private class MessagePagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragmentsList;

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
			// The default answer tells ViewPager that pages never move. The fragments are
			// therefore kept, and new data reaches them only through updateData.
			return super.getItemPosition(object);
		}

		public MessagePagerAdapter(FragmentManager fm,
				ArrayList<Fragment> mFragmentsList) {
			super(fm);
			this.fragmentsList = mFragmentsList;
		}

	}

	private class MyPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Scales the swipe distance down by the tab count, so the cursor travels one tab while
			// the pager travels one page. Example: from page 0 with 540 px swiped, offset is 270,
			// and the cursor's left edge sits at 270.
			int offset = positionOffsetPixels / PAGE_COUNT;
			cursorIm.layout(offset + mCursorImWidth * position, cursorIm.getTop(),
					offset + cursorIm.getWidth() * (position + 1),
					cursorIm.getBottom());
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case PAGE_1:
				// Checking the button fires CheckListener, which sets the pager to the page it
				// already shows, so the two listeners do not loop.
				rb1.setChecked(true);
				break;
			case PAGE_2:
				rb2.setChecked(true);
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
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		if (mRequestQueue != null) {
			// Volley drops responses for cancelled requests, so a response that arrives after the
			// screen stops never reaches onSucceed.
			mRequestQueue.cancelAll(TAG);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stops the queue's dispatcher threads, which were created by Volley.newRequestQueue
			// in onCreate.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
