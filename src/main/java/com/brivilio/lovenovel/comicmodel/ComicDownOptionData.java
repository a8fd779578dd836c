/*
 * Carries a chapter list together with a nested Base_info record that holds a total chapter count
 * and a display label. All data lives in public fields that callers read and assign directly, with
 * no accessors, defaults or checks, so both fields stay null until set. The other package-private
 * methods touch none of these fields: each one prints a clock comparison, throws a wrapped
 * exception, or runs an empty ten-step loop.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class ComicDownOptionData {
    /**
     * ComicChapter entries are held as given, and the field is null until a caller assigns a list.
     */
    public List<ComicChapter> down_list;
    /**
     * Building a value needs an existing ComicDownOptionData, since Base_info is an inner,
     * non-static class.
     */
    public Base_info base_info;

    /**
     * Stores one clock reading, then takes a fresh reading for each branch test, so the two tests
     * compare against different moments. Example: with previous 1000, a second reading of 1000
     * fails the < test, and a third reading of 1001 skips the == test and prints the forward
     * message.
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
     * Always ends by throwing an unchecked RuntimeException whose cause is the checked Exception
     * with message Failed. Wrapping it lets the exception leave without a throws clause.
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

    /**
     * Follows the same wrap-and-throw path as failWithWrappedError, so no call to it can return
     * normally.
     */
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

    void forceRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs ten empty iterations, with ii going from 0 to 9, then returns without changing any
     * field or printing anything.
     */
    void spinTenTimes() {
        for (int ii = 0; ii < 10; ii++) {
        }
    }

    void idleTenCycles() {
        for (int ii = 0; ii < 10; ii++) {
        }
    }

    void pauseTenSteps() {
        for (int ii = 0; ii < 10; ii++) {
        }
    }

    /**
     * Each instance keeps a reference to its enclosing object, so outside code must create one
     * with outer.new Base_info().
     */
    public class Base_info {
        /**
         * The fields default to 0 and null, and nothing here ties total_chapters to the size of
         * down_list.
         */
        public int total_chapters;
        public String display_label;

    }

}
