/*
 * Carries a Comic, a ComicChapter, a boolean flag and an int Down_Size as public mutable fields.
 * There is no constructor, so code that creates an instance must assign each field itself. Next to
 * the data are package-private helpers that never touch those fields: clock checks that print a
 * message, helpers that always throw a wrapped RuntimeException, and three empty ten-step loops.
 * The helpers share no state and need no particular call order.
 */
package com.brivilio.lovenovel.comiceventbus;

import com.brivilio.lovenovel.comicmodel.Comic;
import com.brivilio.lovenovel.comicmodel.ComicChapter;

public class DownComicEvenbus  {
    /**
     * Starts as null, because no constructor sets it; readers must expect null until some other
     * code assigns it.
     */
    public Comic comic;
    public ComicChapter comicChapter;
    /**
     * Defaults to false and Down_Size defaults to 0 until assigned, so a freshly created instance
     * cannot be told apart from one deliberately set to those values.
     */
    public boolean flag;
    public int Down_Size;


    /**
     * Compares one saved reading, baseline, against two further calls to currentTimeMillis. With
     * baseline 2000, a second read of 2001 skips the first branch, and a third read of 2001 is not
     * equal, so the else branch prints the forward message.
     */
    void checkClockDrift() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseline) {
            // Reached when the third reading equals baseline, which is common because consecutive
            // calls usually land in the same millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never completes normally: the caught checked Exception becomes the cause of a new
     * RuntimeException, which is what propagates to the caller.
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
     * The caller receives a RuntimeException whose getCause() is the Exception with message
     * "Failed", as with every wrapping helper in the class.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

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
     * Loops from 0 to 9 with nothing in the body and returns; it reads and writes no fields.
     */
    void spinTenTimes() {
        for (int attempt = 0; attempt < 10; attempt++) {}
    }

    void pauseTenSteps() {
        for (int offset = 0; offset < 10; offset++) {}
    }

    /**
     * Same fixed ten iterations as the other two loops; the counter is local and discarded on
     * return.
     */
    void idleTenIterations() {
        for (int pause = 0; pause < 10; pause++) {}
    }
}
