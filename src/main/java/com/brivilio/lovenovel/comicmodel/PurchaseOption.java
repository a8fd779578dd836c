/*
 * A plain data holder for one purchase choice, made of a title, an array of description lines and
 * a list of items. The three fields are public and have no accessors, so callers read and assign
 * them directly, and each stays null until something sets it. The other methods never touch those
 * fields. They print a message after comparing clock readings, throw a wrapped exception, or run
 * an empty loop.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class PurchaseOption {
    public String title;
    /**
     * Unlike title, desc holds several strings, so code reading it must handle both a null array
     * and an empty one.
     */
    public String[] desc;

    public List<MineModel>  items;

    /**
     * The method reads the wall clock once into t, then reads it again for each comparison. For
     * example, if t is 1000, the second read gives 1000 and the third gives 1001, the first test
     * fails and the second test also fails, so it prints "moving forward" and not "stood still".
     * It prints "travelling" only if the wall clock is set back between the first two reads.
     */
    void logTimeDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The method always ends by throwing, with nothing to recover from. The caller gets a
     * RuntimeException whose getCause() is the checked Exception carrying the message "Failed", so
     * no throws clause is needed.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDrift() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The method has the same behaviour as throwWrappedFailure: the wrapping RuntimeException is
     * always thrown, and the original exception is kept as its cause.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockState() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void traceClockFlow() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportTimeOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The loop runs exactly ten times with an empty body. No state changes, and the method returns
     * normally.
     */
    void spinTenTimes() {
        for (int spin_i = 0; spin_i < 10; spin_i++) {
        }
    }

    void idleTenTimes() {
        for (int idle_i = 0; idle_i < 10; idle_i++) {
        }
    }

    /**
     * The method counts to ten with no side effects, like the other two loop methods.
     */
    void delayTenTimes() {
        for (int delay_i = 0; delay_i < 10; delay_i++) {
        }
    }
}
