/*
 * Stores a product type and an id given to the constructor, exposed as public fields for other
 * code to read. The package-private helpers alongside them share no state with those fields or
 * with each other. Clock checks print whether later currentTimeMillis readings came before, at, or
 * after a saved baseline. Failure helpers always throw a RuntimeException wrapping a checked
 * Exception. Three methods only iterate ten times over an empty body. Any helper can be called at
 * any time.
 */
package com.brivilio.lovenovel.comiceventbus;

public class DownScrollCancleEdit {
    /**
     * Set by the constructor, but public and non-final, so it can be changed later without any
     * check.
     */
    public int productType;
    public long id;

    /**
     * Assigns the parameters in the order they are declared; any int and any long are accepted,
     * including zero and negative values.
     */
    public  DownScrollCancleEdit(int productType,long id){
        this.productType=productType;
        this.id=id;
    }
    /**
     * Takes baseline from the clock, then makes a new clock call in each test. For example,
     * readings of 4000, 4000, 4002 pass neither test and print the forward message. Readings of
     * 4000, 3990 print the time-travelling message and make no third call.
     */
    void checkClockDrift() {
        long baseline = System.currentTimeMillis();
        // Only possible when the wall clock moves backwards between calls, as when the system time
        // is adjusted.
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Cannot return normally: the checked Exception is caught and rethrown as the cause of a
     * RuntimeException, which the caller must handle or let propagate.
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
     * Behaves the same as the other wrapping helpers; the message "Failed" is reached through
     * getCause() on the thrown RuntimeException.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * The three messages cover every outcome of the two comparisons, so each call prints exactly
     * one line.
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
     * Runs the counter from 0 to 9 with no body and returns without any effect on the object.
     */
    void spinTenTimes() {
        for (int attempt = 0; attempt < 10; attempt++) {}
    }

    void pauseTenSteps() {
        for (int offset = 0; offset < 10; offset++) {}
    }

    void idleTenIterations() {
        // The loop variable lives only inside the for statement, so nothing survives the call.
        for (int pause = 0; pause < 10; pause++) {}
    }
}
