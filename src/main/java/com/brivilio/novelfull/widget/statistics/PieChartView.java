/*
 * Draws a pie of filled arcs, one for each entry of the sizes array, each sweeping size/total of
 * 360°, with a white centre disc that shows the actual total. Selecting a slice computes a
 * rotation that puts the slice's middle at the bottom, taking the shorter way round. The rotation
 * is either applied at once or reached in steps, one per animation frame, through mRotateStep;
 * once it is reached, the listener gets the slice, its size and the turn made. Taps are read on
 * the up event: within half the radius they fire onTriggerClicked, and within the full radius they
 * find the slice under the finger. Nothing is drawn or handled until sizes are set and total is
 * positive.
 */
package com.brivilio.novelfull.widget.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivilio.novelfull.R;

/**
 * 饼状图：slices of itemsSizes out of total, coloured by itemsColors. The shown (selected) slice is
 * turned to point down, by rotateSpeed degrees a frame when animation is on, and then reported to
 * the listener. A tap on a slice shows it; a tap on the centre is the trigger.
 */
public class PieChartView extends View {

	/**
	 * Canvas angles grow clockwise from 3 o'clock, so 90° points straight down, and the middle of
	 * the shown slice is turned to that angle.
	 */
	private static final float SELECTED_ANGLE = 90f;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();

	private boolean mAnimEnabled;
	private String[] mColors = new String[0];
	private float[] mSizes;
	private float mRotateSpeed = 5f;
	private int mTotal;
	private int mActualTotal;
	private int mRadius;
	private OnPieChartItemSelectedLinstener mListener;

	/**
	 * -1 means no slice is shown, and every slice is then drawn at the smaller radius.
	 */
	private int mShowItem = -1;
	/** angle where the first slice starts */
	private float mRotation;
	private float mTargetRotation;
	private boolean mInitSelected;
	/** how far the shown slice had to turn */
	private float mNeedRotate;

