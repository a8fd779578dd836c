/*
 * Draws three layers in onDraw with one reused Paint: the background ring, the progress from the
 * top clockwise, and, in STROKE style only, the truncated percentage. setProgress clamps the value
 * and posts a redraw, so it can be called off the UI thread.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivilio.novelfull.R;

/**
 * Ring progress with the percentage in its centre. Style STROKE draws the progress as an arc on
 * the ring, FILL as a filled sector.
 */
public class RoundProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	private int roundColor;
	private int roundProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each attribute falls back to a default: text colour to the progress colour, text size to
		// 15 sp and ring width to 5 dp in pixels, max to 100, style to STROKE.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor,
				getResources().getColor(R.color.task_round));
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor,
				getResources().getColor(R.color.task_round_progress));
		textColor = a.getColor(R.styleable.RoundProgressBar_text_Color, roundProgressColor);
		textSize = a.getDimension(R.styleable.RoundProgressBar_text_Size, 15 * getResources().getDisplayMetrics().scaledDensity);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5 * getResources().getDisplayMetrics().density);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// centre serves as both x and y, so on a non-square view the ring sits in the top-left
		// square of side min(width, height).
		float centre = Math.min(getWidth(), getHeight()) / 2f;
		// Insetting by half the stroke keeps the ring inside: at 200 px with a 10 px ring, radius
		// is 95 and the stroke spans 90 to 100 from the centre.
		float radius = centre - roundWidth / 2;

		// 背景圆环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		// 进度
		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// Sweep starts at -90, the top: progress 25 of 100 sweeps 90 degrees clockwise; max 0
		// gives a sweep of 0.
		float sweep = max > 0 ? 360f * progress / max : 0;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0) {
				// useCenter true closes the arc into a filled wedge from the centre.
				canvas.drawArc(oval, -90, sweep, true, paint);
			}
		} else {
			// The paint is still in STROKE style from the ring step, so this draws an arc along
			// the ring.
			canvas.drawArc(oval, -90, sweep, false, paint);
		}

		// 百分比
		int percent = max > 0 ? (int) (100f * progress / max) : 0;
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = percent + "%";
			float textWidth = paint.measureText(text);
			// Moving the baseline down by half the text size, less half the descent, roughly
			// centres the text vertically.
			canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2 - paint.descent() / 2, paint);
		}
	}

	/**
	 * Values above max are shown as max; negative values as 0.
	 */
	public synchronized void setProgress(int progress) {
		// Example with max 100: 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}
}
