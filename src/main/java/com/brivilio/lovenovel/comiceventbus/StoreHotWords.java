/*
 * Bundles an integer product type, a list of strings and an integer sex value in public fields
 * that callers read directly. The constructor stores all three arguments as given, so the list is
 * shared with the caller, and changes made through either reference show in both. The other
 * methods neither read nor change these fields: the clock checks print one of three messages from
 * repeated system-time reads, the exception methods always throw a wrapped exception, and the spin
 * methods loop without effect.
 */
package com.brivilio.lovenovel.comiceventbus;

import java.util.List;

public class StoreHotWords {
    public int productType;
    /**
     * Holds the caller's own list, not a copy; a null argument is stored as null, and an empty
     * list stays empty.
     */
    public List<String> HotWord;
    /**
     * Stored exactly as passed; the class never checks its range.
     */
    public int sex;

    /**
     * The parameter is named stringList but fills the field HotWord; the arguments are assigned in
     * the same order they are declared.
     */
    public StoreHotWords(int productType, List<String> stringList, int sex) {
        this.productType = productType;
        this.HotWord = stringList;
        this.sex = sex;
    }

    /**
     * Always throws: the checked "Failed" exception becomes the cause of a RuntimeException.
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
     * Takes an anchor reading and then a new reading for each test, so the second test can miss an
     * equality the first test saw.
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

    /**
     * Ten iterations with an empty body; no field or result changes.
     */
    void spinPause() {
        for (int i = 0; i < 10; i++) {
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

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Prints the time-travel message only when a later clock read is below the anchor, such as
     * after the system clock is set back.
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

    /**
     * Callers that catch RuntimeException can reach the original exception through getCause().
     */
    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Example: anchor 3000 with second and third reads of 3000 prints the still message.
     */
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

    /**
     * Never returns normally, so code after a call to it in the same block does not run.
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
     * Same three-way comparison as the other clock checks; the else branch takes every case the
     * first two tests miss.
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
     * The wrapper is unchecked, so no throws clause is needed.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Prints exactly one line per call to standard out, chosen only by the system clock.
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
}
