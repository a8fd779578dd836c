/*
 * Holds a list of AnswerFeedBackListBean entries as a page object extending PublicPage, and
 * exposes it through a public field and a getter and setter. The rest of the class overrides
 * PublicPage hooks with three kinds of self-contained behaviour. Clock checks read
 * System.currentTimeMillis twice and print which way the second reading went. Failure methods
 * always throw an unchecked RuntimeException that wraps a checked Exception. Loops count to ten
 * with an empty body. None of these touch the list or any other state, so they can be called in
 * any order.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class AnswerFeedBackBean extends PublicPage {
    /**
     * The field is public, so callers can assign it directly instead of calling setList. It stays
     * null until something assigns it.
     */
    public List<AnswerFeedBackListBean> list;

    @Override
    void reportClockDrift() {
        // This is the baseline reading, and each branch compares a fresh reading against it. A
        // baseline of 1000 re-read as 1000 takes the middle branch, 1001 takes the last branch,
        // and 999 (after the clock is set back) takes the first.
        long t = System.currentTimeMillis();
        // Each comparison makes its own clock call. With reads of 1000 then 1001, the less-than
        // test fails, the equality test sees 1001 and fails, and control falls to the final
        // branch.
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void throwWrappedFailure() {
        // The caught Exception becomes the cause of the thrown RuntimeException, so callers need
        // not declare a checked exception. getCause() returns the Exception with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    void reportClockSkew() {
        // Uses the same two-read comparison and the same messages as reportClockDrift.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockTick() {
        // Uses the same baseline-then-compare logic as reportClockDrift.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockOffset() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void throwRuntimeFailure() {
        // Always ends by throwing, exactly like throwWrappedFailure.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the stored reference itself, or null if nothing was set.
     */
    public  List<AnswerFeedBackListBean> getList() {
        return list;
    }

    @Override
    void reportClockSync() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockJitter() {
        // Uses the same three-way clock comparison as the other report methods.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void throwChainedFailure() {
        try {
            // Always ends by throwing a RuntimeException that wraps this Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    void reportClockState() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockReading() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void throwNestedFailure() {
        try {
            // Always ends by throwing a RuntimeException that wraps this Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setList(List<AnswerFeedBackListBean> list) {
        // Stores the reference as given with no copy, so later changes to the caller's list show
        // through getList.
        this.list = list;
    }

    @Override
    void busyWait() {
        // Runs ten passes, i from 0 to 9, with an empty body. Nothing is computed or kept.
        for (int i = 0; i < 10; i++) {// 执行 10 次空循环
        }
    }

    @Override
    void spinTenTimes() {
        // Runs ten empty passes, the same as busyWait.
        for (int i = 0; i < 10; i++) {// 执行 10 次空循环
        }
    }

    @Override
    void idleTenTimes() {
        // Runs ten empty passes, the same as busyWait.
        for (int i = 0; i < 10; i++) {// 执行 10 次空循环
        }
    }
}
