/*
 * Positions children on a circle whose rotation is the single field mAngle: getChildAngle spaces
 * them evenly from it, onLayout turns each angle into coordinates, and both dragging and
 * rotateToFirstPosition change mAngle and request a new layout. onInterceptTouchEvent leaves taps
 * to the children's click listeners and takes the gesture only past the touch slop, after which
 * onTouchEvent turns changes in the finger's angle into rotation.
 */
package com.brivilio.novelfull.widget.circlemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brivilio.novelfull.R;

/**
 * 圆形菜单：children sit evenly on a circle, the first one at firstChildPosition (East, South,
 * West or North), circleBackground drawn behind them. With isRotating a drag turns the circle.
 * With rotateToCenter a tapped child, or the nearest one after a drag, turns to the first position
 * and is reported as selected. A tap reports the child as clicked; id is the child's view id and
 * name its tag or content description.
 */
public class CircleLayout extends ViewGroup {

	private Drawable mCircleBackground;
	/**
	 * Degrees from an int attribute; the default 270, clockwise from East, puts the first child at
	 * the top.
	 */
	private float mFirstChildAngle;
	private boolean mIsRotating;
	private boolean mRotateToCenter;

	/** angle of the first child, degrees clockwise from East */
	private float mAngle;
	private final int mTouchSlop;
	private float mDownX, mDownY;
	private double mLastTouchAngle;
	private boolean mDragging;

	private OnItemSelectedListener mOnItemSelectedListener;
	private OnItemClickListener mOnItemClickListener;

	public CircleLayout(Context context) {
		this(context, null);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleMenu);
		mCircleBackground = a.getDrawable(R.styleable.CircleMenu_circleBackground);
		mFirstChildAngle = a.getInt(R.styleable.CircleMenu_firstChildPosition, 270);
		mIsRotating = a.getBoolean(R.styleable.CircleMenu_isRotating, true);
		mRotateToCenter = a.getBoolean(R.styleable.CircleMenu_rotateToCenter, true);
		a.recycle();
		mAngle = mFirstChildAngle;
		// A ViewGroup skips onDraw by default; this enables it so the circle background is
		// painted.
		setWillNotDraw(false);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	public void onViewAdded(final View child) {
		super.onViewAdded(child);
		// Replaces any click listener the child already had, so each click rotates, when enabled,
		// before the item is reported.
		child.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = indexOfChild(v);
				if (mIsRotating && mRotateToCenter) {
					rotateToFirstPosition(position);
				}
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position, v.getId(), getName(v));
				}
			}
		});
	}

	private static String getName(View child) {
		if (child.getTag() instanceof String) {
			return (String) child.getTag();
		}
		// A String tag wins over the content description; with neither, the name is null.
		return child.getContentDescription() != null ? child.getContentDescription().toString() : null;
	}

	private float getChildAngle(int position) {
		// With 4 children and mAngle 270, children sit at 270, 360, 450 and 540 degrees, the last
		// two the same as 90 and 180.
		return mAngle + position * 360f / getChildCount();
	}

	/** Turns the circle so the child at position sits at firstChildPosition, and reports it. */
	private void rotateToFirstPosition(int position) {
		// Example with 4 children and firstChildPosition 270: position 1 sets mAngle to 180, so
		// child 1 lands at 180 + 90 = 270.
		mAngle = mFirstChildAngle - position * 360f / getChildCount();
		requestLayout();
		if (mOnItemSelectedListener != null) {
			View child = getChildAt(position);
			mOnItemSelectedListener.onItemSelected(child, position, child.getId(), getName(child));
		}
	}

	/** The child whose angle is closest to firstChildPosition. */
	private int getNearestToFirstPosition() {
		int nearest = 0;
		float best = 360;
		for (int i = 0; i < getChildCount(); i++) {
			// Folds the difference into -180 to 180 before abs; Java's % keeps the sign, so +540
			// first makes it non-negative. A difference of -100 gives (-100 + 540) % 360 - 180 =
			// -100, distance 100.
			float diff = Math.abs(((getChildAngle(i) - mFirstChildAngle) % 360 + 540) % 360 - 180);
			if (diff < best) {
				best = diff;
				nearest = i;
			}
		}
		return nearest;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured at their natural size; the circle takes the offered size, or its
		// suggested minimum when unspecified.
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int maxChild = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		int width = r - l, height = b - t;
		float cx = width / 2f, cy = height / 2f;
		// Leaves room for the largest child: a 400 by 300 layout with 60 px children gets radius
		// (300 - 60) / 2 = 120, keeping every child inside the shorter side.
		float radius = (Math.min(width, height) - maxChild) / 2f;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			double a = Math.toRadians(getChildAngle(i));
			// Screen y grows downward, so rising angles run clockwise; subtracting half the size
			// centres each child on its point.
			int x = (int) (cx + radius * Math.cos(a) - child.getMeasuredWidth() / 2f);
			int y = (int) (cy + radius * Math.sin(a) - child.getMeasuredHeight() / 2f);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mCircleBackground != null) {
			// The background is a square half the shorter side wide: 400 by 300 gives 150 px,
			// centred.
			int size = Math.min(getWidth(), getHeight()) / 2;
			int cx = getWidth() / 2, cy = getHeight() / 2;
			mCircleBackground.setBounds(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
			mCircleBackground.draw(canvas);
		}
	}

	private double touchAngle(float x, float y) {
		return Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mIsRotating) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mLastTouchAngle = touchAngle(ev.getX(), ev.getY());
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Taking over only past the touch slop leaves short taps to the children, whose click
			// listeners then fire.
			if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mIsRotating) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastTouchAngle = touchAngle(ev.getX(), ev.getY());
			// A down reaches here when no child took it; returning true keeps the rest of the
			// gesture here, so drags on empty space also rotate.
			return true;
		case MotionEvent.ACTION_MOVE:
			double angle = touchAngle(ev.getX(), ev.getY());
			// When the finger crosses the West axis atan2 jumps by 360, which adds a full turn to
			// mAngle and leaves the layout unchanged.
			mAngle += (float) (angle - mLastTouchAngle);
			mLastTouchAngle = angle;
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			if (mRotateToCenter && getChildCount() > 0) {
				// After the gesture the child nearest firstChildPosition snaps there and is
				// reported as selected.
				rotateToFirstPosition(getNearestToFirstPosition());
			}
			return true;
		}
		return false;
	}

	public interface OnItemSelectedListener {
		void onItemSelected(View view, int position, long id, String name);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position, long id, String name);
	}
}
