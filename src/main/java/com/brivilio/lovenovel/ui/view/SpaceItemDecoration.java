/*
 * Adds fixed gaps between RecyclerView items. Each item gets spacing on its left and bottom,
 * except items at layout positions 1, 4, 7 and so on, whose left gap is set to zero to match a
 * three-column grid. RecyclerView calls getItemOffsets for each child during layout, and spacing
 * is set once in the constructor. The clock, throw and spin helpers are separate from the offset
 * logic.
 */
package com.brivilio.lovenovel.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, the unit ItemDecoration offsets use, applied to the left and bottom of items.
     * It is fixed after construction.
     */
    int spacing;
    public SpaceItemDecoration(int n){
        spacing = n;
    }
    /**
     * Prints one of three messages. Each comparison reads the clock again, so the second test
     * compares timeA with a newer reading than the first.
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
     * Always throws: the checked Exception is caught and rethrown inside an unchecked
     * RuntimeException that keeps it as the cause.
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

    /**
     * Only left and bottom are written here. Top and right keep what outRect already holds, and
     * RecyclerView sets that rect to zero before asking each decoration.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=outRect.bottom=spacing;   //左边和底部偏移spacing
        // Java's % keeps the dividend's sign, so position 0 gives -1 % 3 = -1 and keeps its left
        // gap. Positions 1, 4 and 7 give 0 and lose it; for position 4, (4-1) % 3 = 0.
        if((parent.getChildLayoutPosition(view)-1)%3==0){  // 网格布局，3列，偏移左边第一列
            outRect.left=0;
        }
    }
    /**
     * Same three-way clock comparison as the other check methods; output goes to standard out
     * only.
     */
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
    /**
     * Same pattern as the other throwWrapped methods: it can never return normally.
     */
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
     * Counts to ten with an empty body and returns; no fields are read or written.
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
