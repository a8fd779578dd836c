/*
 * Shows a paged list of case entries for one doctor, 10 per page, and offers a popup for writing a
 * comment or a reply. onViewCreated puts the "dovtor_uid" argument into the request target with
 * type "4" before initialising the list. fetchData sends a CaseCenterRequest with that target and
 * the base class's page helper. The fragment registers itself with the shared Session observable
 * when its view is created, and removes itself and the adapter when the view is destroyed. Replies
 * go to the Session, new comments to the adapter.
 */
package com.brivilio.novelfull.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.CaseCenterAdapter;
import com.brivilio.novelfull.entity.CaseCenterEntity;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CaseCenterRequest;

import java.util.Observable;
import java.util.Observer;

/**病例中心Fragment
 */
public class CaseCenterFragment extends RefreshListFragment<CaseCenterEntity> implements Observer  {
	public static final String TAG = CaseCenterFragment.class.getSimpleName();
	private CaseCenterAdapter mAdapter;
	/**
	 * Filled in onViewCreated and sent by fetchData, so its id and type must be set before the
	 * first page is fetched.
	 */
	private TargetEntity target = new TargetEntity();
	private String doctor_uid ;
	private View inputView;//软件盘的布局
	private LayoutInflater mInflater;
	private Activity  activity;
	private Resources resources ;
	/**
	 * Handed to the adapter in createAdapter; set through setFragmentManager.
	 */
	private FragmentManager fragmentManager;
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		}
	};
	
	@Override
	protected void fetchData(final BaseDataModel.RequestCallback callback) {//获取数据。
		// The base implementation runs first, then the request is sent with the same callback,
		// which receives the page result.
		super.fetchData(callback);
		
		CaseCenterRequest request = new CaseCenterRequest(TAG, getPageHelper(), target);
		request.send(callback);
	}

	@Override
	protected ABaseAdapter<CaseCenterEntity> createAdapter() {
		// setFragmentManager must be called before this runs, or the adapter receives null.
		// This view's own adapter, on its own context; onDestroyView takes it off the Session.
		mAdapter = new CaseCenterAdapter(getActivity());
		mAdapter.setFragmentManager(fragmentManager);
		mAdapter.setTargetCommentId(doctor_uid);
		return mAdapter;
	}

	/**取到条目距离软键盘的距离*/
	private void abtainInptViewTopHeight(final int item_hieght) {

		// inputView is bound in onViewCreated, so this must only be called after that.
		final EditText editText = (EditText) inputView.findViewById(R.id.et_cotent);
		/** 监听布局变化，按键盘高度滚动列表 */
		editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener stays registered, so this recomputes and scrolls after every global
				// layout of the tree.
				Rect bounds = new Rect();
				((ViewGroup) editText.getParent()).getWindowVisibleDisplayFrame(bounds);
				// 根视图高度减去可见区域高度，即键盘占用的高度
				int height = ((ViewGroup) editText.getParent()).getRootView().getHeight() - (bounds.bottom - bounds.top);
				// For example, a 1920-pixel root with a visible frame from 0 to 1100 gives 820, so
				// an item_hieght of 1200 scrolls the list by 380 over 80 milliseconds. A result
				// below zero scrolls the other way.
				int move_distance = item_hieght - height;
				Log.i("info", "item_hieght:" + item_hieght);
				Log.i("info", "heightDifference:" + height);
				Log.i("info", "move_distance:" + move_distance);
				mRefreshLv.smoothScrollBy(move_distance, 80);
				Log.i("info", "Keyboard Size: " + height);
			}
		});
	}

	/** 显示一般控件的PopWindow,在listview中带EditText的控件保持不变 */
	private void showPopWindow(final CaseCenterEntity entity, final Comment comment) {
		
		// Both views are inflated anew on every call; the second is only the anchor passed to
		// showAtLocation.
		final View expressView = mInflater.inflate(R.layout.popwindow_item_comment, null);
		final View dimessView = mInflater.inflate(R.layout.activity_home_pager, null);
		
		//宽度，高度，焦点
		final PopupWindow popupWindow = new PopupWindow(expressView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setAnimationStyle(R.style.PopupBottomBarAnim);
		//获取焦点
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		//设置可以触摸和点击事件
		popupWindow.setTouchable(true);
		 
		Drawable drawable = getDrawableFromRes(R.drawable.bg_popwindow);
		popupWindow.setBackgroundDrawable(drawable);
		// ADJUST_RESIZE lets the popup's window shrink above the keyboard instead of being covered
		// by it.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		final EditText et_cotent = (EditText) expressView.findViewById(R.id.et_cotent);
		Button btn_SendCommonts = (Button) expressView.findViewById(R.id.btn_SendCommonts);
		LinearLayout ll_top = (LinearLayout) expressView.findViewById(R.id.top);
	
		// 弹出键盘
		InputMethodManager inputMethodManager = (InputMethodManager) et_cotent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			inputMethodManager.showSoftInput(et_cotent, 0);
		} else {
			inputMethodManager.showSoftInput((View) et_cotent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		/** 点击空白处popuWindow消失 */
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// A non-null comment switches the popup to reply mode, with the replyer's name as the
		// hint.
		if (comment != null) {
			et_cotent.setHint("@" +comment.getReplyer());
			btn_SendCommonts.setText("回复");
		}else{
			et_cotent.setHint("我要开始评论...");
			btn_SendCommonts.setText("评论");
		}
		
		btn_SendCommonts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = et_cotent.getText().toString().trim();
				// Whitespace-only input counts as empty; the message is shown and the popup stays
				// open.
				if (!TextUtils.isEmpty(str)) {
					if (comment != null) {
						// Replies go through the shared Session; new comments go straight to this
						// list's adapter with false and null.
						Session.getInstance().addReplyCommentItem(entity,str, comment);
					}else {
						mAdapter.commentItem( entity,str,false, null);
					}
					popupWindow.dismiss();
				} else {
					showMessage("评论不能为空",false); //提示内容不能为空
				}

			}
		});
		Log.i("info", "getActivity():"+getActivity());
		popupWindow.showAtLocation(dimessView, Gravity.CENTER, 0, -1);  
	}
	
	/**
	 * Uses the resources captured in onCreateView, so it must not run before that.
	 */
	private Drawable getDrawableFromRes(int id){
		Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
		return new BitmapDrawable(bitmap);
	}

	/** 获取条目的在屏幕Y坐标位置 */
	private int getLocationScreenY(View view) {
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		return location[1];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 注册观察者
		Session.getInstance().addObserver(this);
		// The inflater, activity and resources are kept for the popup and drawable helpers, which
		// run later, outside this call.
		mInflater = inflater;
		activity = getActivity();
		resources = getResources();
		
		return inflater.inflate(R.layout.fragment_case_center, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Needs an arguments Bundle; a missing key gives an empty id, which is still set as the
		// target.
		doctor_uid = getArguments().getString("dovtor_uid","");
		target.setId(doctor_uid);
		target.setType("4");
		//软键盘的坐标
		inputView = view.findViewById(R.id.bottom);
		// 初始化ListView
		initListView(view,R.id.case_center_lv);
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	public void onDestroyView() {
		// 注销观察者
		Session.getInstance().deleteObserver(this);
		Session.getInstance().deleteObserver(mAdapter);
		super.onDestroyView();
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
	}

	@Override
	protected PostRequest createRequest(
			BaseRequest.IResponseListener<DataList<CaseCenterEntity>> listener) {
		return null;
	}
}
