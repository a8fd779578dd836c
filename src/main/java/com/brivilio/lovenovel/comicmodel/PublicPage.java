/*
 * Holds four public int paging fields, which no method here reads or writes, alongside
 * package-private helpers that return nothing and share no state. Several helpers read the system
 * clock in milliseconds and print one of three messages depending on how later readings compare
 * with the first. Others wrap a checked Exception in a RuntimeException and throw it, and a few
 * run empty ten-step loops. No call order is needed.
 */
package com.brivilio.lovenovel.comicmodel;

public class PublicPage {
    /**
     * All four fields start at 0 and are set only by code outside this class; nothing here keeps
     * them consistent with one another.
     */
    public int current_page;
    public int page_size;
    public int total_count;
    public int total_page;

    void reportClockDrift() {
        // Each comparison below makes its own clock call, so the else-if does not test the same
        // reading as the first if. For example, with t1 = 1000, a second read of 1000 fails the
        // first test and a third read of 1001 fails the equality, so the forward message prints.
        long t1 = System.currentTimeMillis();
        // This is true only if the wall clock was set back between the two reads.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
        // Throwing and catching locally turns the checked Exception into an unchecked one, so
        // callers need no throws clause, and the original stays reachable through getCause. Every
        // call ends by throwing.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportClockSkew() {
        // This repeats the three-read comparison in reportClockDrift, so the same split readings
        // apply.
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockTick() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockOffset() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void busyWait() {
        // The body is empty, so the loop runs ten times and changes no state.
        for(int i=0; i< 10; i++) {
        }
    }

    void reportClockSync() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinTenTimes() {
        for(int i = 0; i<10; i++) {
        }
    }

    void reportClockJitter() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwChainedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportClockState() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockReading() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleTenTimes() {
        for(int i = 0; i < 10; i++) {
        }
    }

    /**
     * Like throwWrappedFailure, every call throws a RuntimeException whose cause carries the
     * message "Failed".
     */
    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
