/*
 * Carries a shelf update for Comic objects in public fields, set by one of three constructors: a
 * list of comics, one comic with an int ADD, or a boolean flag. Each constructor fills only its
 * own fields. The rest stay at their defaults, null, false and -1, and readers must check which
 * were set. toString reports all four. The clock-printing, exception-wrapping and empty-loop
 * methods read no fields.
 */
package com.brivilio.lovenovel.comiceventbus;

import com.brivilio.lovenovel.comicmodel.Comic;

import java.util.List;

public class RefreshComicShelf {
    /**
     * The list constructor stores the caller's list by reference, without copying.
     */
    public List<Comic> baseComics;
    public Comic baseComic;
    public boolean flag;
    /**
     * -1 comes from the initializer, which runs before every constructor body. Only the (Comic,
     * int) constructor changes it.
     */
    public int ADD = -1;

    /**
     * Leaves baseComic null, flag false and ADD at -1.
     */
    public RefreshComicShelf(List<Comic> baseComics) {
        this.baseComics = baseComics;
    }

    /**
     * Reads the clock into initialSample, then calls it again for each test. The else-if branch
     * needs the third reading to equal the first.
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
     * Every call throws a RuntimeException wrapping an Exception with message Failed, and no
     * throws clause is needed.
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
     * Same catch-and-wrap as throwFailedWrapped. Callers see only the unchecked exception.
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

    /**
     * Never returns. A new Exception and wrapper are created on each call.
     */
    void wrapAndThrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception errorCause) {
            throw new RuntimeException(errorCause);
        }
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields print as null. Example: new
        // RefreshComicShelf(false) gives RefreshComicShelf{baseComics=null, baseComic=null,
        // flag=false, ADD=-1}.
        return "RefreshComicShelf{" +
                "baseComics=" + baseComics +
                ", baseComic=" + baseComic +
                ", flag=" + flag +
                ", ADD=" + ADD +
                '}';
    }

    /**
     * Sets baseComic and replaces the -1 ADD with the given value. baseComics stays null and flag
     * stays false.
     */
    public RefreshComicShelf(Comic baseComic, int ADD) {
        this.baseComic = baseComic;
        this.ADD = ADD;
    }

    /**
     * Only flag is set. Both comic fields stay null and ADD stays -1.
     */
    public RefreshComicShelf(boolean flag) {
        this.flag = flag;
    }

    /**
     * Loops spinIndex from 0 to 9 with an empty body and no effect.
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
     * Ten empty iterations, and the index is gone once the method returns.
     */
    void idleTenCycles() {
        for (int idleIndex = 0; idleIndex < 10; idleIndex++) {
        }
    }
}
