/*
 * Draws a range of text as a replacement span, optionally with its own text size, and moves the
 * baseline so the glyphs sit vertically centered in the line box the layout passes in. Both
 * getSize and draw build their paint through getCustomTextPaint, so the measured width and the
 * drawn text use the same size. The other package-private methods compare clock readings, wrap a
 * checked exception or run empty loops, and share no state with the span.
 */
package com.brivilio.lovenovel.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalAlignTextSpan extends ReplacementSpan {

    /**
     * Holds -1 when no size was given; any other value is passed unchanged to setTextSize, with no
     * unit conversion.
     */
    private float fontSizeSp = -1;

    /**
     * Keeps the -1 marker, so text is drawn at the size of the paint the layout supplies.
     */
    public VerticalAlignTextSpan() {
    }

    public VerticalAlignTextSpan(float fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Works on a copy, so the layout's own paint keeps its size for the text around this span.
        TextPaint newPaint = getCustomTextPaint(paint);
        // Example: ascent -20, descent 5, y 100, top 80, bottom 120 gives (-20+200+5)/2 = 92 and
        // (120+80)/2 = 100, so transY = 100 - (92 - 100) = 108, placing the glyph box near 88 to
        // 113, centered on the line.
        Paint.FontMetricsInt fm = newPaint.getFontMetricsInt();
        // Shift the baseline so the text is vertically centered between top and bottom
        int transY = y - ((fm.ascent + y + y + fm.descent) / 2 - (bottom + top) / 2);

        canvas.drawText(text, start, end, x, transY, newPaint);

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line's height and only sets its
        // width.
        TextPaint newPaint = getCustomTextPaint(paint);
        // The cast drops the fraction, so a measured width of 12.7 becomes 12.
        return (int) newPaint.measureText(text, start, end);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint newPaint = new TextPaint(srcPaint);
        // An exact float compare against the -1 marker; any other value, even zero or negative,
        // replaces the text size.
        if (fontSizeSp != -1) {
            newPaint.setTextSize(fontSizeSp);
        }
        return newPaint;
    }

    /**
     * Wraps a checked Exception with message "Failed" in a RuntimeException, so the method throws
     * on every call without declaring it.
     */
    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Takes one reading, then compares later readings against it; both calls usually fall in the
     * same millisecond and print the "stood still" message.
     */
    void checkClockDrift() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Behaves the same as throwWrappedException.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Runs the same three-way clock comparison as checkClockDrift.
     */
    void checkClockAdvance() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten iterations with an empty body, leaving no state changed.
     */
    void spinTenMore() {
        for (int index = 0; index < 10; index++) {
        }
    }

    void checkClockSkew() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void checkClockOrder() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void checkClockStatus() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinTenAgain() {
        for (int index = 0; index < 10; index++) {
        }
    }

    void checkClockJitter() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * The second and third reads are separate calls, so the equality branch compares a reading
     * taken after the first comparison.
     */
    void checkClockMonotonic() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinTen() {
        for (int index = 0; index < 10; index++) {
        }
    }

    /**
     * Same comparison as the other clock checks; each branch only prints to standard output.
     */
    void checkClockTicks() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
