/*
 * Carries one of three payloads, chosen by constructor: a list of Comic, a single Comic with an
 * int stored in ADD, or a boolean flag. Each constructor sets only its own field and leaves the
 * rest at their defaults: null references, false, and -1 for ADD. All four fields are public and
 * mutable, so a reader has to test which payload is present, such as a non-null baseComics,
 * instead of knowing which constructor built the object. The other helpers read the clock, throw
 * wrapped exceptions or run empty loops, and none of them touches these fields.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class RefreshComic {
    /**
     * The initializer sets -1, and only the (Comic, int) constructor overwrites it, so objects
     * built by the other two constructors keep -1.
     */
    public  int ADD=-1;
    public List<Comic> baseComics;
    public boolean flag;
    public Comic baseComic;

    /**
     * Keeps the list by reference without copying; ADD stays -1, flag false and baseComic null.
     */
    public RefreshComic(List<Comic> baseComics) {
        this.baseComics = baseComics;
    }

    /**
     * Takes one clock reading and compares it with fresh readings, so the middle test uses a third
     * reading. It prints exactly one of three messages and changes no fields.
     */
    void checkClockForward() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: it always throws a RuntimeException whose cause is a checked
     * Exception with message "Failed".
     */
    void throwFailedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStability() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockAdvance() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailureInRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockReversal() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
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

    void checkClockTicks() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Field initializers run before this body, so the passed add replaces the -1 default, e.g. add
     * 0 leaves ADD at 0. baseComics stays null and flag false.
     */
    public RefreshComic(Comic baseComic, int add) {
        this.baseComic = baseComic;
        this.ADD = add;
    }

    /**
     * Only flag is set; ADD keeps -1 and both Comic fields stay null.
     */
    public RefreshComic(boolean flag) {
        this.flag = flag;
    }

    /**
     * Runs ten empty iterations and returns with no effect; idleLoop and pauseTenIterations are
     * the same.
     */
    void spinEmptyLoop() {
        for (int t = 0; t < 10; t++) { }
    }

    void idleLoop() {
        for (int t = 0; t < 10; t++) { }
    }

    void pauseTenIterations() {
        for (int t = 0; t < 10; t++) { }
    }
}
