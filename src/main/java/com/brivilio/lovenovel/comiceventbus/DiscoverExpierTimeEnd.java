/*
 * Declares no fields and no constructor, so each instance carries no data and is built by the
 * implicit no-argument constructor. Its package-private methods fall into three groups with no
 * shared state. Clock checks compare a saved currentTimeMillis reading against later readings and
 * print which way time moved. Failure helpers always end in a RuntimeException that wraps a
 * checked Exception. Three methods spin through empty ten-iteration loops. No method depends on
 * another having run first.
 */
package com.brivilio.lovenovel.comiceventbus;

public class DiscoverExpierTimeEnd {

    /**
     * Takes baseline from the clock, then reads the clock again for the less-than test and once
     * more for the equality test. For example, reads of 500, 500 and 501 skip the first branch and
     * fail the equality test, so the forward message prints.
     */
    void checkClockDrift() {
        long baseline = System.currentTimeMillis();
        // This branch can only run if the wall clock is set back between the two reads, since
        // currentTimeMillis is not guaranteed to be monotonic.
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps the checked Exception in a RuntimeException so it can leave a method with no throws
     * clause; callers that catch it can reach the original through getCause().
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    void checkClockOrder() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStability() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSequence() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ends the same way as the other wrapping helpers, whatever the caller does: there is no path
     * that returns normally.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each branch prints exactly one line to standard output and returns nothing, so the result is
     * seen only in the console.
     */
    void checkClockMonotonic() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTicks() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    void checkClockProgress() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockAdvance() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void abortWithFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Ten iterations, from 0 through 9, with an empty body; no value is produced and no state
     * changes.
     */
    void spinTenTimes() {
        for (int attempt = 0; attempt < 10; attempt++) {}
    }

    void pauseTenSteps() {
        for (int offset = 0; offset < 10; offset++) {}
    }

    void idleTenIterations() {
        // The loop bound is a fixed 10, so the work done does not depend on any input.
        for (int pause = 0; pause < 10; pause++) {}
    }
}
