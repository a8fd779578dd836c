/*
 * Timed test-paper overlay. show() loads a paper's subjects into the adapter and starts a
 * Chronometer whose ticks count mTimeLeft down one second at a time, resuming from the remaining
 * time stored in App. In answer mode, the footer button first checks that every subject has an
 * answer and then asks for confirmation. Confirming, or running out of time, gathers subject ids
 * and answers, hides the view and reports to SubmitPaperListener. Outside answer mode, the button
 * stops the timer and hides the view. Any path that hides the view resets the stored time to 0.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.TestPaperAdapter;
import com.brivilio.novelfull.entity.SubjectEntity;
import com.brivilio.novelfull.entity.TestPaperEntity;
import com.brivilio.novelfull.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TestPaperView extends BaseCenterView implements android.view.View.OnClickListener {
	private ListView mListView;
	private List<SubjectEntity> mList;
	private TestPaperAdapter mAdapter;
	private View.OnClickListener mOnConfirmBtnClickedListener;
	private Chronometer mTimer; 
	private TextView mInstroTv;
	private TestPaperEntity mPaper;
	/**
	 * Countdown length in seconds, taken from the paper.
	 */
	private int mTimeTotal;
	/**
	 * Seconds remaining; stored in App by recordInfo so a later show can resume from it.
	 */
	private int mTimeLeft;
	private String mSubjectIds = "";
	private String mAnswers = "";
	/**
	 * Subject count, compared with the adapter's answer count to detect unanswered subjects.
	 */
	private int mSubjectSize;
	/**
	 * Answer mode requires all answers and a confirmed submit; otherwise the button only closes
	 * the view.
	 */
	private boolean mIsAnswer = false;
	public TestPaperView(Context context) {
		super(context);
	}
	public TestPaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TestPaperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 初始化答题卷（两种模式），在线答题（答题时间不管是否为0均不能记录）
	 * 继续答题（当前时间剩余多少，就从那个基数继续开始）
	 * @param entity
	 */
	public void show(TestPaperEntity entity) {
		// mAdapter and mListView are created in initViews, so they must exist before show is
		// called.
		mPaper = entity;
		List<SubjectEntity> subjectInfoList = entity.getSubjects();
		mSubjectSize = subjectInfoList.size();
		mAdapter.addList(subjectInfoList);
		// Scrolls back to the first subject each time a paper is shown.
		mListView.setSelectionFromTop(0, 0);
		initPaper();
		setVisibility(View.VISIBLE);
	}

	/**
	 * Saves the remaining seconds in App so that initTimer can resume from them next time.
	 */
	public void recordInfo() {
		App.getInstance().setPaperLeftTime(mTimeLeft);
	}
	
	private void initPaper() {
		mInstroTv.setText(mPaper.getTitle());
		initTimer(mPaper.getCountDown());
		mTimer.start();
	}
	
	private void initTimer(int totalTime) {
		mTimeTotal = totalTime;
		int left = App.getInstance().getPaperLeftTime();
		// A stored value of 0 means nothing was saved. With a total of 600 and a stored 240, the
		// timer resumes at 240; with a stored 0, it starts at 600.
		mTimeLeft = (left == 0) ? mTimeTotal : left;
		mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				refresh();
			}
		});
	}
	
	/**
	 * Runs on each chronometer tick. The remaining time is decremented before the zero check, so
	 * at 1 second left a single tick goes to 0 and ends the paper. A paper that starts at 0 ends
	 * on its first tick without decrementing.
	 */
	private void refresh() {
		if (mTimeLeft > 0) {
			mTimeLeft--;
			refreshCountDown();
		}
		if (mTimeLeft <= 0) {
			mTimer.stop();
			setSelectedValues();
			TimeEndhide();
		}
	}
	
	private void refreshCountDown() {
		// Remaining seconds are multiplied by 1000 for TimeUtil.stringForTime, the same formatter
		// the player uses for millisecond positions. Setting the text on every tick replaces the
		// chronometer's own elapsed display.
		mTimer.setText(getResources().getString(
				R.string.test_paper_count_down, TimeUtil.stringForTime(mTimeLeft * 1000)));
	}
	
	private void initTopText() {
		mInstroTv = (TextView) findViewById(R.id.test_paper_instro_tv);
		mTimer = (Chronometer) findViewById(R.id.test_paper_count_down_cm);
	}
	
	private void initListView() {
		mList = new ArrayList<>();
		mListView = (ListView) findViewById(R.id.test_paper_list_view);
		View footView = View.inflate(getContext(), R.layout.view_test_paper_footview, null);
		mAdapter = new TestPaperAdapter(context, mList);
		// The footer is added before setAdapter; older ListView versions reject footers added
		// after an adapter is set.
		mListView.addFooterView(footView);
		mListView.setAdapter(mAdapter);
		footView.findViewById(R.id.test_paper_submit_btn).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (mIsAnswer) {
			// The paper is incomplete when fewer answers than subjects are recorded. With 10
			// subjects and 8 answers, the notify dialog is shown and nothing is submitted.
			if (mSubjectSize > mAdapter.getResultMap().size()) {
				showIsCompleteDialog(getContext());
				return;
			}

			// Answers are captured now, so the confirm dialog submits exactly what was on screen
			// when the button was pressed.
			setSelectedValues();
			showSubmitDialog(getContext(), v);
		} else {
			mTimer.stop();
			App.getInstance().setPaperLeftTime(0);
			setVisibility(View.GONE);
		}
	}

	/**
	 * Works like onClick but without the confirmation dialog. It submits through hide() directly
	 * and then notifies the confirm listener in both modes.
	 */
	private void subTestPager(View v){
		if (mIsAnswer) {
			if (mSubjectSize > mAdapter.getResultMap().size()) {
				showIsCompleteDialog(getContext());
				return;
			}

			setSelectedValues();
			hide();
		} else {
			App.getInstance().setPaperLeftTime(0);
			setVisibility(View.GONE);

		}
		if (mOnConfirmBtnClickedListener != null) {
			mOnConfirmBtnClickedListener.onClick(v);
		}
	}

	private void setSelectedValues() {
		// index 0 holds the joined subject ids and index 1 the joined answers. mJoinTimes is the
		// elapsed time in seconds; for example, 600 total minus 240 left gives 360.
		String[] values = PlayerUtil.keyAppendValue(mAdapter.getResultMap(), ",");
		mSubjectIds = values[0];
		mAnswers = values[1];
		mJoinTimes = mTimeTotal - mTimeLeft;
	}
	
	@Override
	protected void initViews() {
		initTopText();
		initListView();
	}

	
	private int mJoinTimes;
	private SubmitPaperListener mSubmitPaperListener;
	private restartListener mRestartListener;
	public interface TestPaperListener {
		public void submit(int id, String subjectIds, String answers, int joinTimes);
		public void timeout();
	}
	
	public interface SubmitPaperListener {
		public void submitPaper(int id, String subjectIds, String answers, int joinTimes); 
		
	}
	
	public interface restartListener {
		public void reStartPlay();
	}
	
	public void setOnConfirmBtnClickedListener(View.OnClickListener listener) {
		this.mOnConfirmBtnClickedListener = listener;
	}

	public void setSubmitPaperListener(SubmitPaperListener listener) {
		this.mSubmitPaperListener = listener;
	}

	public void setSestartListener(restartListener listener) {
		this.mRestartListener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_paper;
	}
	
	/**
	 * When the adapter does not exist yet, only mIsAnswer is updated and the adapter receives
	 * nothing.
	 */
	public void setIsAnswer(boolean isAnswer){
		mIsAnswer = isAnswer;
		if(mAdapter != null){
			mAdapter.setIsAnswer(isAnswer);
		}
	}
	
	/**
	 * Relies on setSelectedValues having filled ids, answers and mJoinTimes. Resetting the stored
	 * time means the next paper starts its full countdown.
	 */
	private void hide() {
		mTimer.stop();
		App.getInstance().setPaperLeftTime(0);
		this.setVisibility(View.GONE);
		if(mSubmitPaperListener != null){
			mSubmitPaperListener.submitPaper(mPaper.getId(), mSubjectIds, mAnswers, mJoinTimes);
		}
	}

	private Dialog dialog = null;
	/**
	 * 继续答题的提交方式
	 * @param context
	 * @param v
	 */
	public void showSubmitDialog(Context context, final View v) {
		dialog = new Dialog(context, R.style.CardDialogTheme);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//加载布局和边框
		View layout = null;
		layout = inflater.inflate(R.layout.dialog_submit_test_pager, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Button optionBtn = (Button) layout.findViewById(R.id.option);
		Button canBtn = (Button) layout.findViewById(R.id.cancel);
		optionBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				hide();
				if(mOnConfirmBtnClickedListener != null) {
					mOnConfirmBtnClickedListener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		canBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(layout);
		dialog.getWindow();
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		// The dialog window fills the screen.
		wl.width = WindowManager.LayoutParams.FILL_PARENT;// 宽度
		wl.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(wl);
		dialog.show();
	}
	
	/**
	 * Its only button dismisses it; outside touches do not, and the timer keeps running behind it.
	 */
	public void showIsCompleteDialog(Context context){
		dialog = new Dialog(context, R.style.CardDialogTheme);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//加载布局和边框
		View layout = null;
		layout = inflater.inflate(R.layout.dialog_notify, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Button optionBtn = (Button) layout.findViewById(R.id.option);
		
		optionBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(layout);
		dialog.getWindow();
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.width = WindowManager.LayoutParams.FILL_PARENT;// 宽度
		wl.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(wl);
		dialog.show();
	}
	
	/**
	 * "Showing" here means only that this view is VISIBLE.
	 */
	public boolean isShowing() {
		return getVisibility() == View.VISIBLE ;
	}
	
	/**
	 * This is the timeout path; the timer was already stopped in refresh. Any open submit or
	 * notify dialog is dismissed, so its confirm button can no longer submit a second time.
	 * Playback restart is requested before the answers gathered in refresh are reported.
	 */
	private void TimeEndhide() {
		App.getInstance().setPaperLeftTime(0);
		this.setVisibility(View.GONE);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}   
		if(mRestartListener != null){ 
			mRestartListener.reStartPlay();
		}
		if(mSubmitPaperListener != null){
			mSubmitPaperListener.submitPaper(mPaper.getId(), mSubjectIds, mAnswers, mJoinTimes);
		}
	}
}
