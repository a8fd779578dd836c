/*
 * Pairs one Book with a list of BookChapter entries in two public fields, both set by the only
 * constructor. Any holder can read or replace them. The other methods use neither field: they
 * compare clock readings and print a message, throw a wrapped checked exception, or run empty
 * ten-step loops. None depends on another being called first.
 */
package com.brivilio.lovenovel.comiceventbus;

import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.BookChapter;

import java.util.List;

public class RefreshCatalogChapterList {
    public Book book;
    public List<BookChapter> bookChapterList;

    /**
     * No null check: a null argument is stored as is, and a null list stays null.
     */
    public RefreshCatalogChapterList(Book book, List<BookChapter> bookChapterList) {
        this.book = book;
        // Keeps the caller's list itself rather than a copy, so edits through either reference are
        // seen by both.
        this.bookChapterList = bookChapterList;
    }

    /**
     * previousTick is not declared final but is never reassigned, so every comparison uses the
     * first reading. Example: readings 500, 501 fall to else with the forward message, while 500,
     * 500, 500 prints the standing-still one.
     */
    void checkClockDrift() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ends every call with a RuntimeException. Its cause is the locally thrown Exception, and its
     * message is the cause's toString.
     */
    void throwFailedWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrappedViolation) {
            throw new RuntimeException(wrappedViolation);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrappedViolation) {
            throw new RuntimeException(wrappedViolation);
        }
    }

    void checkClockSkew() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTick() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapping as throwFailedWrapped. No path through the method returns.
     */
    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrappedViolation) {
            throw new RuntimeException(wrappedViolation);
        }
    }

    void checkClockLag() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDelay() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrappedViolation) {
            throw new RuntimeException(wrappedViolation);
        }
    }

    /**
     * Three separate clock calls at most. The else-if test makes the third call only when the
     * second was not smaller.
     */
    void checkClockSync() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset() {
        long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws unconditionally, so any statement placed after the try in this method could never
     * run.
     */
    void wrapAndThrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrappedViolation) {
            throw new RuntimeException(wrappedViolation);
        }
    }

    /**
     * Iterates sweepIndex from 0 to 9 with an empty body and leaves no trace.
     */
    void spinTenTimes() {
        for (int sweepIndex = 0; sweepIndex < 10; sweepIndex++) {
        }
    }

    void pauseTenCycles() {
        for (int lapseIndex = 0; lapseIndex < 10; lapseIndex++) {
        }
    }

    /**
     * Ten empty passes. Nothing is returned or stored.
     */
    void idleTenCycles() {
        for (int idleIndex = 0; idleIndex < 10; idleIndex++) {
        }
    }
}
