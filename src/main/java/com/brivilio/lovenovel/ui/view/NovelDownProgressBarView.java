/*
 * Draws a horizontal progress bar whose percentage label rides at the edge of the filled part. The
 * constructor applies fixed sizes and colours, converting dp to pixels, then creates the shared
 * Paint with the chosen text size. onMeasure takes the width from the spec, derives the height
 * from the text height and line thickness, and stores the inner content width. onDraw uses that
 * width: it translates to the vertical middle and draws the reached line, then the label, then the
 * unreached line to the right edge. onLayout records the laid-out height.
 */
package com.brivilio.lovenovel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

public class NovelDownProgressBarView extends ProgressBar {

    /**
     * Shared by measureHeight, for text metrics, and onDraw, which switches its colour and stroke
     * width for each segment on every draw.
     */
    protected Paint paint;

    /**
     * 进度条文字大小
     */
    protected int textSize =  8;

    /**
     * 进度条文字的颜色
     */
    protected int textColor =  Color.BLACK;

    /**
     * 进度条未走过的颜色
     */
    protected int unreachedColor = Color.GREEN ;

    /**
     * 进度条线宽
     */
    protected int lineWidth =  6;

    /**
     * 进度条走过的颜色
     */
    protected int reachedColor =  Color.BLACK;

    /**
     * 字体与进度条间隔
     */
    protected int textGap =  9;

    protected int viewHeight;
    /**
     * Measured width minus left and right padding, set in onMeasure. onDraw draws from x=0 to this
     * value after shifting the canvas by the left padding.
     */
    protected int contentWidth;

    Context context;

    /**
     * Field initializers run after the ProgressBar constructor returns, so getResources is already
     * available to dipToPx here.
     */
    protected int radius =  dipToPx(5);

    public NovelDownProgressBarView(Context context)
    {
        // Both shorter constructors chain into the three-argument one, so setup and Paint creation
        // happen in exactly one place.
        this(context, null);
    }

    public NovelDownProgressBarView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NovelDownProgressBarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // This must run before the Paint is configured, because it replaces the default textSize
        // with the density-scaled value used on the next lines.
        obtainStyledAttrs(attrs);

        paint = new Paint();
        //设置进度条文字大小
        paint.setTextSize(textSize);
    }

    private Path getPath(Path path,int mode) {
        path.moveTo(radius,0);
        path.lineTo(contentWidth-radius,0);
        path.quadTo(contentWidth,0,contentWidth,radius);
        path.lineTo(contentWidth,viewHeight-radius);
        path.quadTo(contentWidth,viewHeight,contentWidth-radius,viewHeight);
        path.lineTo(radius,viewHeight);
        path.quadTo(0,viewHeight,0,viewHeight - radius);
        path.lineTo(0,radius);
        path.quadTo(0,0,radius,0);
        return path;
    }

    /**
     * With an EXACTLY spec the given size is returned untouched. Otherwise the desired height is
     * the larger of the line thickness and the text height, plus vertical padding. AT_MOST caps
     * that at the offered size, and UNSPECIFIED uses it as is.
     */
    private int measureHeight(int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode != MeasureSpec.EXACTLY) {
            // Ascent is negative and descent positive, so their difference is the full text
            // height.
            int textHeight = (int) (paint.descent() - paint.ascent());
            int calculatedHeight = Math.max(lineWidth, Math.abs(textHeight));
            int desired = calculatedHeight + getPaddingTop() + getPaddingBottom();

            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(desired, size);
            } else {
                size = desired;
            }
        }

        return size;

    }

    /**
     * 设置进度条的默认属性
     *
     * @param attrs
     */
    private void obtainStyledAttrs(AttributeSet attrs)
    {
        // The attribute set is not read; every instance gets these fixed values. Sizes go through
        // dipToPx, so 22dp becomes 44px at a density of 2.0.
        textSize =dipToPx(11);
        textColor = Color.BLACK;
        // Eight hex digits are parsed as alpha followed by red, green and blue.
        unreachedColor = Color.parseColor("#B3FAFAFA");
        lineWidth = dipToPx(22);
        reachedColor = Color.parseColor("#ff9966");
    }

    void printTimeDirection() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * applyDimension returns a float and the cast truncates it. At a density of 1.5, 5dp is 7.5
     * and becomes 7.
     */
    protected int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,getResources().getDisplayMetrics());
    }
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    void printTimeCheck() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void printTimeStatus() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void printTimeOrder() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    void printTimeReport() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same as dipToPx, but the sp unit also applies the user's font scale.
     */
    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,getResources().getDisplayMetrics());
    }

    void printTimeMarker() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        new Path();
        // Paired with the restore at the end, so the translate below does not leak into later
        // drawing on this canvas.
        canvas.save();
        // The filter clears no flags and sets anti-aliasing and bitmap filtering on every paint
        // used with this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        // Moves the origin to the left padding and the vertical centre, so every line drawn at y=0
        // is centred and its stroke extends equally above and below.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // draw reached bar
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (radio * contentWidth);
        // The label is the raw progress value followed by a percent sign.
        String text = getProgress() + "%";
        // mind the text
        int textWidth = (int) paint.measureText(text);
        boolean noNeedUnReach = false;
        // If the label would run past the right edge it is pulled back to end there. For example,
        // with a contentWidth of 300 and a label 30 wide, it moves to x=270, and the unreached
        // segment is skipped.
        if (progressPosX + textWidth> contentWidth)
        {
            progressPosX = contentWidth - textWidth;
            noNeedUnReach = true;
        }
        // textGap / 2 is integer division, 9 / 2 = 4. A label at x=120 therefore has the reached
        // line end at 116.
        float endX = progressPosX - textGap / 2;
        // At progress 0, endX is -4, so no reached line is drawn.
        if (endX > 0)
        {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        // draw progress text
        paint.setColor(textColor);
        // The label is hidden at zero progress, which is why the unreached line then starts at the
        // label position instead of after it.
        if (getProgress()!=0) {
            // Ascent is negative, so -(descent + ascent) / 2 is the baseline offset that centres
            // the text vertically on y=0.
            canvas.drawText(text, progressPosX, (int)(-(paint.descent() + paint.ascent()) / 2), paint);
        }

        // draw unreached bar
        if (!noNeedUnReach)
        {
            float start = 0;
            if (getProgress() != 0)
                start = progressPosX + textGap / 2 + textWidth;
            else
                start = progressPosX;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(start, 0, contentWidth, 0, paint);
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Kept for drawing that needs the full view height.
        this.viewHeight = getHeight();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // The width is the spec size whatever the mode, so an unconstrained spec can report 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // getMeasuredWidth only returns the new width after setMeasuredDimension, so this line has
        // to come after that call.
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    void printTimeNote() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void printTimeTrace() {
        long startTimestamp = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    void spinFirst() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinSecond() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinThird() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
