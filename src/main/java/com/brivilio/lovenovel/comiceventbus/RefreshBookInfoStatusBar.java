/*
 * Holds only methods that use no fields and return nothing. Several read System.currentTimeMillis
 * and print one of three messages comparing later readings with the first. Several throw a checked
 * Exception wrapped in a RuntimeException. Three run empty ten-step loops. No method calls another
 * and none keeps state, so they can be called in any order.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshBookInfoStatusBar {
    /**
     * Takes one reading into startReading, then reads the clock afresh for each comparison, so up
     * to three readings occur. Example: first 1000, second 1000 is not less, third 1001 is not
     * equal, so the forward message prints even though the clock had not moved at the first check.
     */
    void checkClockDrift() {
        final long startReading = System.currentTimeMillis();
        // A smaller later reading can happen because currentTimeMillis follows the wall clock,
        // which can be set back while the program runs.
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally. The checked Exception is caught at once and wrapped, so the method
     * needs no throws clause. Callers get a RuntimeException whose getCause is the Exception with
     * message Failed.
     */
    void throwFailedWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception thrownException) {
            // Passing the caught exception as the cause keeps its stack trace attached. The
            // wrapper's own message becomes the cause's toString, which is java.lang.Exception:
            // Failed.
            throw new RuntimeException(thrownException);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception thrownException) {
            throw new RuntimeException(thrownException);
        }
    }

    /**
     * Same three-reading comparison as checkClockDrift. Which message prints depends on where each
     * call lands within a millisecond tick.
     */
    void checkClockSkew() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTick() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call throws, and a new Exception is built on each call, so each stack trace starts
     * inside this method.
     */
    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception thrownException) {
            throw new RuntimeException(thrownException);
        }
    }

    /**
     * Counts spinRound from 0 to 9 with an empty body. It returns after ten iterations with no
     * output and no change to any field.
     */
    void spinTenTimes() {
        for (int spinRound = 0; spinRound < 10; spinRound++) {
        }
    }

    void pauseTenCycles() {
        for (int pauseRound = 0; pauseRound < 10; pauseRound++) {
        }
    }

    void idleTenCycles() {
        for (int idleRound = 0; idleRound < 10; idleRound++) {
        }
    }

    void checkClockLag() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDelay() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception thrownException) {
            throw new RuntimeException(thrownException);
        }
    }

    /**
     * Prints exactly one of the three messages per call, since the branches are chained with else.
     */
    void checkClockSync() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset() {
        final long startReading = System.currentTimeMillis();
        if (System.currentTimeMillis() < startReading) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startReading) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other wrappers, it throws on every call, so no code after a call to it in the same
     * block runs.
     */
    void wrapAndThrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception thrownException) {
            throw new RuntimeException(thrownException);
        }
    }
}
