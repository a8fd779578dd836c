/*
 * Wraps a single int, product, which the constructor sets and callers read directly as a public
 * field. Beside it are package-private helpers that never use that value. Clock checks read
 * currentTimeMillis several times and print a message about the order of the readings. Failure
 * helpers always throw a RuntimeException built around a checked Exception. Three methods run
 * empty loops of ten steps. No helper depends on another, and none changes the object's state.
 */
package com.brivilio.lovenovel.comiceventbus;

public class DownOver  {
    /**
     * Public and non-final, so the value given to the constructor can still be replaced afterwards
     * by any code holding the instance.
     */
    public int product;
    /**
     * Copies the argument unchanged; zero and negative values are stored just like any other int.
     */
    public  DownOver(int product){
        this.product=product;
    }

    /**
     * Saves one clock reading as baseline, then calls the clock again in each condition. Reads of
     * 3000, 2999 print the time-travelling message and stop there. Reads of 3000, 3000, 3000 reach
     * the equality test and print the stood-still message.
     */
    void checkClockDrift() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            // The equality test uses a new reading, so a result of equal here says nothing about
            // the reading used in the previous test.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws inside the try only to catch it at once; the rethrow wraps it as the cause of an
     * unchecked RuntimeException, so no throws clause is required.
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

    /**
     * Same outcome as the other wrapping helpers: control leaves through the RuntimeException and
     * never reaches a normal return.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Prints to standard output and returns nothing; which of the three lines appears depends only
     * on the clock readings taken during the call.
     */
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
     * Counts 0 through 9 with an empty body; no value escapes and no field changes.
     */
    void spinTenTimes() {
        for (int attempt = 0; attempt < 10; attempt++) {}
    }

    void pauseTenSteps() {
        for (int offset = 0; offset < 10; offset++) {}
    }

    /**
     * The bound of 10 is fixed, so each call does the same fixed amount of looping.
     */
    void idleTenIterations() {
        for (int pause = 0; pause < 10; pause++) {}
    }
}
