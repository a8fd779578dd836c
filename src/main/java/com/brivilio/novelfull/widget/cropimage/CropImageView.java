/*
 * Fits a bitmap into the view with one base matrix and keeps the crop box in bitmap pixels.
 * Drawing and touch handling both map the box through that matrix into view pixels. Finger
 * movement is divided by the matrix scale before it changes the box. No box is drawn and no touch
 * is consumed until setCropRect has run. setImageBitmapResetBase with resetBox true drops the box,
 * so the caller must set a new one after loading a picture.
 */
package com.brivilio.novelfull.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a crop box over it. Outside the box the picture is
 * dimmed. Dragging inside the box moves it, dragging near a corner resizes it (keeping its aspect
 * when one is set). The box is kept in bitmap pixels.
 */
public class CropImageView extends ImageView {

	private Bitmap mBitmap;
	/**
	 * Maps bitmap pixels to view pixels. It stays identity until the view has a size, so drawing
	 * and touch mapping before the first layout use raw bitmap pixels.
	 */
	private final Matrix mBaseMatrix = new Matrix();
	/**
	 * In bitmap pixels; null means no box, which skips the dimming overlay and lets touches pass
	 * through.
	 */
	private RectF mCropRect;
	/** width / height of the box; 0 means free */
	private float mAspect;

	private final Paint mOutsidePaint = new Paint();
	private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private static final int MODE_NONE = 0;
	private static final int MODE_MOVE = 1;
	private static final int MODE_RESIZE = 2;
	/**
	 * Chosen on ACTION_DOWN and read on each ACTION_MOVE; up or cancel sets it back to MODE_NONE.
	 */
	private int mMode = MODE_NONE;
	/** the corner being dragged: -1/1 for left/right, -1/1 for top/bottom */
	private int mCornerX, mCornerY;
	/**
	 * In view pixels. Each move uses the difference from the previous event and then replaces it,
	 * so deltas never add up twice.
	 */
	private float mLastX, mLastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX makes the ImageView draw with the matrix set in resetBaseMatrix instead of
		// fitting the picture itself.
		setScaleType(ScaleType.MATRIX);
		mOutsidePaint.setColor(0x99000000);
		mBoxPaint.setColor(Color.WHITE);
		mBoxPaint.setStyle(Paint.Style.STROKE);
		// 2 dp, for example 6 pixels at density 3.
		mBoxPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	/** Drops the bitmap and the crop box. */
	public void clear() {
		mBitmap = null;
		mCropRect = null;
		setImageDrawable(null);
		invalidate();
	}

