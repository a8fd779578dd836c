/*
 * Holds a product type and an id, both set by the constructor and exposed as public fields that
 * other code reads directly. The rest are package-private helpers that never read or write those
 * fields. Some sample the system clock and print one of three messages. Some always throw a
 * RuntimeException that wraps a checked Exception. Three run empty ten-step loops. The helpers
 * share no state, so they can be called in any order.
 */
package com.brivilio.lovenovel.comiceventbus;

public class CommentRefresh {
    /**
     * Set by the constructor, but public and non-final, so any code holding the object can
     * overwrite it later.
     */
    public int productType;
    public long id;
    /**
     * The parameters come type first, id second, while the body assigns id first; the order of the
     * two assignments has no effect because neither reads the other.
     */
    public  CommentRefresh(int productType,long id){
        this.id=id;
        this.productType=productType;
    }

    /**
     * Stores one clock reading in baseline, then takes a fresh reading for each comparison. With
     * baseline 1000, a second read of 1000 fails the less-than test. A third read of 1000 then
     * prints the stood-still message, and a third read of 1001 falls through to the forward
     * message.
     */
    void checkClockDrift() {
        long baseline = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, so a change to the system time between reads
        // can make this later reading smaller than baseline.
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: the checked Exception thrown in the try is caught at once and
     * rethrown inside an unchecked RuntimeException, so no throws clause is needed and the
     * original stays reachable as the cause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    /**
     * Same path as throwWrappedFailure: the caller sees a RuntimeException whose getCause() is the
     * Exception carrying the message "Failed".
     */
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

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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
     * The counter runs from 0 to 9 in a body that does nothing, then the method returns; nothing
     * outside the loop changes.
     */
    void spinTenTimes() {
        for (int attempt = 0; attempt < 10; attempt++) {}
    }

    void pauseTenSteps() {
        for (int offset = 0; offset < 10; offset++) {}
    }

    /**
     * As with the other two loops, the loop variable is local and discarded, so calling this has
     * no observable effect beyond elapsed time.
     */
    void idleTenIterations() {
        for (int pause = 0; pause < 10; pause++) {}
    }
}
