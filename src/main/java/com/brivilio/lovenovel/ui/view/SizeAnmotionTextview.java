/*
 * Shows text that may carry ### markers. setMyText splits the text on the marker, rebuilds the
 * visible string from the pieces and passes it, with character ranges, to TextStyleUtils, which
 * applies colour or size spans to this view. The style argument chooses how the pieces are joined
 * and which range gets styled. Style 8 instead strips the markers and picks red or gray.
 * setTextSize(float) is rerouted so plain sizes are read as dp, and the clock, throw and spin
 * helpers change no view state.
 */
package com.brivilio.lovenovel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivilio.lovenovel.ui.utils.TextStyleUtils;

public class SizeAnmotionTextview extends AppCompatTextView {
    /**
     * Style of the latest non-null setMyText call. It is stored before any branch runs, even when
     * that call later sets no text.
     */
    int styleMode;

    public SizeAnmotionTextview(Context context) {
        super(context);
    }

    /**
     * Prints one of three messages. Each comparison takes a fresh clock reading, so the else-if
     * compares timeA with a later reading than the first test did.
     */
    void checkClockDirection() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Always ends by throwing. The checked Exception is caught at once and rethrown wrapped in a
     * RuntimeException, so no throws clause is needed and the cause stays reachable through
     * getCause().
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkClockDrift() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockSkew() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockOrder() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkClockStall() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockTick() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkClockFlow() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockPace() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * TextView's one-argument setTextSize uses scaled pixels (sp). Here a value such as 16 becomes
     * 16 dp, so it no longer follows the user's font-scale setting.
     */
    @Override
    public void setTextSize(float size){
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
    public SizeAnmotionTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    void spinIdleOne() {
        for (int i = 0; i < 10; i++) { }
    }
    void spinIdleTwo() {
        for (int i = 0; i < 10; i++) { }
    }
    void spinIdleThree() {
        for (int i = 0; i < 10; i++) { }
    }
    /**
     * style selects the layout (8, 1, 2 or 3, 4); color feeds the colour spans; isSmall == 1 adds
     * a size span of 16 in style 1. A null text returns before anything changes, styleMode
     * included.
     */
    public void setMyText(Activity activity, String text, int style, int color, int isSmall){
        if (text == null){
            return;
        }
        styleMode = style;
        // Style 8 needs no split: every ### is removed, and the colour shows whether any was
        // present. For example, "New###" shows "New" in red, while "Old" shows in gray.
        if (style == 8){
            if (text.contains("###")){
                text = text.replace("###","");
                setTextColor(Color.RED);
            }else{
                setTextColor(Color.GRAY);
            }
            setText(text);
            return;
        }
        // String.split takes a regex, but ### has no special characters, so it splits literally.
        // Trailing empty pieces are dropped, so "Title###" yields one piece and falls into the
        // next check.
        String[] splitStrings = text.split("###");
        // With no usable marker, the raw text is shown unstyled, markers included.
        if (splitStrings.length<2){
            setText(text);
            return;
        }
        // Style values other than 1, 2, 3 and 4 match no branch below, so for them the split text
        // is not set on the view.
        if (style == 1){
            // Two pieces are joined with a space, and the span runs from the end of the first
            // piece to the end. For example, "Read###Now" gives "Read Now" with range 4..8, which
            // covers " Now".
            if (splitStrings.length==2){
                String content = splitStrings[0] + " " + splitStrings[1];
                new TextStyleUtils(activity,content,this)
                        .setColorSpan(color,splitStrings[0].length(),content.length()).setSpanner();
                // The styling is built a second time on the same content, now with a size span of
                // 16 over the same range as the colour.
                if (isSmall == 1){
                    new TextStyleUtils(activity,content,this)
                            .setSizeSpan(16,splitStrings[0].length(),content.length())
                            .setColorSpan(color,splitStrings[0].length(),content.length()).setSpanner();
                }
            }else{
                // Three or more pieces are joined without separators, and any piece past the third
                // is dropped. Only the middle piece is styled: "a###bb###c" gives "abbc" with
                // range 1..3.
                String content = splitStrings[0] + splitStrings[1] + splitStrings[2];
                new TextStyleUtils(activity,content,this)
                        .setColorSpan(color,splitStrings[0].length(),splitStrings[0].length() + splitStrings[1].length()).setSpanner();
                if (isSmall == 1){
                    new TextStyleUtils(activity,content,this)
                            .setSizeSpan(16,splitStrings[0].length(),splitStrings[0].length() + splitStrings[1].length())
                            .setColorSpan(color,splitStrings[0].length(),splitStrings[0].length() + splitStrings[1].length()).setSpanner();

                }
            }

        }else if(style == 2||style == 3){
            // Fewer than three pieces returns without setting text, so the view keeps whatever it
            // showed before.
            if (splitStrings.length<3){
                return;
            }
            // The first piece is dropped, and the 2.0 relative size covers the second piece, which
            // now sits at the start. For example, "x###Big###rest" becomes "Bigrest" with range
            // 0..3.
            String content = splitStrings[1] + splitStrings[2];
            new TextStyleUtils(activity,content,this)
                    .setRelativeSizeSpan(2.0F, 1,0,splitStrings[1].length())
                    .setSpanner();
        }else if (style == 4){
            // Needs exactly three pieces. Otherwise it returns and leaves the previous text shown,
            // while styleMode is already updated.
            if (splitStrings.length!=3){
                return;
            }
            // Same join and middle-piece colour range as style 1 with three pieces, but with no
            // size variant: "a###bb###c" colours "bb" in "abbc".
            String content = splitStrings[0] + splitStrings[1] + splitStrings[2];
            new TextStyleUtils(activity,content,this)
                    .setColorSpan(color,splitStrings[0].length(),splitStrings[0].length() + splitStrings[1].length()).setSpanner();
        }
    }

}
