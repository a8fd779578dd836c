/*
 * Detail screen for one SOP, fetched by the sop_id intent extra and shown by VideoDetailView in
 * one of three modes chosen by the videoDetailFromType extra: 0 for video space, 2 for category,
 * anything else for mall. The first successful load fills the view. A returned edit result
 * (request code 1007) or the pay-success broadcast shows it again from the updated mSopDetail. A
 * play request passes a chain of checks before the shown video opens: unrestricted flags, login,
 * presence of chapters, purchase or membership rules, then an optional verification code. Most
 * handlers read mSopDetail, which stays null until the detail request succeeds.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.SopDetailEntity;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.brivilio.novelfull.fragment.CommentFragment;
import com.brivilio.novelfull.fragment.CourseListFragment;
import com.brivilio.novelfull.fragment.DescriptionFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SopDetailRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.VideoDetailView;
import com.brivilio.novelfull.widget.dialogs.InputVideoVerificationCodeDialog;

import java.util.ArrayList;

public class SopDetailActivity extends BaseActivity implements VideoDetailView.OnButtonListener{

	private static final String TAG = "SopDetailActivity";

	private VideoDetailView mVideoDetailView;

	private String mSopId = "";
	private RequestQueue mRequestQueue;
	private SopDetailEntity mSopDetail;
	private int mPageCount = 3;

	private RadioButton mChapterRb;
	private RadioButton mDescriptionRb;
	private RadioButton mCommentRb;
	private ImageView mCursorIm;
	private RadioGroup mRadioGroup;
	private int mCursorImWidth;

	private ViewPager mSopViewPager;
	/**
	 * True until the first successful detail load has set up the view; it guards that setup so it
	 * runs only once.
	 */
	private boolean mIsFirstIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sop_detail);

	    mVideoDetailView = (VideoDetailView)findViewById(R.id.detail_layout);
		mVideoDetailView.setOnButtonListener(this);
		mVideoDetailView.setPlayVideoListener(new VideoDetailView.playVideoListener() {
			@Override
			public void playVideo() {
				play();
			}
		});
		mSopId = getIntent().getStringExtra("sop_id");
		mRequestQueue = Volley.newRequestQueue(this);

		if (mIsFirstIn) {
			requestSopDetail();
		}
		// Passes the pay-success action, the one that handleBroadcast reacts to.
		onMessageReceived("local.APPLY_FOR_PAY_SUCCESS_ACTION");
	}

	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
		if ("local.APPLY_FOR_PAY_SUCCESS_ACTION".equals(intent.getAction())) {
			// Marks the detail as bought with status "2" and shows it in mall mode, whatever
			// videoDetailFromType was.
			mSopDetail.setBuyStatus(String.valueOf(2));
			mVideoDetailView.setViewFromMall(mSopDetail);
		}
	}

	private void requestSopDetail() {
		showProgressDialog();
		SopDetailRequest request = new SopDetailRequest(TAG,mSopId);
		request.send(new BaseDataModel.RequestCallback<SopDetailEntity>() {

			@Override
			public void onSuccess(SopDetailEntity data) {
				mSopDetail = data;
				dismissProgressDialog();
				if (mIsFirstIn) {
					// 0, which is also the default when the extra is absent, uses the video-space
					// layout; 2 uses the category layout; any other value uses the mall layout.
					int fromType = getIntent().getIntExtra("videoDetailFromType",0);
					if (fromType == 0) {
						mVideoDetailView.setViewFromVideoSpace(mSopDetail);
					} else if (fromType == 2) {
						mVideoDetailView.setViewFromCategory(mSopDetail);
					} else {
						mVideoDetailView.setViewFromMall(mSopDetail);
					}
					mIsFirstIn = false;
				}
			}

			@Override
			public void onFailure(String desc) {
				dismissProgressDialog();
				showMessage(desc,true);
				// A failed load shows the server's description and closes the screen, leaving
				// mSopDetail null.
				finish();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onCreate assigned the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the edit result with request code 1007 and a data Intent is handled. The returned
		// VideoInfoEntity overwrites the detail, which is then shown in the same mode as the first
		// load.
		if (requestCode == 1007 && data != null) {
			VideoInfoEntity videoInfo = data.getParcelableExtra("data");
			mSopDetail.reset(videoInfo);
			int fromType = getIntent().getIntExtra("videoDetailFromType",0);
			if (fromType == 0) {
				mVideoDetailView.setViewFromVideoSpace(mSopDetail);
			} else if (fromType == 2) {
				mVideoDetailView.setViewFromCategory(mSopDetail);
			} else {
				mVideoDetailView.setViewFromMall(mSopDetail);
			}
		}
	}


	@Override
	public void back() {
		finish();
	}

	@Override
	public void edit() {
		// Does nothing until the detail has loaded; otherwise it copies the editable fields into a
		// VideoInfoEntity for the edit screen, keyed by mSopId.
		if (mSopDetail == null) return;
		VideoInfoEntity data = new VideoInfoEntity();
		data.setName(mSopDetail.getName());
		data.setCheckWord(mSopDetail.getCheckWord());
		data.setExPermission(mSopDetail.getExPermission());
		data.setInPermission(mSopDetail.getInPermission());
		data.setPersonPrice(mSopDetail.getPersonPrice());
		data.setGroupPrice(mSopDetail.getGroupPrice());
		data.setPicUrl(mSopDetail.getPicUrl());
		data.setType(mSopDetail.getType());
		data.setCommentType(mSopDetail.getCommentType());
		data.setBuyCid(mSopDetail.getBuyCid());
		UIUtils.openEditActivityForResult(this,data,2,mSopId);
	}

	private ArrayList<Fragment> createFragments(boolean isSupportDiscuss) {
		
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		// One Bundle is shared by every fragment, and setArguments keeps that same object. So keys
		// added later, such as description and the comment ids, are present in every fragment's
		// arguments.
		Bundle args = new Bundle();
		args.putParcelableArrayList("courses",mSopDetail.getCourses());
		// Calling canPlay here can show the pay dialog as a side effect when the user is not a
		// member.
		args.putBoolean("canPlay",canPlay());
		// Integer.valueOf throws NumberFormatException if the external permission string is not an
		// integer.
		args.putBoolean("is_need_verify", Integer.valueOf(mSopDetail.getExPermission()) == 2);
		CourseListFragment courseListFragment = new CourseListFragment();
		courseListFragment.setArguments(args);
		fragmentList.add(courseListFragment);
		
		args.putString("description", mSopDetail.getIntroduction());
		DescriptionFragment descriptionFragment = new DescriptionFragment();
		descriptionFragment.setArguments(args);
		fragmentList.add(descriptionFragment);
		// Without discussion support only two pages are returned: the course list and the
		// description.
		if (isSupportDiscuss) {
			args.putString("comment_id", mSopDetail.getCommentCid());
			args.putString("comment_type", mSopDetail.getCommentType());
			CommentFragment commentFragment = new CommentFragment();
			commentFragment.setArguments(args);
			fragmentList.add(commentFragment);
		}
		return fragmentList;
	}

	@Override
	public void play() {
		// Extra permission 2 or the is_no_limit extra plays at once, before the login check; extra
		// permission 2 applies only once the detail has loaded.
		if (mSopDetail != null && (mSopDetail.getExtra_permission() == 2 || getIntent().getBooleanExtra("is_no_limit",false))) {
			playChapter();
			return;
		}
		if (!App.getInstance().isLogin()) {
			showLoginDialog();
			return;
		}

		// Refuses when the first course has no chapters, even if later courses have some.
		if (mSopDetail == null || mSopDetail.getCourses().size() == 0 || ((CourseEntity) mSopDetail.getCourses().get(0)).getChapters().size() == 0) {
			showToast(R.string.notice_video_not_found,false);
			return;
		}
		
		if (mSopDetail != null && mSopDetail.getCourses().size() != 0 && canPlay()) {
			playChapter();
		} else {
			// When play is not allowed, only a non-homemade detail with external permission "2"
			// offers the verification code. Every other case ends silently here, after canPlay may
			// already have shown the pay dialog.
			if (String.valueOf(2).equals(mSopDetail.getExPermission()) && !mSopDetail.isHomemade()) {
				showInputVerificationCodeDialog();
			}
		}
	}
	
	private boolean canPlay() {
		// Opening from video space (type 0, or no extra) skips every purchase rule.
		if (getIntent().getIntExtra("videoDetailFromType",0) == 0) {
			return true;
		}

		String sopBuyStatus = mSopDetail.getBuyStatus();
		String exPermission = mSopDetail.getExPermission();

		boolean canPlay = false;

		// Extra permission 0 allows play for homemade content, for external permission "3" with
		// buy status "3", for buy status "0" unless external permission is "2", or for external
		// permission "1". Example: permission "2" with status "0" fails, and play() then opens the
		// verification dialog. Extra permission 1 requires membership and otherwise shows the pay
		// dialog. Any other value returns false.
		switch (mSopDetail.getExtra_permission()) {
			case 0:
				if ((mSopDetail.isHomemade() ||
					(String.valueOf(3).equals(exPermission) &&
					String.valueOf(3).equals(sopBuyStatus))) ||
					(String.valueOf(0).equals(sopBuyStatus) && !String.valueOf(2).equals(exPermission)) ||
					String.valueOf(1).equals(exPermission)

					) {
					canPlay = true;
				}
				break;
			case 1:
				if (mSopDetail.getIsMember() != 0) {
					canPlay = true;
				} else {
					showPayDialog(mSopDetail);
				}
				break;
		}
		return canPlay;
	}

	private void showPayDialog(BaseVideoSpaceDetailEntity course) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A null or empty VIP tip leaves the dialog with only the close button.
		if (course.getVipTips() != null && !course.getVipTips().equals("")) {
			builder.setMessage(course.getVipTips());
		}
		builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	public void showInputVerificationCodeDialog() {
		final InputVideoVerificationCodeDialog dialog = new InputVideoVerificationCodeDialog(this);
		dialog.setOnConfirmBtnClickedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires an exact, case-sensitive match against the stored check word; a wrong
				// code only shows a toast.
				if (!mSopDetail.getCheckWord().equals(dialog.getInputContent())) {
					showToast(R.string.notice_verification_code_not_correct,false);
				} else {
					playChapter();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 播放页面展示的章节
	 */
	private void playChapter() {
		// Opens the player for whatever video the detail view currently shows.
		UIUtils.openPlayVideoActivity(this, mVideoDetailView.getShownVideo());
	}

}