	public PieChartView(Context context) {
		this(context, null);
	}

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRadius = context.getResources().getDimensionPixelSize(R.dimen.statistics_circle_radius);
	}

	public void setAnimEnabled(boolean animEnabled) {
		mAnimEnabled = animEnabled;
	}

	public void setItemsColors(String[] colors) {
		mColors = colors;
		invalidate();
	}

	public void setItemsSizes(float[] sizes) {
		mSizes = sizes;
		invalidate();
	}

	public void setRotateSpeed(float speed) {
		mRotateSpeed = speed;
	}

	public void setTotal(int total) {
		mTotal = total;
		invalidate();
	}

	/** The real amount the slices stand for, shown in the centre. */
	public void setActualTotal(int actualTotal) {
		mActualTotal = actualTotal;
		invalidate();
	}

	public void setRaduis(int radius) {
		mRadius = radius;
		requestLayout();
	}

	public void setOnItemSelectedListener(OnPieChartItemSelectedLinstener listener) {
		mListener = listener;
	}

	/** Empties the chart with the given total (0: nothing is drawn). */
	public void relaseTotal(int total) {
		mTotal = total;
		mShowItem = -1;
		invalidate();
	}

	public String getShowItemColor() {
		return getColorString(mShowItem < 0 ? 0 : mShowItem);
	}

	private String getColorString(int position) {
		// Colours repeat when there are fewer colours than slices, so with 2 colours slice 3 gets
		// colour 1; with no colours every slice is black.
		return mColors.length == 0 ? "#000000" : mColors[position % mColors.length];
	}

	private float getSweep(int position) {
		// For example, size 30 of total 100 sweeps 108°.
		return mTotal > 0 ? mSizes[position] / mTotal * 360f : 0;
	}

	private float getStartOffset(int position) {
		float start = 0;
		for (int i = 0; i < position; i++) {
			start += getSweep(i);
		}
		return start;
	}

	/**
	 * Shows the slice at position.
	 *
	 * @param anim   turn it into place step by step (when animation is enabled)
	 * @param isInit the first selection, before any user choice
	 */
	public void setShowItem(int position, boolean anim, boolean isInit) {
		if (mSizes == null || position < 0 || position >= mSizes.length || mTotal <= 0) {
			return;
		}
		mShowItem = position;
		mInitSelected = isInit;
		// With sizes {30, 70} and total 100, slice 1 starts at 108° and sweeps 252°, so target =
		// 90 - 108 - 126 = -144.
		mTargetRotation = SELECTED_ANGLE - getStartOffset(position) - getSweep(position) / 2;
		// the shorter way round
		float diff = ((mTargetRotation - mRotation) % 360 + 540) % 360 - 180;
		// diff lies in [-180, 180). From rotation 0, a target of -144 gives diff -144, and a
		// target of 250 gives (250 + 540) % 360 - 180 = -110. The target is therefore moved to the
		// equal angle nearest the current rotation.
		mTargetRotation = mRotation + diff;
		mNeedRotate = diff;
		// Animation needs this call's flag, setAnimEnabled and a positive speed; otherwise the
		// turn is applied and reported at once.
		if (anim && mAnimEnabled && mRotateSpeed > 0) {
			postOnAnimation(mRotateStep);
		} else {
			mRotation = mTargetRotation;
			invalidate();
			notifySelected();
		}
	}

	private final Runnable mRotateStep = new Runnable() {
		@Override
		public void run() {
			float diff = mTargetRotation - mRotation;
			// The last step snaps to the target so it never overshoots. With 12° to go at speed 5,
			// the steps leave 7°, then 2°, then the snap.
			if (Math.abs(diff) <= mRotateSpeed) {
				mRotation = mTargetRotation;
				invalidate();
				notifySelected();
			} else {
				mRotation += Math.signum(diff) * mRotateSpeed;
				invalidate();
				postOnAnimation(this);
			}
		}
	};

	private void notifySelected() {
		if (mListener != null && mShowItem >= 0) {
			mListener.onPieChartItemSelected(this, mShowItem, null, mSizes[mShowItem], mNeedRotate,
					mInitSelected, mRotateSpeed);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = 2 * mRadius + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mSizes == null || mTotal <= 0) {
			return;
		}
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The drawn radius is capped at half the smaller side, so a view laid out smaller than 2 ×
		// mRadius still holds the whole pie.
		float radius = Math.min(mRadius, Math.min(getWidth(), getHeight()) / 2f);
		mPaint.setStyle(Paint.Style.FILL);
		float start = mRotation;
		for (int i = 0; i < mSizes.length; i++) {
			float sweep = getSweep(i);
			// Slices that are not shown are drawn at 92% of the radius, so the shown one stands
			// out.
			float r = i == mShowItem ? radius : radius * 0.92f;
			mOval.set(cx - r, cy - r, cx + r, cy + r);
			mPaint.setColor(Color.parseColor(getColorString(i)));
			canvas.drawArc(mOval, start, sweep, true, mPaint);
			start += sweep;
		}
		// 中间的圆（切换按钮）和总数
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, radius / 2, mPaint);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(getResources().getDimension(R.dimen.statistics_in_circle_txt));
		// ascent is negative, so subtracting half of ascent + descent moves the baseline down and
		// centres the digits vertically on cy.
		canvas.drawText(String.valueOf(mActualTotal), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Taking the down event is what makes the later up event arrive here.
			return true;
		}
		if (event.getAction() != MotionEvent.ACTION_UP || mSizes == null || mTotal <= 0) {
			return super.onTouchEvent(event);
		}
		float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		double distance = Math.hypot(dx, dy);
		float radius = Math.min(mRadius, Math.min(getWidth(), getHeight()) / 2f);
		if (distance < radius / 2) {
			if (mListener != null) {
				mListener.onTriggerClicked();
			}
		} else if (distance <= radius) {
			float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
			// This uses the same clockwise frame as drawing. The angle becomes an offset from the
			// first slice's start, in [0, 360), and sweeps are subtracted until it goes negative.
			// For example, offset 150 with sweeps 108 and 252 lands in slice 1.
			float offset = ((angle - mRotation) % 360 + 360) % 360;
			for (int i = 0; i < mSizes.length; i++) {
				offset -= getSweep(i);
				if (offset < 0) {
					setShowItem(i, true, false);
					break;
				}
			}
		}
		return true;
	}
}
