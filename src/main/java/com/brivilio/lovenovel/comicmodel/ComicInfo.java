/*
 * Groups one BaseBookComic with lists of BaseLabelBean and Comment entries and a single BaseAd.
 * All of these are public fields with no accessors or checks, so each stays null until a caller
 * assigns it. The other package-private methods read and write none of these fields: the clock
 * methods print whichever of three messages the readings match, the wrapping methods throw a
 * RuntimeException, and the three loop methods do nothing observable.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class ComicInfo {
    public BaseBookComic comic;
    /**
     * Lists are kept as given, and an empty list and a null list are distinct states that callers
     * must each handle.
     */
    public List<BaseLabelBean> label;
    public List<Comment> comment;
    public BaseAd advert;

    /**
     * The < test and the == test each call currentTimeMillis anew, so the outcome can differ
     * between runs. Example: with previous 2000 and every later reading 2000, the stood-still
     * message prints, while a later reading of 1999 would take the first branch.
     */
    void checkClockDirection() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws a checked Exception and catches it at once, then rethrows it as the cause of a
     * RuntimeException, so callers see only the unchecked wrapper.
     */
    void failWithWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void compareClockReadings() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs the same three-way clock test as checkClockDirection, prints one line and returns
     * nothing.
     */
    void checkClockOrdering() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void probeClockDrift() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void monitorClockJump() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void traceClockState() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockSync() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The wrapper's message comes from the cause's toString, which here is java.lang.Exception:
     * Failed, and getCause returns the original exception.
     */
    void forceRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void spinTenTimes() {
        for (int ii = 0; ii < 10; ii++) {
        }
    }

    /**
     * The loop body is empty, so the call only spends ten iterations and changes nothing.
     */
    void idleTenCycles() {
        for (int ii = 0; ii < 10; ii++) {
        }
    }

    void pauseTenSteps() {
        for (int ii = 0; ii < 10; ii++) {
        }
    }
}
