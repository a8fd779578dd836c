/*
 * Picks a player from the intent extras in onCreate. A non-null "course" builds TrainVideoView and
 * wires its back, paper-commit, next-chapter and completion listeners before starting playback.
 * Otherwise the "video" extra drives an AppVideoView with its chapter and next buttons hidden.
 * Back is held with a notice while the course player is in its test state, and onDestroy stops
 * whichever player was created.
 */
package com.brivilio.novelfull.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SubmitAnswerRequest;
import com.brivilio.novelfull.widget.popupWindows.TestPaperPop;
import com.brivilio.novelfull.widget.video.AppVideoView;
import com.brivilio.novelfull.widget.video.TrainVideoView;

/**
 * 视频播放页。UIUtils.openPlayVideoActivity opens it with one video ("video", a VideoDetailEntity),
 * played by AppVideoView; UIUtils.openPlayCourseActivity with a training course ("course", a
 * CourseEntity whose ready study id names the chapter), played by TrainVideoView with its chapter
 * list, the next chapter on completion, and the test papers, whose answers are sent to the server.
 */
public class PlayVideoActivity extends BaseActivity implements TrainVideoView.CommitPaperListener {

	private static final String TAG = PlayVideoActivity.class.getSimpleName();

	private AppVideoView mAppVideoView;
	private TrainVideoView mTrainVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The course extra is checked first; the video extra is read only when no course was
		// passed.
		CourseEntity course = getIntent().getParcelableExtra("course");
		if (course != null) {
			mTrainVideoView = new TrainVideoView(this);
			setContentView(mTrainVideoView);
			// 培训：有试卷、有章节列表可切换、无答案按钮、不可拖动进度
			mTrainVideoView.setupView(true, true, true, false, false);
			mTrainVideoView.setBackClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			mTrainVideoView.setCommitPaperListener(this);
			// All listeners are set before setCourseWithPlay starts playback at the end of this
			// branch.
			mTrainVideoView.setNextChapterListener(new TrainVideoView.NextChapterListener() {
				@Override
				public void next(CourseEntity course) {
					mTrainVideoView.setCourseWithPlay(course);
				}
			});
			mTrainVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Completion only calls hasNextChapter and ignores its result; the
					// NextChapterListener above is the hook that starts a given chapter in this
					// same view.
					mTrainVideoView.hasNextChapter();
				}
			});
			mTrainVideoView.setCourseWithPlay(course);
		} else {
			VideoDetailEntity video = getIntent().getParcelableExtra("video");
			mAppVideoView = new AppVideoView(this);
			setContentView(mAppVideoView);
			mAppVideoView.hideControllerChaptersBtn();
			mAppVideoView.hidePlayNextBtn();
			mAppVideoView.setVideoTitle(video.getName());
			mAppVideoView.setOnBackBtnListener(new AppVideoView.OnBackBtnListener() {
				@Override
				public void onClicked() {
					finish();
				}
			});
			mAppVideoView.playVideo(video.getVideoUrl());
		}
	}

	/**
	 * Sends the answers and resumes playback at once, without waiting for the reply. Success does
	 * nothing more and a failure only shows the message, so the video keeps playing either way.
	 */
	@Override
	public void commitPaper(int chapterId, int paperId, String subjectIds, String answers, int joinTimes) {
		new SubmitAnswerRequest(TAG, chapterId, paperId, subjectIds, answers, joinTimes).send(new BaseDataModel.RequestCallback<String>() {
			@Override
			public void onSuccess(String data) {
			}

			@Override
			public void onFailure(String errMsg) {
				showMessage(errMsg, false);
			}
		});
		mTrainVideoView.continuePlay();
	}

	@Override
	public void onBackPressed() {
		// 答题时不能离开，先交卷
		if (mTrainVideoView != null && mTrainVideoView.isInTestState()) {
			// While testing, the pop-up is shown and return skips super.onBackPressed, so the
			// activity stays open. In single-video mode mTrainVideoView is null and back works as
			// usual.
			TestPaperPop pop = new TestPaperPop(this);
			pop.setContentView(getLayoutInflater().inflate(R.layout.pop_test_prper, null));
			pop.show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// onCreate creates only one of the two players, so exactly one branch runs; the course
		// player is stopped before it is closed.
		if (mTrainVideoView != null) {
			mTrainVideoView.stop();
			mTrainVideoView.close();
		} else if (mAppVideoView != null) {
			mAppVideoView.stopPlay();
		}
		super.onDestroy();
	}
}
