/*
 * Course detail screen: loads the course named by the "course_id" extra and renders it in
 * VideoDetailView in one of three modes chosen by "videoDetailFromType". Playing runs a chain of
 * checks, covering unrestricted access, login, chapter presence, canPlay's permission rules and an
 * optional verification code, before opening the player. edit() sends the course's fields to an
 * editor, and onActivityResult merges returned data back and redraws. A pay-success broadcast
 * marks the course as bought and redraws it in mall mode.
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

import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.novelfull.entity.CourseDetailEntity;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.CourseDetailRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.VideoDetailView;
import com.brivilio.novelfull.widget.dialogs.InputVideoVerificationCodeDialog;

public class CourseDetailActivity extends BaseActivity implements VideoDetailView.OnButtonListener{
	private final static String TAG = "CourseDetailActivity";

	private ViewPager mSopViewPager;
	private RadioGroup mRadioGroup;
	private VideoDetailView mVideoDetailView;
	/**
	 * Null until requestCourse succeeds; play and edit check for null, while the broadcast, result
	 * and dialog handlers read it directly.
	 */
	private CourseDetailEntity mCourseDetail; // 整个课程父类
	
	private String mCourseId = "";
	private ImageView mCursorIm;
	private int mCursorImWidth;
	private int mPageCount = 3;

	private RadioButton mChapterRb;
	private RadioButton mDescriptionRb;
	private RadioButton mCommentRb;
	private RequestQueue mRequestQueue;

	private void requestCourse() {
		showProgressDialog();
		CourseDetailRequest courseDetailRequest = new CourseDetailRequest(TAG, mCourseId);
		courseDetailRequest.send(new BaseDataModel.RequestCallback<CourseDetailEntity>() {
			@Override
			public void onSuccess(CourseDetailEntity entity) {
				dismissProgressDialog();
				mCourseDetail = entity;
				// Mode rule: 0 (also the default when the extra is absent) uses video-space
				// layout, 2 uses category layout, and any other value, e.g. 1, uses mall layout.
				int flag = getIntent().getIntExtra("videoDetailFromType", 0);
				if (flag == 0) {
					mVideoDetailView.setViewFromVideoSpace(entity);
				} else if (flag == 2) {
					mVideoDetailView.setViewFromCategory(entity);
				}else{
					mVideoDetailView.setViewFromMall(entity);
				}
			}

			@Override
			public void onFailure(String errMsg) {
				dismissProgressDialog();
				showMessage(errMsg, false);
				// A failed load closes the screen because there is no course to show.
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail);

		mVideoDetailView = (VideoDetailView) findViewById(R.id.detail_layout);
		mVideoDetailView.setOnButtonListener(this);
		mVideoDetailView.setPlayVideoListener(new VideoDetailView.playVideoListener() {
			@Override
			public void playVideo() {
				play();
			}
		});
		// Must be read before requestCourse, which sends it as the course id.
		mCourseId = getIntent().getStringExtra("course_id");

		mRequestQueue = Volley.newRequestQueue(this);
		requestCourse();
		
        // The action name passed here is the same one handleBroadcast tests for below.
        onMessageReceived("local.APPLY_FOR_PAY_SUCCESS_ACTION");
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	 
	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
        if ("local.APPLY_FOR_PAY_SUCCESS_ACTION".equals(intent.getAction())) {
        	// Buy status "2" is set and the view redrawn in mall mode, whatever mode the screen
        	// was opened in.
        	mCourseDetail.setBuyStatus(String.valueOf(2));
   			mVideoDetailView.setViewFromMall(mCourseDetail);
        }
	}

	@Override
	public void back() {
		finish();
	}

	/**
	 * Video-space entries (mode 0) can always play. With extra permission 0, play is allowed when
	 * the course is homemade, or exPermission and buyStatus are both "3", or buyStatus is "0" and
	 * exPermission is not "2", or exPermission is "1"; e.g. buyStatus "0" with exPermission "2"
	 * returns false. With extra permission 1, only members play and others see the pay dialog. Any
	 * other value returns false.
	 */
	private boolean canPlay() {
		if (getIntent().getIntExtra("videoDetailFromType", 0) == 0) {
			return true;
		}
		String buyStatus = mCourseDetail.getBuyStatus();
		String exPermission = mCourseDetail.getExPermission();
		int extraPermission = mCourseDetail.getExtra_permission();

		if (extraPermission == 0) {
			if (mCourseDetail.isHomemade() || (String.valueOf(3).equals(exPermission) && String.valueOf(3).equals(buyStatus))
			|| (String.valueOf(0).equals(buyStatus) && !String.valueOf(2).equals(exPermission)) || String.valueOf(1).equals(exPermission)) {
				return true;
			} else {
				return false;
			}
		} else if (extraPermission == 1) {
			if (mCourseDetail.getIsMember() != 0) {
				return true;
			}else {
				showPayDialog(mCourseDetail);
			}
			return false;
		}
		return false;
	}

	private void showPayDialog(BaseVideoSpaceDetailEntity v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Without a non-empty VIP tip the dialog shows only the close button.
		if (v.getVipTips() != null && !v.getVipTips().equals("")) {
			builder.setMessage(v.getVipTips());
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
		// Extra permission 2, or a true "is_no_limit" extra, skips the login, chapter and
		// permission checks and plays at once.
		if (mCourseDetail != null && (mCourseDetail.getExtra_permission() == 2 || getIntent().getBooleanExtra("is_no_limit", false))) {
			playChapter();
			return;
		}

		if (!App.getInstance().isLogin()) {
			showLoginDialog();
			return;
		}

		// A course with an empty chapter list only gets a toast.
		if (mCourseDetail == null || mCourseDetail.getChapters().size() == 0) {
			showToast(R.string.notice_video_not_found, false);
			return;
		}
		// When canPlay refuses, only a non-homemade course with exPermission "2" gets the code
		// dialog; other refusals end silently, apart from the pay dialog canPlay may already have
		// shown.
		if (mCourseDetail == null || !canPlay()) {
			if (String.valueOf(2).equals(mCourseDetail.getExPermission()) && !mCourseDetail.isHomemade()) {
				showInputVerificationCodeDialog();
			}
		} else {
			playChapter();
		}
	}

	/**
	 * 播放页面展示的章节
	 */
	private void playChapter() {
		// Plays whichever video the detail view currently shows, not a fixed first chapter.
		UIUtils.openPlayVideoActivity(this, mVideoDetailView.getShownVideo());
	}

	public void showInputVerificationCodeDialog() {
		final InputVideoVerificationCodeDialog dialog = new InputVideoVerificationCodeDialog(this);
		dialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text must equal the course's check word exactly; a mismatch shows a
				// toast and the dialog stays open.
				if (!mCourseDetail.getCheckWord().equals(dialog.getInputContent())) {
					showToast(R.string.notice_verification_code_not_correct, false);
				} else {
					playChapter();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void edit() {
		// Copies the editable fields into a fresh VideoInfoEntity and starts the editor with
		// request code 1 and the course id.
		if (mCourseDetail != null) {
			VideoInfoEntity entity = new VideoInfoEntity();
			entity.setName(mCourseDetail.getName());
			entity.setCheckWord(mCourseDetail.getCheckWord());
			entity.setExPermission(mCourseDetail.getExPermission());
			entity.setInPermission(mCourseDetail.getInPermission());
			entity.setPersonPrice(mCourseDetail.getPersonPrice());
			entity.setGroupPrice(mCourseDetail.getGroupPrice());

			entity.setPicUrl(mCourseDetail.getPicUrl());
			entity.setType(mCourseDetail.getType());
			entity.setCommentType(mCourseDetail.getCommentType());
			entity.setBuyCid(mCourseDetail.getBuyCid());
			UIUtils.openEditActivityForResult(this, entity, 1, mCourseId);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1007 with non-null data is handled; the returned entity is merged
		// through reset and redrawn with the same mode rule used after loading.
		if (requestCode == 1007) { // 编辑返回的数据
			if (data != null) {
				VideoInfoEntity entity = data.getParcelableExtra("data");
				mCourseDetail.reset(entity);
				int flag = getIntent().getIntExtra("videoDetailFromType", 0);
				if (flag == 0) {
					mVideoDetailView.setViewFromVideoSpace(mCourseDetail);
				} else if (flag == 2) {
					mVideoDetailView.setViewFromCategory(mCourseDetail);
				}else{
					mVideoDetailView.setViewFromMall(mCourseDetail);
				}
			}
		}
	}
}
