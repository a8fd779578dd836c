/*
 * Lays out RecyclerView items as a linear list through the standard LinearLayoutManager, and its
 * constructors hand their arguments straight to the parent. Its one override runs the parent
 * layout pass inside a try block and prints any Exception instead of letting it leave the layout
 * call. The other package-private helpers share no state: some compare clock readings and print a
 * line, some throw a wrapped exception, and some run an empty counting loop.
 */
package com.brivilio.lovenovel.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * The parent's single-argument form gives a vertical list that is not reversed.
     */
    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Stores one clock reading, then reads the clock again for each comparison, so the equality
     * test uses a later read than the less-than test. If both later reads match the stored one,
     * the second message prints; if the third read is later, the third message prints.
     */
    void logTimeOrder() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always throws: the checked Exception is caught at once and rethrown as a RuntimeException
     * carrying it as the cause, so no throws clause is needed.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as logTimeOrder, printing one line to standard output.
     */
    void logClockOrder() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeSequence() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeDirection() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The caller sees a RuntimeException whose getCause() is the Exception with message Failed.
     */
    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void logTimeProgress() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeStatus() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logTimeCheck() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeMarker() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void chainWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Orientation is LinearLayoutManager.VERTICAL or HORIZONTAL, and reverseLayout true lays items
     * out from the end.
     */
    public MyContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView calls a constructor with this signature by reflection when the layout manager
     * is named in XML, so the parent can read orientation and related attributes from attrs.
     */
    public MyContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching Exception stops an exception thrown while the parent lays out children from
        // reaching the caller. The stack trace is printed and the method returns normally, so that
        // pass ends where it failed. Error throwables are not caught.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop body is empty, so the method only counts i from 0 to 9 and returns.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinTenCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleTenCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
