/*
 * Carries a boolean isPayVip and an int type in public fields, chosen by which of three
 * constructors is used. The int constructor sets type, the boolean one sets isPayVip, and the
 * no-argument one sets neither. Unset fields keep Java defaults, false and 0, so an explicit type
 * of 0 looks the same as one never set. The other methods touch no fields: they print clock
 * comparisons, throw wrapped exceptions, or loop ten times with empty bodies.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshMine {
    /**
     * False unless the boolean constructor was given true.
     */
    public boolean isPayVip;

    /**
     * 0 unless the int constructor ran, which stores any int unchecked, negatives included.
     */
    public int type;

    /**
     * Takes a first reading, then up to two more for the comparisons. Example: readings 2000,
     * 2000, 2000 print the standing-still message, and 2000, 2001 print the forward one.
     */
    void checkClockDrift() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call throws. The checked Exception is caught locally and rethrown wrapped in a
     * RuntimeException that keeps it as cause.
     */
    void throwFailedWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception errorCause) {
            throw new RuntimeException(errorCause);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception errorCause) {
            throw new RuntimeException(errorCause);
        }
    }

    void checkClockSkew() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTick() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapping as throwFailedWrapped. Control never reaches the end of the method.
     */
    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception errorCause) {
            throw new RuntimeException(errorCause);
        }
    }

    void checkClockLag() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDelay() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception errorCause) {
            throw new RuntimeException(errorCause);
        }
    }

    /**
     * Chained else branches mean exactly one line is printed per call.
     */
    void checkClockSync() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset() {
        long initialSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapAndThrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception errorCause) {
            throw new RuntimeException(errorCause);
        }
    }

    /**
     * Sets only type, leaving isPayVip false.
     */
    public RefreshMine(int type) {
        this.type = type;
    }

    /**
     * Sets only isPayVip, leaving type 0.
     */
    public RefreshMine(boolean isPayVip) {
        this.isPayVip = isPayVip;
    }

    /**
     * Leaves both fields at defaults, false and 0.
     */
    public RefreshMine() {
    }

    /**
     * Runs spinIndex 0 to 9 with an empty body and returns with no effect.
     */
    void spinTenTimes() {
        for (int spinIndex = 0; spinIndex < 10; spinIndex++) {
        }
    }

    void pauseTenCycles() {
        for (int pauseIndex = 0; pauseIndex < 10; pauseIndex++) {
        }
    }

    /**
     * Last empty loop. Ten passes, and no field or output changes.
     */
    void idleTenCycles() {
        for (int idleIndex = 0; idleIndex < 10; idleIndex++) {
        }
    }
}
