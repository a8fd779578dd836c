/*
 * Fetches one video's details by the "video_id" extra and shows them through VideoDetailView,
 * using one of three layouts picked by the "videoDetailFromType" extra (0 video space, 2 category,
 * anything else mall). The loaded entity is kept in mVideoDetail, and the view's play, edit and
 * back callbacks act on it. Play and edit do nothing until the request has succeeded. Play runs an
 * ordered chain of permission checks before opening the player. Results from the edit screen and
 * the pay-success broadcast update that same entity and redraw the view.
 */
package com.brivilio.novelfull.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.VideoDetailRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.VideoDetailView;
import com.brivilio.novelfull.widget.dialogs.InputVideoVerificationCodeDialog;

public class VideoDetailActivity extends BaseActivity implements VideoDetailView.OnButtonListener{

	private static final String TAG = VideoDetailActivity.class.getSimpleName();
	private String mVideoId = "";
	private VideoDetailEntity mVideoDetail;

	//cursor
	private ImageView mCursorIm;
	private int mCursorImWidth;

	private RequestQueue mRequestQueue;

	
	private VideoDetailView mVideoDetailView;

	private ScrollView mBuyLayout;
	private RadioButton mCommentRb;
	private RadioButton mDescriptionRb;
	private RadioGroup mHomdmadeRg;
	private RelativeLayout mHomemadeLayout;
	private ViewPager mHomemadeViewPager;

