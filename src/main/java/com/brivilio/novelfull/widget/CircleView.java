/*
 * Draws a square ring progress indicator with a trigger bitmap and a short caption, and reports
 * taps on the bitmap or the centre to a listener. onMeasure forces the view square, and onDraw
 * computes the ring geometry once from the width. On every frame onDraw then draws the arc, the
 * bitmap and the text, and records where the bitmap landed so onTouchEvent can hit-test it.
 * start() runs a background thread that raises progress by 3 every 20 ms up to 100, and
 * mAnimationging blocks taps while it runs. setProgress clamps its value and posts a redraw, so it
 * can be called from any thread.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.MyLog;

public class CircleView extends View {

	/**
	 * Set on the first onDraw so the oval and stroke width are computed only once; a later size
	 * change keeps the first geometry.
	 */
	private boolean mhadInit = false;
	private String mShowInfo = "";
	/**
	 * True while the start() thread runs, and onTouchEvent ignores taps meanwhile; volatile
	 * because that thread clears it while the UI thread reads it.
	 */
	private volatile boolean mAnimationging = false;

	private Paint mPaint;
	private int mColor;
	private RectF mOval;
	/**
	 * Top-left corner of the trigger bitmap from the latest drawImg, used as the hit box in
	 * onTouchEvent; both stay zero until the first draw.
	 */
	private float triggerX = 0;
	private float triggerY = 0;
	private volatile int progress;
	private Bitmap mBitmap;
	private static final int MAX = 100;

	private ChangeOnClickListener mChangeListener;

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);// 设置不填充；
		mColor = getResources().getColor(R.color.text_black);// 设置进度圈颜色
		mOval = new RectF();
		mBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.trigger)).getBitmap();
		invalidate();
	}

	private void drawImg(Canvas canvas, float pointX, float pointY, int radius) {

		// Centres the bitmap horizontally and puts its top half a radius below the given point;
		// the same origin is stored for hit-testing.
		triggerX = pointX - (mBitmap.getWidth() >> 1);
		triggerY = pointY + (radius >> 1);
		canvas.drawBitmap(mBitmap,
				pointX - (mBitmap.getWidth() >> 1),
				pointY + (radius >> 1), null);
	}

	private void drawText(Canvas canvas, float pointX, float pointY, int radius) {

		TextPaint textPaint = new TextPaint();
		textPaint.setColor(Color.BLACK);// 字的颜色 这里设置为黑色
		textPaint.setTextSize(getResources().getDimension(
				R.dimen.statistics_in_circle_txt));// 字的大小

		textPaint.setAntiAlias(true);// 抗锯齿
		// Wraps the caption at three times the passed radius; onDraw passes half the ring radius,
		// so a 400 px wide view wraps at 150 px.
		StaticLayout layout = new StaticLayout(mShowInfo, textPaint, 3 * radius,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		// Moves the origin to a third of the way left of the centre x and 30 px above the given y,
		// so the text's top-left corner starts there.
		canvas.translate(pointX - pointX / 3, pointY - 30);// 从哪里开始画字，参数是字轴移动到画画板的参数
		layout.draw(canvas);// 开始画画
	}

	/**
	 * 获取进度条的进度颜色。
	 * 
	 * @return Color return progress color.
	 * @see #setCricleProgressColor(int progressColorResId)
	 */
	public int getCricleProgressColor() {
		return mColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() >> 1; // 获取圆心的x坐标
		int centreY = getHeight() >> 1;// 获取圆心的y坐标
		// For a width of 400: centre 200, radius 100.
		int radius = centre >> 1; // 圆环的半径
		// 初始化特征
		if (!mhadInit) {
			// Inset by half the stroke width, so for width 400 the 100 px stroke spans from the
			// view edge to 100 px inside; the bottom uses the width because onMeasure makes the
			// view square.
			mOval.set(radius >> 1, radius >> 1, getWidth() - (radius >> 1),
					getWidth() - (radius >> 1));
			mPaint.setStrokeWidth(radius);// 圆的半径
			mhadInit = true;
		}
		// 绘制圆圈进度条
		mPaint.setColor(mColor);
		if (progress != 0 && mOval != null) {
			// Android angles run clockwise from 3 o'clock, so 90 starts at the bottom; the sweep
			// uses integer math, e.g. progress 50 gives 180 degrees.
			canvas.drawArc(mOval, 90, 360 * progress / MAX, false, mPaint);
		}

		drawImg(canvas, centre, centreY, radius);

		// The text is anchored a fifth of the radius above the centre, with half the radius as its
		// width unit.
		drawText(canvas, centre, centreY - radius / 5, radius >> 1);


	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		MyLog.i("changed = " + changed + ", left = " + left + ", top = " + top
				+ ", right + " + right + ", bottom" + bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.getSize(widthMeasureSpec);
		// Both sides use only the width spec, so the height spec is ignored and the view is always
		// square.
		setMeasuredDimension(size, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a down event counts, and only when a listener is set and no animation is running.
		if (!mAnimationging && mChangeListener != null
				&& event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();

			// 判断所点击的点是否在圆里
			double radius = getWidth();
			// A value of zero or less means the point lies within a circle of radius getWidth()
			// centred at (getWidth(), getWidth()); only such points reach the two tests below.
			double destance = Math.pow(x - radius, 2) + Math.pow(y - radius, 2)
					- Math.pow(radius, 2);
			if (destance <= 0) {
				// The bitmap box comes from the last drawImg, and a hit inside it fires the
				// listener.
				if (mBitmap != null && triggerX <= x
						&& x <= triggerX + mBitmap.getWidth()
						&& triggerY <= y
						&& y <= triggerY + mBitmap.getHeight()) {
					MyLog.i("bitmap onClicked");
					mChangeListener.change();
				} else {
					// Otherwise the point must lie within a quarter of the width from the view
					// centre, e.g. 100 px for a 400 px view.
					double diff = Math.pow(getWidth() / 2 - x, 2)
							+ Math.pow(getHeight() / 2 - y, 2)
							- Math.pow(radius / 4f, 2);
					if (diff <= 0) {
						MyLog.i("white  onClicked");
						mChangeListener.change();
					}
				}

			}
		}

		// Returns whatever the default handling returns, so this method does not itself consume
		// the event.
		return super.onTouchEvent(event);
	}

	public void setChangeOnClickListener(ChangeOnClickListener listener) {
		mChangeListener = listener;
	}

	public void setColor(int color) {
		mColor = color;
	}

	/**
	 * 设置进度条进度颜色。
	 * 
	 * @param progressColorId
	 *            the progress color.
	 * @see #getCricleProgressColor()
	 */
	public void setCricleProgressColor(int progressColorId) {
		mColor = progressColorId;
	}

	/**
	 * 设置进度。
	 * 
	 * @param progress
	 *            the progress value.
	 */
	public void setProgress(int progress) {
		// Negative values throw and values above MAX are clamped, e.g. 102 becomes 100.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > MAX) {
			progress = MAX;
		}
		if (progress <= MAX) {
			this.progress = progress;
			// postInvalidate lets the animation thread call this off the UI thread.
			postInvalidate();
		}
	}

	public void setTitel(String name) {
		// Names of 10 or more characters keep only their first 9; a null name throws.
		mShowInfo = name.length() >= 10 ? name.substring(0, 9) : name;
	}

	public void start() {

		// Resets under the same lock the thread uses, so the reset cannot interleave with an
		// increment.
		synchronized (this) {
			progress = 0;
			mAnimationging = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					synchronized (CircleView.this) {
						// Steps of 3 from 0 reach 99, then 102, which setProgress clamps to 100,
						// so the next pass clears the flag and ends the loop after 34 increments.
						if (progress >= MAX) {
							mAnimationging = false;
							break;
						}
						progress += 3;
						setProgress(progress);
					}
					postInvalidate();
					// The 20 ms pause makes the whole run take about 0.7 s (34 steps).
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}

	/**
	 * Fired from onTouchEvent on a qualifying down event, on the UI thread.
	 */
	public static interface ChangeOnClickListener {
		public void change();
	}
}
