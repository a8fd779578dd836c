/*
 * Shows one member's service record, chosen by the "id" extra, and lets the viewer pass or reject
 * it. onCreate binds the views and calls requestServiceInfo. When that request succeeds, it stores
 * the entity, builds three pager fragments and calls updateView to fill the header. The radio
 * group and the pager listener keep the selected tab and the shown page in step, and a cursor
 * image slides under the tabs. Pass and reject go through popupDialog, whose audit request writes
 * a new audit code into the shared entity and then refreshes the view.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MemberServiceInfoEntity;
import com.brivilio.novelfull.fragment.BaseFragment;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.brivilio.novelfull.fragment.StudyRecordFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.helper.MemberHelper;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MemberAuditRequest;
import com.brivilio.novelfull.http.request.MemberServiceInfoRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MemberServiceInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
	/**
	 * Used as the tag of both requests and of cancelAll in onStop.
	 */
	static final String TAG = MemberServiceInfoActivity.class.getSimpleName();
	private TopNavigationBar mBar;
	private TextView phoneLabel;
	private TextView nameLabel;
	private View auditBox;
	private Button passBtn;
	private Button rejectBtn;
	private TextView auditLabel;
	private TextView studentNoLabel;
	private TextView timeLabel;
	private TextView titleLabel;
	private ImageView pic;
	private RadioGroup rg;
	private RadioButton rb1, rb2, rb3;
	/**
	 * Null whenever no popup is showing; popupDialog builds a new window only while this is null.
	 */
	PopupWindow mWindow;
	private ViewPager viewPager;
	/**
	 * Pager indices, in the order requestServiceInfo adds the fragments: study record, course
	 * intro, company intro.
	 */
	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;
	private static final int PAGE_3 = 2;
	private static final int PAGE_COUNT = 3;
	private ImageView cursorIm;
	/**
	 * Width returned by UIUtils.setCursorIm for PAGE_COUNT tabs, used as the step per page when
	 * the cursor is laid out.
	 */
	private int mCursorImWidth;
	private RefreshListFragment<?> mFragment;
	/**
	 * Filled once by requestServiceInfo; the adapter holds this same list, so the pager's page
	 * count is this list's size.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Null until the first successful load, and updateView and the phone click do nothing while it
	 * is null. The audit callback changes its audit field in place.
	 */
	MemberServiceInfoEntity entity;
	private ImageLoader mImageLoader;
	private RequestQueue mRequestQueue;
	String memberId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.containsKey("id")) {
			this.memberId = bundle.getString("id");
		}
		// Without an id the activity returns before setContentView, so no layout is shown and no
		// view field is set.
		if (this.memberId == null) {
			return;
		}
		this.setContentView(R.layout.activity_member_service_info);
		mRequestQueue = Volley.newRequestQueue(this);
		this.mImageLoader = ImageLoaderUtils.createImageLoader(this);
		this.mBar = (TopNavigationBar) this.findViewById(R.id.top_navigation_bar);
		this.mBar.setLeftBtnOnClickedListener(this);
		rejectBtn = (Button) findViewById(R.id.rejectBtn);
		passBtn = (Button) findViewById(R.id.passBtn);
		cursorIm = (ImageView) findViewById(R.id.cursor_im);
		this.mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);
		rg = (RadioGroup) this.findViewById(R.id.rg);
		rb1 = (RadioButton) this.findViewById(R.id.rb1);
		rb2 = (RadioButton) this.findViewById(R.id.rb2);
		rb3 = (RadioButton) this.findViewById(R.id.rb3);
		rg.setOnCheckedChangeListener(new CheckListener());
		pic = (ImageView) this.findViewById(R.id.pic);
		titleLabel = (TextView) this.findViewById(R.id.titleLabel);
		timeLabel = (TextView) this.findViewById(R.id.timeLabel);
		studentNoLabel = (TextView) this.findViewById(R.id.studentNoLabel);
		auditLabel = (TextView) this.findViewById(R.id.auditLabel);
		rejectBtn = (Button) this.findViewById(R.id.rejectBtn);
		rejectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MemberServiceInfoActivity.this.popupDialog(true);
			}
		});
		passBtn = (Button) this.findViewById(R.id.passBtn);
		passBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MemberServiceInfoActivity.this.popupDialog(false);
			}
		});
		auditBox = this.findViewById(R.id.auditBox);
		nameLabel = (TextView) this.findViewById(R.id.nameLabel);
		phoneLabel = (TextView) this.findViewById(R.id.phoneLabel);
		this.addViewHandle();
		// This is the only call, and it passes true, so the fragments and the pager are built
		// once.
		this.requestServiceInfo(this.memberId, true);
	}

	@Override
	public void onLeftBtnClicked() {
		this.finish();
	}

	private void addViewHandle() {
		phoneLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity != null) {
					// ACTION_CALL starts the call directly instead of opening the dialer, so the
					// app must hold the call phone permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.phone));
					MemberServiceInfoActivity.this.startActivity(intent);
				}
			}
		});
	}

	private class CheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// viewPager stays null until initViewPager runs after the first successful load, so
			// tab taps before then are ignored.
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
			case R.id.rb3:
				viewPager.setCurrentItem(PAGE_3);
				break;
			}
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int c = 0;
			// The cursor moves a third of the page drag. Take a drag halfway from page 0 to page 1
			// on a 1080 px pager: offsetPixels is 540, c is 180, and the left edge goes from 0 to
			// 180. At position 1 the left edge is mCursorImWidth plus c.
			c = positionOffsetPixels / PAGE_COUNT;
			cursorIm.layout(mCursorImWidth * position + c, cursorIm.getTop(), c + cursorIm.getWidth() * (position + 1),
					cursorIm.getBottom());
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			// Checking the matching radio button keeps the tabs in step after a swipe. It also
			// fires CheckListener, which selects the page already shown.
			switch (position) {
			case PAGE_1:
				rb1.setChecked(true);
				// mFragment is assigned only here, when the first page is selected.
				mFragment = (RefreshListFragment<?>) mFragments.get(position);
				break;
			case PAGE_2:
				rb2.setChecked(true);
				break;
			case PAGE_3:
				rb3.setChecked(true);
				break;
			}
		}
	}

	/**
	 * The activity builds this adapter only through the two-argument constructor, passing
	 * mFragments.
	 */
	private class MessagePagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragmentsList;

		public MessagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MessagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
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
			return super.getItemPosition(object);
		}
	}

	/**
	 * Runs only after all three fragments are in mFragments, so the adapter reports three pages
	 * from the start.
	 */
	private void initViewPager() {
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		MessagePagerAdapter mAdapter = new MessagePagerAdapter(this.getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(mAdapter);
		viewPager.setOffscreenPageLimit(PAGE_1);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * The window is built for each showing, and its reject or pass mode is fixed by the isReject of
	 * that call. Any dismissal sets mWindow to null, so the next call builds it again with the
	 * requested mode.
	 */
	private void popupDialog(final boolean isReject) {
		// The content view, its listeners and the isReject mode are all set up only here, when a
		// new window is created.
		if (mWindow == null) {
			View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_reject_paid, null);
			mWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			mWindow.setBackgroundDrawable(null);
			mWindow.setOutsideTouchable(true);
			mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					mWindow = null;
				}
			});
			final EditText text = (EditText) contentView.findViewById(R.id.rejectInfoET);
			// In pass mode the field is not focusable and holds a confirmation question, so the
			// text read at confirm is that question.
			if (isReject) {
				text.setFocusable(true);
				text.setHint("请输入拒绝理由");
			} else {
				text.setFocusable(false);
				text.setGravity(Gravity.CENTER_VERTICAL);
				text.setText("确定通过吗?");
			}
			Button cancelBtn = (Button) contentView.findViewById(R.id.cancelBtn);
			Button confirmBtn = (Button) contentView.findViewById(R.id.confirmBtn);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mWindow.dismiss();
					mWindow = null;
				}
			});
			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final String str = text.getText().toString().trim();
					// Only a reject needs text. For example, "   " trims to "", which shows a
					// toast, sends nothing and leaves the window open.
					if (isReject && str.length() == 0) {
						Toast.makeText(MemberServiceInfoActivity.this, "请输入拒绝理由", Toast.LENGTH_SHORT).show();
						return;
					}
					// The action string is "refuse" or "pass", and the trimmed text is sent with
					// it.
					new MemberAuditRequest(TAG, memberId, isReject ? "refuse" : "pass", str)
							.send(new BaseDataModel.RequestCallback() {

								@Override
								public void onSuccess(Object result) {
									// A reject stores audit code "2" and a pass stores "1".
									// updateView then hides auditBox, since the code is no longer
									// "0".
									if (isReject) {
										entity.audit = "2";
									} else {
										entity.audit = "1";
									}
									MemberServiceInfoActivity.this.updateView();
									// Asks the shared Session to refresh its member services after
									// the audit changes.
									Session.getInstance().refreshMemberServices();
								}

								@Override
								public void onFailure(String error) {
									Toast.makeText(MemberServiceInfoActivity.this, error, Toast.LENGTH_SHORT).show();
									dismissProgressDialog();
								}

							});
					// The window closes right after the request is sent, without waiting for the
					// result. A failure only shows the error toast.
					mWindow.dismiss();
				}
			});
		}
		// The window is made focusable before it is shown so that the EditText can take input.
		mWindow.setFocusable(true);
		mWindow.showAtLocation(this.getContentView(), Gravity.CENTER, 0, 0);
	}

	private void requestServiceInfo(final String memberId, final boolean includeDetailInfo) {
		this.showProgressDialog();
		final MemberServiceInfoRequest request = new MemberServiceInfoRequest(TAG, memberId);
		request.send(new BaseDataModel.RequestCallback<MemberServiceInfoEntity>() {
			@Override
			public void onSuccess(MemberServiceInfoEntity result) {
				MemberServiceInfoActivity.this.dismissProgressDialog();
				MemberServiceInfoActivity.this.entity = result;
				// The first load builds the pages from the entity. The study record page gets the
				// audit code and memberId, and the other two get the detail and introduction text.
				if (includeDetailInfo) {
					StudyRecordFragment f1 = new StudyRecordFragment();
					Bundle bundle = new Bundle();
					bundle.putString("audit", entity.audit);
					bundle.putString("memberId", memberId);
					f1.setArguments(bundle);
					mFragments.add(f1);
					CourseIntroFragment f2 = new CourseIntroFragment();
					bundle = new Bundle();
					bundle.putString("infoText", entity.detail);
					f2.setArguments(bundle);
					mFragments.add(f2);
					CompanyIntroFragment f3 = new CompanyIntroFragment();
					bundle = new Bundle();
					bundle.putString("infoText", entity.introduction);
					f3.setArguments(bundle);
					mFragments.add(f3);
					MemberServiceInfoActivity.this.initViewPager();
				}
				MemberServiceInfoActivity.this.updateView();
			}

			@Override
			public void onFailure(String error) {
				MemberServiceInfoActivity.this.dismissProgressDialog();
			}
		});
	}

	final void updateView() {
		if (this.entity != null) {
			// Audit code "0" shows the pass and reject box; any other code hides it.
			if (this.entity.audit.equals("0")) {
				this.auditBox.setVisibility(View.VISIBLE);
			} else {
				this.auditBox.setVisibility(View.GONE);
			}
			this.mImageLoader.displayImage(this.entity.avatar, pic);
			this.titleLabel.setText(this.entity.gradeName);
			// Two lines: the year, then auditTime and expireTime joined by a dash.
			this.timeLabel.setText(this.entity.year + "\n" + this.entity.auditTime + "-" + this.entity.expireTime);
			this.studentNoLabel.setText(this.entity.staff + "人");
			this.auditLabel.setText(MemberHelper.getAuditStatusStr(this.entity.audit));
			this.auditLabel.setTextColor(MemberHelper.getStatusColor(this, this.entity.audit));
			this.nameLabel.setText(this.entity.realname);
			this.phoneLabel.setText("电话  " + this.entity.phone);
		}
	}

	/**
	 * Empty subclasses, so each text page of the pager has its own fragment type.
	 */
	public static class CompanyIntroFragment extends SimpleTextFragment {
	}

	public static class CourseIntroFragment extends SimpleTextFragment {
	}

	/**
	 * Reads "infoText" from its arguments in onCreateView, then puts it in the label in
	 * onViewCreated once the view exists.
	 */
	public static class SimpleTextFragment extends BaseFragment {
		private String infoText;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			this.infoText = this.getArguments().getString("infoText");
			return inflater.inflate(R.layout.fragment_simple_text, null, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			final TextView label = (TextView) view.findViewById(R.id.infoLabel);
			label.setText(this.infoText);
		}

	}

	@Override
	protected void onStop() {
		// mRequestQueue can be null because onCreate returns before creating it when no id is
		// given. onStop cancels the entries tagged TAG, and onDestroy stops the queue.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(TAG);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
