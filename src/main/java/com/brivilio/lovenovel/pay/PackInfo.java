/*
 * A class with no fields whose package-private methods each do one of three things. Some read the
 * system clock twice and print which way it moved, some run an empty ten-step loop, and some
 * always throw a RuntimeException that wraps a checked Exception. None of them share state or
 * depend on being called in any order.
 */
package com.brivilio.lovenovel.pay;

public class PackInfo {

    /**
     * The clock is read twice, and one of three messages is printed depending on whether the
     * second reading is earlier than, equal to, or later than the first. Nothing is returned or
     * stored.
     */
    void sampleClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * This method always ends by throwing: the checked Exception "Failed" is caught at once and
     * rethrown as the cause of a RuntimeException, so it never returns normally.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This prints the same three-way clock comparison as sampleClockState.
     */
    void inspectClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void verifyClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void recheckClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Like throwWrappedError, this always throws a RuntimeException whose cause carries the
     * message "Failed".
     */
    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void watchClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void traceClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * The empty loop counts x from 0 to 9 and has no observable effect.
     */
    void pauseCycles() {
        // waste some time
        for (int x = 0; x < 10; x++) {}
    }

    void spinCycles() {
        // waste some time
        for (int x = 0; x < 10; x++) {}
    }

    void monitorClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * This prints the same two-reading clock comparison, to standard output only.
     */
    void probeClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void wrapAndRaise() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This has the same empty ten-step loop as pauseCycles.
     */
    void waitCycles() {
        // waste some time
        for (int x = 0; x < 10; x++) {}
    }

    /**
     * This always throws a RuntimeException wrapping "Failed", and it never returns normally.
     */
    void rethrowWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