	/**
	 * Takes bitmap as the picture to crop and fits it to the view.
	 *
	 * @param resetBox also drop the current crop box
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetBox) {
		mBitmap = bitmap;
		if (resetBox) {
			// When the box is kept, its bitmap-pixel coordinates are reused unchanged, so with a
			// differently sized bitmap it may reach past the edges.
			mCropRect = null;
		}
		setImageBitmap(bitmap);
		resetBaseMatrix();
	}

	Bitmap getBitmap() {
		return mBitmap;
	}

	RectF getCropRect() {
		return mCropRect;
	}

	void setCropRect(RectF rect, float aspect) {
		mCropRect = rect;
		mAspect = aspect;
		invalidate();
	}

	private void resetBaseMatrix() {
		mBaseMatrix.reset();
		// Before layout the matrix stays identity; onLayout refits once the view has bounds.
		if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
			// CENTER keeps the aspect: a 2000x1000 bitmap in a 1000x1000 view is scaled by 0.5 and
			// shifted down 250 pixels.
			mBaseMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(mBaseMatrix);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			resetBaseMatrix();
		}
	}

	/**
	 * CENTER scales both axes by the same factor, so MSCALE_X is the bitmap-to-view scale. The
	 * fallback of 1 keeps the divisions in onTouchEvent and resizeBy from dividing by zero.
	 */
	private float getScale() {
		float[] values = new float[9];
		mBaseMatrix.getValues(values);
		return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mCropRect == null || mBitmap == null) {
			return;
		}
		RectF box = new RectF();
		mBaseMatrix.mapRect(box, mCropRect);
		Path outside = new Path();
		outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		// The inner rectangle winds the other way, so under the path's default non-zero fill the
		// box area stays empty and only the outside is dimmed.
		outside.addRect(box, Path.Direction.CCW);
		canvas.drawPath(outside, mOutsidePaint);
		canvas.drawRect(box, mBoxPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mCropRect == null || mBitmap == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			RectF box = new RectF();
			mBaseMatrix.mapRect(box, mCropRect);
			// Touch tolerance around each edge is 24 dp.
			float slop = 24 * getResources().getDisplayMetrics().density;
			float x = event.getX(), y = event.getY();
			boolean nearLeft = Math.abs(x - box.left) < slop, nearRight = Math.abs(x - box.right) < slop;
			boolean nearTop = Math.abs(y - box.top) < slop, nearBottom = Math.abs(y - box.bottom) < slop;
			// Corners win over moving, even for a press inside the box. If the box is narrower
			// than two slops, both sides can match; left and top are then chosen.
			if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
				mMode = MODE_RESIZE;
				mCornerX = nearLeft ? -1 : 1;
				mCornerY = nearTop ? -1 : 1;
			} else if (box.contains(x, y)) {
				mMode = MODE_MOVE;
			} else {
				mMode = MODE_NONE;
				// Returning false on ACTION_DOWN means the rest of this gesture is not delivered
				// here.
				return false;
			}
			mLastX = x;
			mLastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			float scale = getScale();
			// Turns view pixels into bitmap pixels: at scale 0.5 a 10-pixel finger move becomes 20
			// bitmap pixels.
			float dx = (event.getX() - mLastX) / scale;
			float dy = (event.getY() - mLastY) / scale;
			mLastX = event.getX();
			mLastY = event.getY();
			if (mMode == MODE_MOVE) {
				moveBy(dx, dy);
			} else if (mMode == MODE_RESIZE) {
				// The corner sign turns outward drags into growth: dragging a left corner
				// leftwards gives dx negative times -1, a positive dw.
				resizeBy(dx * mCornerX, dy * mCornerY);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mMode = MODE_NONE;
			return true;
		}
		return false;
	}

	private void moveBy(float dx, float dy) {
		// Clamps the shift so the box stays inside the bitmap: with left at 10, a dx of -30
		// becomes -10.
		dx = Math.max(-mCropRect.left, Math.min(dx, mBitmap.getWidth() - mCropRect.right));
		dy = Math.max(-mCropRect.top, Math.min(dy, mBitmap.getHeight() - mCropRect.bottom));
		mCropRect.offset(dx, dy);
	}

	/** Grows (or shrinks) the box by dw, dh on the dragged corner's side. */
	private void resizeBy(float dw, float dh) {
		float width = mCropRect.width() + dw;
		float height = mCropRect.height() + dh;
		if (mAspect > 0) {
			// the larger change leads
			if (Math.abs(dw) >= Math.abs(dh * mAspect)) {
				// With aspect 2, dw 10 and dh 3: 10 >= 6, so the height follows the width, 5 per
				// 10.
				height = width / mAspect;
			} else {
				width = height * mAspect;
			}
		}
		// 32 view pixels in bitmap pixels. A step that would go smaller is dropped whole, not
		// clamped.
		float min = 32 / getScale();
		if (width < min || height < min) {
			return;
		}
		// The side opposite the dragged corner stays put: for a left corner the right edge is kept
		// and left becomes right minus width.
		float left = mCornerX < 0 ? mCropRect.right - width : mCropRect.left;
		float top = mCornerY < 0 ? mCropRect.bottom - height : mCropRect.top;
		RectF rect = new RectF(left, top, left + width, top + height);
		// A step that would cross a bitmap edge is ignored whole, so the box can stop a little
		// short of that edge.
		if (rect.left < 0 || rect.top < 0 || rect.right > mBitmap.getWidth() || rect.bottom > mBitmap.getHeight()) {
			return;
		}
		mCropRect.set(rect);
	}
}
