/*
 * Wraps a single int, productType, which the constructor sets and getProductType and
 * setProductType read and replace. No value range is checked anywhere, so any int, including zero
 * or negatives, is stored as given. The clock, failure and loop methods do not read productType
 * and can be called in any order.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshReadHistory {
    /**
     * Assigns the field declared further down; Java allows the forward reference inside a
     * constructor body.
     */
    public RefreshReadHistory(int productType) {
        this.productType = productType;
    }

    /**
     * Takes a baseline reading, then reads the clock once or twice more. It prints a message for
     * earlier, equal or later readings, which makes the result timing-dependent and not
     * repeatable.
     */
    void checkClockDirection() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always throws a RuntimeException wrapping a checked Exception with the message "Failed"; the
     * catch block is the only exit.
     */
    void throwWrappedFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Same behaviour as throwWrappedFailure.
     */
    void rethrowAsRuntime() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Same three-way clock comparison as checkClockDirection.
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
     * Also always throws the wrapped "Failed" exception.
     */
    void raiseFailureWrapper() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Private, so outside code can reach it only through the getter and setter. It starts at 0
     * until the constructor runs.
     */
    private int productType;

    /**
     * Returns the current value, which reflects the last setProductType call if one was made after
     * construction.
     */
    public int getProductType() {
        return productType;
    }

    /**
     * Prints one of three clock messages, like checkClockDirection.
     */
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
     * Wraps and rethrows, so a caller sees only the RuntimeException with its "Failed" cause.
     */
    void escalateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Overwrites the value with no validation. For example, setProductType(-1) makes
     * getProductType return -1.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Ten empty iterations and no state change.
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
