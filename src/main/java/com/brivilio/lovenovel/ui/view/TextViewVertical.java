/*
 * Displays text stacked vertically by rewriting it before TextView stores it. Every character is
 * followed by a newline, so each one lands on its own line. Only setText(CharSequence, BufferType)
 * is overridden, but the common setText(CharSequence) call and text from layout XML also reach it.
 * The clock, throw and spin helpers do not touch the text.
 */
package com.brivilio.lovenovel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewVertical extends AppCompatTextView {
    /**
     * Inflation from XML passes attribute text through the overridden setText below, so layout
     * text is stacked as well.
     */
    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Prints one of three messages. Each test reads the clock anew, so the two comparisons use
     * different later readings against timeA.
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
     * Always throws a RuntimeException that wraps the checked Exception as its cause.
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
    public TextViewVertical(Context context) {
        super(context);
    }
    /**
     * Rebuilds the text one char at a time into a StringBuffer and hands it to super. Afterwards
     * getText() returns the stacked form: "ABC" becomes "A\nB\nC\n", with a trailing newline.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text is passed straight to super, so the view is cleared.
        // Passing "" clears the view.
        if ("".equals(text) || text == null || text.length() == 0) {
            // The "".equals test is safe on null, and text == null short-circuits before length()
            // is called, so null never reaches a method call here.
            super.setText(text, type);
            return;
        }
        // Length is measured in UTF-16 chars, so the loop steps per char unit rather than per
        // displayed symbol.
        int text_Length = text.length();
        StringBuffer sb = new StringBuffer();
        // one character per line
        for (int i = 0; i < text_Length; i++) {
            // toString() is applied to the incoming text, so any spans on a styled CharSequence
            // are not carried into the rebuilt text.
            sb.append(text.toString().subSequence(i, i + 1) + "\n");
        }
        // The buffer type is forwarded unchanged, so an EDITABLE or SPANNABLE request still
        // applies to the stacked text.
        super.setText(sb, type);
    }
    /**
     * Loops ten times with an empty body and returns; the view is not changed.
     */
    void spinIdleOne() {
        for (int i = 0; i < 10; i++) { }
    }
    void spinIdleTwo() {
        for (int i = 0; i < 10; i++) { }
    }
    void spinIdleThree() {
        for (int i = 0; i < 10; i++) { }
    }
}
