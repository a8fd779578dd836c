/*
 * Holds an integer product type together with either a Book or a Comic, all in public fields that
 * callers read and write directly. Which object field is filled depends on the constructor chosen;
 * the other keeps its default null, so readers must check it before use. None of the other methods
 * touch these fields: the clock checks read the system clock and print one of three fixed
 * messages, the exception methods always throw, and the spin methods run an empty loop.
 */
package com.brivilio.lovenovel.comiceventbus;

import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.Comic;

public class RefreshShelfCurrent {
    /**
     * Takes one clock reading as the anchor, then reads the clock again for each comparison, so
     * the two tests see different times. Example: anchor 1000, second read 1000 fails the
     * less-than test, third read 1001 fails the equality test, and the forward message prints.
     */
    void checkClockDrift() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
/**
 * Set by both constructors, so every instance carries it.
 */
public int productType;
/**
 * Only the Book constructor sets this; an instance built from a Comic leaves it null.
 */
public Book book;

    /**
     * The reference is stored as given, with no null check and no copy.
     */
    public RefreshShelfCurrent(int productType, Book book) {
        this.productType = productType;
        this.book = book;
    }

    /**
     * Never returns normally: the checked "Failed" exception is caught and rethrown as the cause
     * of a RuntimeException, so callers need no throws clause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }
/**
 * Only the Comic constructor sets this; an instance built from a Book leaves it null.
 */
public Comic comic;
    /**
     * Overloaded on the second parameter type, so a call passing a bare null is ambiguous at
     * compile time unless the argument is cast to Book or Comic.
     */
    public RefreshShelfCurrent(int productType, Comic comic) {
        this.productType = productType;
        this.comic = comic;
    }

    void checkClockSkew() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body, reads and writes no field and returns nothing.
     */
    void spinPause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockJitter() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The first branch prints only if the clock goes backwards between two reads, for example
     * after the system time is set back.
     */
    void checkClockRollback() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The RuntimeException's getCause() returns the original exception with message "Failed".
     */
    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockStall() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The equality branch needs the second and third reads to land in the same millisecond as the
     * anchor, which is common on fast hardware.
     */
    void checkClockAdvance() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void checkClockOrder() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTick() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other exception methods, it ends every call by throwing, so any code placed after a
     * call in the same block is unreachable at run time.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

}
