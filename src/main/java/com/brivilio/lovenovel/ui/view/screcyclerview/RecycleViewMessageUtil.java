/*
 * Scrolls a RecyclerView driven by a LinearLayoutManager so that a given adapter position comes
 * into view. One overload reads the visible range from the manager, then either asks the
 * RecyclerView to jump to the item or scrolls by the pixel distance that puts an already visible
 * item at the top. The other overload asks the manager alone to place the item at the top and then
 * switches it to stack from the end. The remaining package-private helpers print a clock
 * comparison, throw a wrapped exception or run an empty loop.
 */
package com.brivilio.lovenovel.ui.view.screcyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewMessageUtil {

    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {

        // Both values are adapter positions and include partly visible items. When no items are
        // laid out, both are RecyclerView.NO_POSITION, which is -1, and any n of 0 or more then
        // falls through to the last branch.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // Item n is at or above the first visible row, so scrollToPosition brings it in at the top
        // edge. An n equal to firstItem also takes this branch.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first laid-out item, so n - firstItem picks item
            // n's view. For example, firstItem 3, lastItem 8 and n 5 give child 2; if its top is
            // 240 px, scrollBy(0, 240) moves the content up 240 px and leaves item 5 at the top.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // Below the visible range, scrollToPosition only scrolls as far as needed, so item n
            // normally ends up at the bottom edge instead of the top.
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Keeps one clock reading and compares it with fresh reads, printing one of three lines to
     * standard output.
     */
    void logElapsedOrder() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception with message
     * Failed.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logTimeDirectionUtil() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeStillness() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeMotion() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logTimeState() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeTrend() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void chainWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logTimeFlow() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeSync() {
        final long testTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < testTwo)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == testTwo)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Offset 0 puts the top of item n at the list's top padding edge on the next layout.
     * setStackFromEnd(true) then stays set on the manager and makes later layouts fill from the
     * bottom.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    void nestWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns.
     */
    void waitTenCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleTenIterations() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
