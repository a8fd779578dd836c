/*
 * Turns the stock horizontal AbsSeekBar into a vertical one by swapping width and height when
 * measuring and on size changes, and by rotating the canvas before drawing. Touches are handled
 * here instead of by the base class: the touch Y is mapped to progress with the bottom as zero,
 * and this class's own listener gets start and stop callbacks. Every setProgress call, from touch
 * or from code, runs doSettingProgress, which reports stop tracking whenever no finger is down.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

public class VerticalSeekBar extends AbsSeekBar {

	private OnSeekBarChangeListener mOnSeekBarChangeListener;
	private boolean mPressed;


	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
		void onStartTrackingTouch(VerticalSeekBar seekBar);
		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	public VerticalSeekBar(Context context) {
		this(context, null);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas c) {
        // Rotating by -90 degrees sends the horizontal drawing above the view, and translating by
        // minus the height moves it back into view as a bar that runs upward.
        c.rotate(-90);   //将画布逆时针旋转90度
        c.translate(-getHeight(), 0);//坐标系也跟着旋转了，所以最后要将坐标系平移回来（逆时针：负）

        super.onDraw(c);
    }

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		//注意这里宽高设置反,替换了位置
		super.onMeasure(heightMeasureSpec,widthMeasureSpec);
		// The base class measured with swapped specs, so its width is the bar's length; swapping
		// back makes the view tall.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h as the width makes the base class lay the track along the vertical length.
        super.onSizeChanged(h, w, oldw, oldh);
    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// mPressed is set before tracking so that the setProgress call inside
            	// trackTouchEvent does not report a stop.
            	mPressed = true;
            	onStartTrackingTouch();

            	trackTouchEvent(event);

            	break;

            case MotionEvent.ACTION_MOVE:

            	trackTouchEvent(event);
            	// The parent is asked not to intercept, so a scrolling container does not take
            	// over the drag.
            	attemptClaimDrag();

            	break;

            case MotionEvent.ACTION_UP:
            	mPressed = false;
            	// mPressed is cleared first so the final setProgress reports onStopTrackingTouch.
            	trackTouchEvent(event);

            	break;

            case MotionEvent.ACTION_CANCEL:
            	mPressed = false;

            	// Cancel leaves the progress as it is but still reports the stop and clears the
            	// pressed state.
            	doSettingProgress();

            	break;
        }
        return true;
    }

	private void trackTouchEvent(MotionEvent event) {
		final int height = getHeight();
		final int available = height - getPaddingBottom() - getPaddingTop();
		int Y = (int) event.getY();
		float scale = 0;
		float progress = 0;

		// Below the bottom padding gives 0 and above the top padding gives max. For example,
		// height 200 with padding 10 at top and bottom gives available 180; Y 100 gives
		// (200-10-100)/180 = 0.5, so with max 100 progress is 50.
		if (Y > height - getPaddingBottom()) {

			progress = 0.0f;

		} else if (Y < getPaddingTop()) {

			progress = 1.0f;

		} else {

			scale = (float) (height - getPaddingBottom() - Y) / available;

			progress = scale;

		}

		setProgress((int) (progress * getMax()));
	}

	private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
	}

	public void setOnSeekBarChangeListener(
			OnSeekBarChangeListener onSeekBarChangeListener) {
		mOnSeekBarChangeListener = onSeekBarChangeListener;
	}



	private void onStartTrackingTouch() {
		if(mOnSeekBarChangeListener != null){
			mOnSeekBarChangeListener.onStartTrackingTouch(this);
		}
	}

	private void onStopTrackingTouch() {
		if(mOnSeekBarChangeListener != null){
			mOnSeekBarChangeListener.onStopTrackingTouch(this);
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);

		// When no finger is down, each call made from code also fires onStopTrackingTouch.
		doSettingProgress();
	}

	private void doSettingProgress() {
        if (!mPressed) {
            onStopTrackingTouch();
        }
        setPressed(mPressed);

        // Calls onSizeChanged again with the current size, so the base class re-lays the bar
        // through the swap above.
        onSizeChanged(getWidth(),getHeight(),0,0);
	}

	@Override
	public synchronized void setMax(int max) {
		super.setMax(max);
	}
}
