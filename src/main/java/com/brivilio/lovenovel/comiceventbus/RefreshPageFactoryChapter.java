/*
 * Holds a BookChapter together with either an Activity or a list of BookChapter, all in public
 * fields. Each of the two constructors fills a different pair, so exactly one of activity or
 * bookChapterList is left null by construction. Holders can tell which form they got only by
 * checking those two fields for null. The clock, failure and loop methods touch none of the
 * fields.
 */
package com.brivilio.lovenovel.comiceventbus;

import android.app.Activity;

import com.brivilio.lovenovel.comicmodel.BookChapter;

import java.util.List;

public class RefreshPageFactoryChapter {

    /**
     * Sets bookChapter and activity, and leaves bookChapterList null.
     */
    public RefreshPageFactoryChapter(BookChapter bookChapter, Activity activity) {
        this.bookChapter = bookChapter;
        this.activity = activity;
    }

    /**
     * Reads currentTimeMillis up to three times, comparing the later readings against the first.
     * It prints "Time stood still!" when the third reading equals the first, as happens when all
     * the calls fall within one millisecond.
     */
    void checkClockDirection() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The local Exception never leaves the method unwrapped. Every call ends in a RuntimeException
     * whose cause has the message "Failed".
     */
    void throwWrappedFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void rethrowAsRuntime() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Same comparison as checkClockDirection. The output depends only on the clock, not on the
     * stored chapter.
     */
    void verifyClockMonotonic() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void testClockOrder() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void probeClockDrift() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Identical to throwWrappedFailure. It always throws, so no code after a call to it in the
     * same block runs.
     */
    void raiseFailureWrapper() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void inspectClockSkew() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void reportClockState() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void propagateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void examineClockFlow() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockTrend() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void escalateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Counts from 0 to 9 with an empty body and changes no field.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * These fields are declared after the methods but, being instance fields, are still null
     * before either constructor body assigns them.
     */
    public BookChapter bookChapter;
    /**
     * Only the list constructor sets this. It stores the caller's List reference as given, so
     * later changes the caller makes to that list are visible here.
     */
    public List<BookChapter> bookChapterList;
    public Activity activity;

    /**
     * Sets bookChapterList and bookChapter and leaves activity null. Argument order is list first,
     * which, together with the differing parameter types, separates it from the Activity
     * constructor.
     */
    public RefreshPageFactoryChapter(List<BookChapter> bookChapterList, BookChapter bookChapter) {
        this.bookChapter = bookChapter;
        this.bookChapterList = bookChapterList;
    }
}
