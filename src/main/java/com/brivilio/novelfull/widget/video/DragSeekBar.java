/*
 * Builds the seek bar's look in code from styled attributes: a faint full-width track, a clipped
 * cached line for secondary progress and a clipped progress line, all centred vertically. The
 * thumb is an oval with a ring. Each attribute falls back to a default scaled by screen density.
 * On a touch, the BeforeTouchListener is told on the down event; the event then goes to SeekBar
 * or, when the bar is not draggable, is swallowed.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.brivilio.novelfull.R;

/**
 * 播放进度条：progress line, cached (secondary) line and a round button, drawn from the
 * DragSeekBar attributes. Before each touch BeforeTouchListener.doBeforeTouch runs; when not
 * dragable (DragProgress isDrag, setDragable) touches do not move it.
 */
public class DragSeekBar extends SeekBar {

	private BeforeTouchListener mBeforeTouchListener;
	private boolean mDragable;

	public DragSeekBar(Context context) {
		this(context, null);
	}

	public DragSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragSeekBar);
		// Colours are ARGB, so 0x66FFFFFF is white at 40% alpha. Sizes default to dp values times
		// density, so at density 2 the thumb is 28 px and the lines are 4 px.
		int btnBgColor = a.getColor(R.styleable.DragSeekBar_btn_bg_color, 0x66FFFFFF);
		int btnColor = a.getColor(R.styleable.DragSeekBar_btn_color, 0xFFFFFFFF);
		int btnHeight = a.getDimensionPixelSize(R.styleable.DragSeekBar_btn_height, (int) (14 * density));
		int cacheColor = a.getColor(R.styleable.DragSeekBar_cache_color, 0x99FFFFFF);
		int cacheHeight = a.getDimensionPixelSize(R.styleable.DragSeekBar_cache_height, (int) (2 * density));
		int progressColor = a.getColor(R.styleable.DragSeekBar_progress_color, 0xFF3BB4F2);
		int progressHeight = a.getDimensionPixelSize(R.styleable.DragSeekBar_progress_height, (int) (2 * density));
		setMax(a.getInt(R.styleable.DragSeekBar_max_progress, 100));
		a.recycle();
		a = context.obtainStyledAttributes(attrs, R.styleable.DragProgress);
		mDragable = a.getBoolean(R.styleable.DragProgress_isDrag, true);
		a.recycle();

		// SeekBar finds these layers by id. Each ClipDrawable shows only the part left of its
		// level, which SeekBar sets from progress or secondary progress.
		LayerDrawable layers = new LayerDrawable(new Drawable[]{
				line(0x33FFFFFF, cacheHeight),
				new ClipDrawable(line(cacheColor, cacheHeight), Gravity.LEFT, ClipDrawable.HORIZONTAL),
				new ClipDrawable(line(progressColor, progressHeight), Gravity.LEFT, ClipDrawable.HORIZONTAL)});
		// Layer i gets ids[i] and heights[i], so these arrays must follow the order of the
		// Drawable array above.
		int[] ids = {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
		int[] heights = {cacheHeight, cacheHeight, progressHeight};
		for (int i = 0; i < ids.length; i++) {
			layers.setId(i, ids[i]);
			layers.setLayerGravity(i, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
			layers.setLayerHeight(i, heights[i]);
		}
		setProgressDrawable(layers);

		GradientDrawable thumb = new GradientDrawable();
		thumb.setShape(GradientDrawable.OVAL);
		thumb.setColor(btnColor);
		// The 3 dp stroke in btnBgColor draws the ring around the thumb's fill.
		thumb.setStroke((int) (3 * density), btnBgColor);
		thumb.setSize(btnHeight, btnHeight);
		setThumb(thumb);
	}

	private static GradientDrawable line(int color, int height) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		// A width of -1 gives no intrinsic width, and the layer gravity stretches each line across
		// the bar.
		d.setSize(-1, height);
		return d;
	}

	public void setBeforeTouchListener(BeforeTouchListener listener) {
		mBeforeTouchListener = listener;
	}

	public void setDragable(boolean dragable) {
		mDragable = dragable;
	}

	public boolean isDragable() {
		return mDragable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && mBeforeTouchListener != null) {
			mBeforeTouchListener.doBeforeTouch();
		}
		// The event is consumed without reaching SeekBar, so the thumb stays still, but the
		// listener has still been told.
		if (!mDragable) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	public interface BeforeTouchListener {
		void doBeforeTouch();
	}
}