	private int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);
		mVideoDetailView = (VideoDetailView) findViewById(R.id.detail_layout);
		mVideoDetailView.setOnButtonListener(this);

		// May be null if the extra is missing, in which case the request is still sent with a null
		// id.
		mVideoId = getIntent().getStringExtra("video_id");
		// Falls back to 0 when the intent carries no "where" value.
		from = getIntent().getExtras().getInt("where", 0);

		mRequestQueue = Volley.newRequestQueue(this);
		requestVideoDetail(mVideoId);
		// Hands the base class the same action string that handleBroadcast later matches.
		onMessageReceived("local.APPLY_FOR_PAY_SUCCESS_ACTION");
	}

	private static final int PAGE_COUNT = 2;
	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;

	@Override
	protected void onStop() {
		// Drops pending requests in this queue that are tagged with TAG, so no callback reaches a
		// stopped screen.
		mRequestQueue.cancelAll(TAG);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mRequestQueue.stop();
		super.onDestroy();
	}

	/**
	 * Only reached from play after the login check. It needs mVideoDetail loaded whenever
	 * videoDetailFromType is not 0. Any extra_permission other than 0 or 1 is refused.
	 */
	private boolean canPlay() {
		Intent intent = getIntent();
		int videoDetailFromType = intent.getIntExtra("videoDetailFromType", 0);
		if(videoDetailFromType == 0){
			return true;
		}
		String buyStatus = mVideoDetail.getBuyStatus();
		String exPermission = mVideoDetail.getExPermission();
		boolean member = true;
		boolean noLogin = false;
		int extra_permission = mVideoDetail.getExtra_permission();
		switch(extra_permission){
			// Tried in order. For example, buyStatus "0" with exPermission "2" fails the third
			// test, and exPermission is not "1", so the result is false and play falls through to
			// the verification-code branch.
			case 0:
				if(mVideoDetail.isHomemade()){
					return true;
				} else if(String.valueOf(3).equals(exPermission)&&String.valueOf(3).equals(buyStatus)){
					return true;
				} else if(String.valueOf(0).equals(buyStatus) && !String.valueOf(2).equals(exPermission)) {
					return true;
				} else if(String.valueOf(1).equals(exPermission)) {
					return true;
				} else {
					return false;
				}
			case 1:
				// A nonzero isMember counts as a member, who may play. Non-members get the pay
				// dialog and are refused.
				member = mVideoDetail.getIsMember()==0? false: true;
				if (!member) {
					showPayDialog(mVideoDetail);
					noLogin = false;
				} else {
					noLogin = true;
				}
				return noLogin;
			default:
				break;
		}
		return false;
	}

	private void requestVideoDetail(String id){
		// The dialog is dismissed on both success and failure.
		showProgressDialog();
		new VideoDetailRequest(TAG, id).send(new BaseDataModel.RequestCallback<VideoDetailEntity>() {

			@Override
			public void onSuccess(VideoDetailEntity att) {
				MyLog.d(att.toString());
				mVideoDetail = att;
				dismissProgressDialog();
				// Same source-to-layout mapping as in onActivityResult.
				int videoDetailFromType = getIntent().getIntExtra("videoDetailFromType", 0);
				if(videoDetailFromType == 0){
					mVideoDetailView.setViewFromVideoSpace(mVideoDetail);
				} else if(videoDetailFromType == 2){
					mVideoDetailView.setViewFromCategory(mVideoDetail);
				} else {
					mVideoDetailView.setViewFromMall(mVideoDetail);
				}
			}

			@Override
			public void onFailure(String errMsg) {
				dismissProgressDialog();
				showMessage(errMsg,true);
				// Without details there is nothing to show, so the screen closes after reporting
				// the error.
				finish();
			}
		});
	}

	private void showPayDialog(BaseVideoSpaceDetailEntity baseVideoSpaceDetailEntity){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The message is set only for non-empty tips. Otherwise the dialog shows just its single
		// dismiss button.
		if(baseVideoSpaceDetailEntity.getVipTips() != null && !baseVideoSpaceDetailEntity.getVipTips().equals("")) {
			builder.setMessage(baseVideoSpaceDetailEntity.getVipTips());
		}

		builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void play() {
		if(mVideoDetail == null) {
			return;
		}
		// Checks run in this order. Extra permission 2 and the "is_no_limit" flag open the player
		// even without login. Every later branch requires login first.
		if(mVideoDetail.getExtra_permission()==2) {
			UIUtils.openPlayVideoActivity(this, mVideoDetail);
		} else if(getIntent().getBooleanExtra("is_no_limit", false)) {
			UIUtils.openPlayVideoActivity(this, mVideoDetail);
		} else if(!App.getInstance().isLogin()) {
			showLoginDialog();
			return;
		} else if(mVideoDetail != null && canPlay()){
			UIUtils.openPlayVideoActivity(this, mVideoDetail);
		} else if (String.valueOf(2).equals(mVideoDetail.getExPermission())) {
			if(mVideoDetail.isHomemade()) {
				UIUtils.openPlayVideoActivity(this, mVideoDetail);
			} else {
				InputVideoVerificationCodeDialog dialog = new InputVideoVerificationCodeDialog(this);
				dialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!mVideoDetail.getCheckWord().equals(dialog.getInputContent())) {
							showToast(R.string.notice_verification_code_not_correct, false);
						} else {
							UIUtils.openPlayVideoActivity(VideoDetailActivity.this, mVideoDetail);
						}
					}
				});
				dialog.show();
			}
		}
	}

	@Override
	public void edit() {
		if(mVideoDetail == null){
			return;
		}

		// Copies the editable fields into a fresh VideoInfoEntity. The edit screen gets that
		// object plus the id, never the loaded entity itself.
		VideoInfoEntity videoInfo = new VideoInfoEntity();
		videoInfo.setName(mVideoDetail.getName());
		videoInfo.setCheckWord(mVideoDetail.getCheckWord());
		videoInfo.setExPermission(mVideoDetail.getExPermission());
		videoInfo.setInPermission(mVideoDetail.getInPermission());
		videoInfo.setPersonPrice(mVideoDetail.getPersonPrice());
		videoInfo.setGroupPrice(mVideoDetail.getGroupPrice());
		videoInfo.setPicUrl(mVideoDetail.getPicUrl());
		videoInfo.setType(mVideoDetail.getType());
		videoInfo.setCommentType(mVideoDetail.getCommentType());
		videoInfo.setBuyCid(mVideoDetail.getBuyCid());
		UIUtils.openEditActivityForResult(VideoDetailActivity.this, videoInfo, 0, mVideoId);
	}

	@Override
	public void back() {
		finish();
	}

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
		String action = intent.getAction();
		if("local.APPLY_FOR_PAY_SUCCESS_ACTION".equals(action)){
			// Sets buy status "2" and always redraws with the mall layout, whatever
			// videoDetailFromType says.
			mVideoDetail.setBuyStatus(String.valueOf(2));
			mVideoDetailView.setViewFromMall(mVideoDetail);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on request code 1007 with a result intent. reset merges the edited fields into
		// the loaded entity before the redraw.
		if(requestCode == 1007 && data != null){
			VideoInfoEntity newVideoInfoEntity = data.getParcelableExtra("data");
			mVideoDetail.reset(newVideoInfoEntity);
			int videoDetailFromType = getIntent().getIntExtra("videoDetailFromType", 0);
			if(videoDetailFromType == 0){
				mVideoDetailView.setViewFromVideoSpace(mVideoDetail);
			} else if(videoDetailFromType == 2){
				mVideoDetailView.setViewFromCategory(mVideoDetail);
			} else {
				mVideoDetailView.setViewFromMall(mVideoDetail);
			}
		}
	}
}
