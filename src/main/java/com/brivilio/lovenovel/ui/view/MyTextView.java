/*
 * Shows text made of parts separated by "###" on a TextView, styling the parts according to an
 * integer mode. setMyText splits the string on the marker and keeps two of the parts. It then
 * either colours the second one (mode 1) or makes the first one bold and larger (modes 2 and 3).
 * In mode 8 it drops the marker and colours the whole text instead. setMyTextColor repeats the
 * mode-1 and mode-8 handling with a caller-chosen colour resource. It reads the mode stored by the
 * most recent setMyText call, so setMyText has to run first for that mode to apply. The SetText
 * overloads turn a value into its string form before showing it.
 */
package com.brivilio.lovenovel.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.brivilio.novelfull.R;

public class MyTextView extends AppCompatTextView {

    /**
     * Mode passed to the last setMyText call that had non-null text, later read by setMyTextColor.
     * Until setMyText runs it holds 0. Mode 0 is none of 1, 2, 3 or 8, so setMyTextColor then
     * changes nothing for text that has a marker.
     */
    int styleMode;
    public MyTextView(Context context) {
        super(context);
    }

    /**
     * Concatenating with "" turns a null value into the four-letter text "null" rather than
     * clearing the view.
     */
    public void SetText(String value) {
        this.setText(value + "");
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

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyText(String sour,int styleMode) {
        // Null text returns before the mode is stored, so the view keeps both its old text and its
        // old mode.
        if(sour == null)
            return;
        this.styleMode = styleMode;
        if(styleMode != 8) {//mode=8:tab显示标题原始
            // The split removes trailing empty parts. "Tom###wrote" gives ["Tom", "wrote"], but
            // "Tom###" gives just ["Tom"].
            String string[] = sour.split("###");
            // Text without a usable second part, including text whose only marker is at the end,
            // is shown exactly as given, marker and all.
            if (string.length < 2) {
                this.setText(sour);
                return;
            }
            SpannableStringBuilder style = null;
            if (styleMode == 1) {//作者. 名字之后的部分改变颜色
                // Parts beyond the second are dropped. "Tom###wrote###x" becomes "Tomwrote", and
                // the colour span covers positions 3 to 8, that is "wrote".
                String result = string[0] + string[1];
                style = new SpannableStringBuilder(result);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.maincolor));
                int p2 = string[0].length();
                //规定分发颜色的范围是刨去名字的范围
                style.setSpan(colorSpan2, p2, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else if(styleMode == 2 || styleMode == 3){//评论. 名字加粗变大
                // These modes need at least three parts and discard the first one. "x###Ann###hi"
                // becomes "Annhi", with "Ann" (positions 0 to 3) bold and at twice the size. With
                // only two parts, style stays null and the raw text is shown.
                if(string.length >= 3) {
                    String result = string[1] + string[2];
                    style = new SpannableStringBuilder(result);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    RelativeSizeSpan sizespan = new RelativeSizeSpan(2.0f);
                    style.setSpan(sizespan, 0, string[1].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(span,0, string[1].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
                }
            }
            // Any mode other than 1, 2, 3 or 8 also ends up here with style null, so the unsplit
            // text is shown with its markers.
            if(style != null)
                this.setText(style);
            else
                this.setText(sour);
        }
        else {
            // In mode 8 every "###" is removed and the marker only decides the colour: red if one
            // was present, gray otherwise. The colour stays on the view for later texts.
            if (sour.contains("###")) {
                sour = sour.replace("###", "");
                this.setTextColor(Color.RED);
            } else
                this.setTextColor(Color.GRAY);
            this.setText(sour);
        }
    }

    /**
     * color is a colour resource id, since it is passed to ContextCompat.getColor, not an ARGB
     * value. Mode 8 ignores it.
     */
    public void setMyTextColor(String sour,int color) {
        if(sour == null)
            return;
        // The mode comes from the stored field, not a parameter, so it is whatever the last
        // setMyText call set.
        int styleMode = this.styleMode;
        if(styleMode != 8) {//mode=8:tab显示标题原始
            String string[] = sour.split("###");
            if (string.length < 2) {
                this.setText(sour);
                return;
            }
            SpannableStringBuilder style = null;
            if (styleMode == 1) {//作者. 名字之后的部分改变颜色
                String result = string[0] + string[1];
                style = new SpannableStringBuilder(result);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), color));
                int p2 = string[0].length();
                //规定分发颜色的范围是刨去名字的范围
                style.setSpan(colorSpan2, p2, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Only mode 1 builds a style. For any other mode except 8, text with a marker leaves
            // the view's current text untouched, unlike setMyText, which would show the raw text.
            if(style != null)
                this.setText(style);
        }
        else {
            if (sour.contains("###")) {
                sour = sour.replace("###", "");
                this.setTextColor(Color.RED);
            } else
                this.setTextColor(Color.GRAY);
            this.setText(sour);
        }
    }

    /**
     * Shows the number in decimal, for example 42 becomes "42", instead of treating it as a
     * resource id the way setText(int) does.
     */
    public void SetText(int value) {
        this.setText(value + "");
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
