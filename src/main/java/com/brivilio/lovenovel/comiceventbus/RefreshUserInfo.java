/*
 * Carries a single refresh flag in a public primitive field filled from a boxed Boolean by the
 * only constructor. The other methods do not read or change that flag: the clock checks print a
 * message chosen from fresh system-time reads, the exception methods always end by throwing an
 * unchecked wrapper, and the spin methods run ten empty iterations. No method depends on another,
 * so they can be called in any order.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshUserInfo {
    /**
     * Each test reads the clock again instead of reusing one value, so a call can fail both tests
     * and print the forward message even when the first comparison saw an equal time.
     */
    void checkClockDrift() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Stored as a primitive, so after construction it holds true or false and never null.
     */
    public boolean isRefresh;
    /**
     * Assigning the Boolean argument to the boolean field unboxes it, so passing null throws
     * NullPointerException here.
     */
    public RefreshUserInfo(Boolean isRefresh){
        this.isRefresh=isRefresh;
    }

    /**
     * The checked "Failed" exception never escapes as is; it is always wrapped, so the method
     * declares no throws clause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Example: anchor 2000 and a second read of 1999 print the time-travel message, because the
     * clock went backwards.
     */
    void checkClockSkew() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The three branches are exclusive, and the else catches every case the first two tests miss.
     */
    void checkClockRollback() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Performs no work beyond counting to ten; no field or return value reflects the loop.
     */
    void spinPause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockStall() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Output goes to standard out through System.out, one line per call.
     */
    void checkClockAdvance() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A catch of RuntimeException around a call sees the wrapper; getCause() gives back the
     * original exception.
     */
    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void checkClockOrder() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way clock comparison as the other check methods in this class.
     */
    void checkClockTick() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws, so callers cannot get a normal return from it.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Ten empty passes with a local counter; the method has no side effects.
     */
    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
