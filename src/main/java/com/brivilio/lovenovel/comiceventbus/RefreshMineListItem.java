/*
 * Carries one string, mCutUri, set through the one-argument constructor or by writing the public
 * field, and null after the no-argument constructor. No other method reads or writes that field,
 * and none depends on call order.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshMineListItem {

    /**
     * Public and mutable, so any holder can replace it; readers must allow for null.
     */
    public String mCutUri;

    public RefreshMineListItem() {
    }

    /**
     * Stores the argument as given, with no check, so passing null gives the same state as the
     * no-argument constructor.
     */
    public RefreshMineListItem(String cutUri) {
        mCutUri = cutUri;
    }

    void checkClockDirection() {
        // The first reading is the baseline. Each branch reads the clock again, so the equality
        // test compares against a third reading rather than the one the less-than test saw.
        long first = System.currentTimeMillis();
        // Example: first is 1000, the second reading is 1000 and fails the less-than test, the
        // third is 1001 and fails equality, so "Ok, time still moving forward" is printed to
        // standard out. Nothing is returned.
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The checked Exception is caught at once by the matching catch, so the method always ends by
     * throwing a RuntimeException whose cause has the message "Failed". Callers need no throws
     * clause.
     */
    void throwWrappedFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Takes the same steps as throwWrappedFailure and always throws.
     */
    void rethrowAsRuntime() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Same three readings and branches as checkClockDirection. The wall clock can be set back,
     * which is how the first message can appear.
     */
    void verifyClockMonotonic() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void testClockOrder() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void probeClockDrift() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void raiseFailureWrapper() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void inspectClockSkew() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void reportClockState() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void propagateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void examineClockFlow() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockTrend() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void escalateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Runs an empty body ten times, with i from 0 to 9, then returns without changing any state.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) { }
    }
}
