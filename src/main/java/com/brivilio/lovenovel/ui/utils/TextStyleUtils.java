package com.brivilio.lovenovel.ui.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 文字样式: collects spans over one text and sets it on a TextView with setSpanner.
 */
public class TextStyleUtils {
    private final SpannableString spannableString;
    private final TextView textView;

    public TextStyleUtils(Activity activity, String text, TextView textView) {
        this.spannableString = new SpannableString(text);
        this.textView = textView;
    }

    public TextStyleUtils setColorSpan(int color, int start, int end) {
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * size in dp.
     */
    public TextStyleUtils setSizeSpan(int size, int start, int end) {
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * proportion of the view's text size; flags as Spanned's SPAN_* values.
     */
    public TextStyleUtils setRelativeSizeSpan(float proportion, int flags, int start, int end) {
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, flags);
        return this;
    }

    public void setSpanner() {
        textView.setText(spannableString);
    }
}
