/*
 * Carries one int, resp, given to the constructor and kept in a public field that any holder can
 * read or overwrite. No method of the class reads resp, so its meaning is set entirely by the code
 * that creates and receives these objects. The other methods are independent: each clock method
 * prints one of three messages, and each failure method throws.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshRecharge {
    /**
     * Public and not final, so it can change after construction. There is no no-argument
     * constructor, so every instance starts with an explicit value.
     */
    public int resp;

    /**
     * Copies the argument with no range check; zero and negatives are kept as given.
     */
    public RefreshRecharge(int resp) {
        this.resp = resp;
    }

    /**
     * Compares a first currentTimeMillis reading with up to two later readings. For example, if
     * the first is 500, the second 499 after a clock change prints "Time travelling, woo hoo!".
     */
    void checkClockDirection() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The try throws and the catch wraps, so the method never returns normally.
     */
    void throwWrappedFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void rethrowAsRuntime() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Prints one of the same three messages as checkClockDirection.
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

    /**
     * Same wrap-and-throw as throwWrappedFailure; the RuntimeException's getCause() is the
     * Exception with message "Failed".
     */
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

    /**
     * Always throws the wrapped exception.
     */
    void escalateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * The loop body is empty; after ten iterations the method returns without changing resp.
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
