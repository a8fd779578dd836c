/*
 * Full-screen dialog that reports the result of a submitted assessment: the accuracy rate, a pass
 * or fail label and, when the user passed and more content remains, a prompt to continue. Callers
 * create it, set the task flags with the setters, attach a SubmitDialogListener and then show it.
 * onCreate reads the flags once, through setText, so flags set after the first show change neither
 * the text nor the buttons. The green button's tag records whether a click closes the flow (true)
 * or continues it (false), and onClick routes to the listener on that basis.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.SubmitResultEntity;

public class SubmitDialog extends Dialog implements
		android.view.View.OnClickListener {

	private ImageView image_close;
	private Button btnGreen;
	private Button Replay;
	private TextView mResultTv;
	/**
	 * Supplies getRate and isPass; it is set once in the constructor and read only in setText.
	 */
	private SubmitResultEntity mSubmitResultEntity;
	/**
	 * These flags choose the branch in setText and default to false; a passed result for which no
	 * setter was called therefore gets the next-chapter prompt.
	 */
	private boolean isSopFinish;
	private boolean isCourseFinish;
	private boolean perSopCourseFinish;
	private boolean mIsSopTask;

	private SubmitDialogListener submitDialogListener;

	public SubmitDialog(Context context, SubmitResultEntity result) {
		super(context, R.style.CardDialogTheme);
		mSubmitResultEntity = result;
		// Touches outside the dialog do not dismiss it, so it closes only through its buttons or
		// the back key.
		setCanceledOnTouchOutside(false);
	}

	private void dimissDialog() {
		dismiss();
	}

	/**
	 * A new dialog for each call, on the given context and with the given result.
	 */
	public static SubmitDialog getInstance(Context context,
			SubmitResultEntity result) {
		return new SubmitDialog(context, result);
	}

	private void setText() {
		String Original = "保存成功,正确率:";
		String No = "未通过";
		String Pass = "已通过";
		// The rate is appended exactly as getRate returns it, with no formatting.
		String endString = Original + mSubmitResultEntity.getRate() + "考核结果:";
		String isPass;
		if (mSubmitResultEntity.isPass()) {
			isPass = Pass;
		} else {
			isPass = No;
		}
		String PerCourseEnd = "\n是否播放下一教程?";
		String NextChapterEnd = "\n是否播放下一章节?";
		endString += isPass;
		Log.i("info", "是否通过：" + isPass);
		Log.i("info", "正确率:" + mSubmitResultEntity.getRate());
		// Only a pass can offer to continue. In an SOP task, the next-course prompt appears when
		// perSopCourseFinish is set, the next-chapter prompt when it is not, and no prompt when
		// isSopFinish is set. Outside SOP tasks, the next-chapter prompt appears until
		// isCourseFinish is set. Every case without a prompt hides the close icon and tags the
		// green button true.
		if (mSubmitResultEntity.isPass()) {
			
			if (mIsSopTask) {
				// SOP任务
				if (isSopFinish) {
					// 播放完任务中所有教程
					image_close.setVisibility(View.GONE);
					// onClick casts this Boolean tag back; every branch of setText sets it, so the
					// cast never sees a missing tag.
					btnGreen.setTag(true);
					btnGreen.setText("关闭");
				} else {
					if (perSopCourseFinish) {
						// 播放完当前教程
						endString = endString + PerCourseEnd;
						image_close.setVisibility(View.VISIBLE);
						btnGreen.setTag(false);
						btnGreen.setText("确定");
					} else {
						// 播放当前教程中的下一章节
						endString = endString + NextChapterEnd;
						image_close.setVisibility(View.VISIBLE);
						btnGreen.setTag(false);
						btnGreen.setText("确定");
					}
				}
			} else {
				if (!isCourseFinish) {
					endString = endString + NextChapterEnd;
					image_close.setVisibility(View.VISIBLE);
					btnGreen.setTag(false);
					btnGreen.setText("确定");
				} else {
					image_close.setVisibility(View.GONE);
					btnGreen.setTag(true);
					btnGreen.setText("关闭");
				}
			}


		} else {
			image_close.setVisibility(View.GONE);
			btnGreen.setTag(true);
			btnGreen.setText("关闭");
		}

		mResultTv.setText(endString);

	}

	public boolean isCourseFinish() {
		return isCourseFinish;
	}

	public boolean isPerSopCourseFinish() {
		return perSopCourseFinish;
	}

	public boolean ismIsSopTask() {
		return mIsSopTask;
	}

	@Override
	public void onBackPressed() {
		// The default back handling cancels the dialog if it is cancelable, and only then is the
		// listener told.
		super.onBackPressed();
		if (submitDialogListener != null) {
			submitDialogListener.onDialogBackPressed();
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				submitDialogListener.onClose();
				dimissDialog();
	
				break;
			case R.id.btn_green:
				// Tag true takes the close path through onClose, the same as the close icon; tag
				// false continues through onDialogSureClicked.
				if ((boolean)btnGreen.getTag() == true) {
					submitDialogListener.onClose();
					dimissDialog();
				} else {
					if (submitDialogListener != null) {
						submitDialogListener.onDialogSureClicked();
						dimissDialog();
	
					}
				}
				break;
			case R.id.replay:
				// setText never hides the replay button, so replay is offered in every result
				// state.
				submitDialogListener.onReplayStart();
				dimissDialog();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_chang_chapter);

		mResultTv = (TextView) findViewById(R.id.content_message);
		Replay = (Button) findViewById(R.id.replay);
		btnGreen = (Button) findViewById(R.id.btn_green);
		image_close = (ImageView) findViewById(R.id.close);

		// setText writes into the views found above, so it must come after the findViewById calls.
		setText();
		image_close.setOnClickListener(this);
		Replay.setOnClickListener(this);
		btnGreen.setOnClickListener(this);

		// Setting both window dimensions to MATCH_PARENT after setContentView makes the themed
		// dialog fill the screen instead of wrapping its layout.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	public void setIsCourseFinish(boolean isCourseFinish) {
		this.isCourseFinish = isCourseFinish;
	}

	public void setIsSopFinish(boolean isSopFinish) {
		this.isSopFinish = isSopFinish;
	}

	public void setPerSopCourseFinish(boolean perSopCourseFinish) {
		this.perSopCourseFinish = perSopCourseFinish;
	}

	public void setSubmitDialogListener(
			SubmitDialogListener submitDialogListener) {
		this.submitDialogListener = submitDialogListener;
	}

	public void setmIsSopTask(boolean isSopTask) {
		mIsSopTask = isSopTask;
	}

	public interface SubmitDialogListener {
		public void onDialogSureClicked();

		public void onDialogBackPressed();

		public void onClose();

		public void onReplayStart();
	}

}
