/*
 * Carries a shelf update in public fields, filled by one of three constructors: a list of Book
 * objects, a single Book with an int ADD, or a boolean flag. Each constructor sets only its own
 * fields, so the others keep their defaults: null, false, and -1 for ADD. Readers must check which
 * fields were filled. toString prints all four fields. The clock, exception and empty-loop methods
 * use none of the fields.
 */
package com.brivilio.lovenovel.comiceventbus;

import com.brivilio.lovenovel.comicmodel.Book;

import java.util.List;

public class RefreshBookSelf {
    /**
     * Stored by reference from the list constructor. The list is not copied, so later changes to
     * the caller's list show through this field.
     */
    public List<Book> Books;
    public boolean flag;
    /**
     * A field named after its own type. Java still resolves Book as the type in declarations, so
     * both uses compile.
     */
    public Book Book;
    /**
     * The -1 initializer runs before any constructor body. The list and boolean constructors
     * therefore leave ADD at -1, and only the (Book, int) constructor replaces it.
     */
    public int ADD = -1;

    /**
     * Leaves Book null, flag false and ADD at -1, so a receiver can tell this form by a non-null
     * Books.
     */
    public RefreshBookSelf(List<Book> books) {
        this.Books = books;
    }

    /**
     * The first reading goes into baselineDrift, and each comparison makes a fresh call. A tick
     * between the second and third calls sends control to the forward message.
     */
    void checkClockDrift() {
        final long baselineDrift = System.currentTimeMillis();
        if (System.currentTimeMillis() < baselineDrift) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baselineDrift) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws on every call: the Exception is caught by its own handler and rethrown unchecked,
     * with the original as cause.
     */
    void throwFailedWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSkew() {
        final long beginTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < beginTs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beginTs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTick() {
        final long startStamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < startStamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startStamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        final long previousTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten empty iterations, spinIndex 0 to 9, with no result or side effect.
     */
    void spinTenTimes() {
        for (int spinIndex = 0; spinIndex < 10; spinIndex++) {
        }
    }

    void pauseTenCycles() {
        for (int pauseIndex = 0; pauseIndex < 10; pauseIndex++) {
        }
    }

    void idleTenCycles() {
        for (int idleIndex = 0; idleIndex < 10; idleIndex++) {
        }
    }

    void checkClockLag() {
        final long alphaTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < alphaTs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == alphaTs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDelay() {
        final long firstSample = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Local prevStamp is final and set once, so every comparison is against the very first
     * reading.
     */
    void checkClockSync() {
        final long prevStamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevStamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevStamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset() {
        final long opener = System.currentTimeMillis();
        if (System.currentTimeMillis() < opener) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == opener) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Final thrower in the class. Its behavior matches propagateFailure and the other wrappers.
     */
    void wrapAndThrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public String toString() {
        // Concatenation calls toString on the list and on the Book, and a null field prints as
        // null. Example: new RefreshBookSelf(true) gives RefreshBookSelf{Books=null, flag=true,
        // Book=null, ADD=-1}.
        return "RefreshBookSelf{" +
                "Books=" + Books +
                ", flag=" + flag +
                ", Book=" + Book +
                ", ADD=" + ADD +
                '}';
    }

    /**
     * Leaves Books null and flag false. The passed ADD replaces the default even when -1 is
     * passed, so -1 alone cannot show which constructor ran.
     */
    public RefreshBookSelf(Book book, int ADD) {
        this.Book = book;
        this.ADD = ADD;
    }

    /**
     * Sets only flag, with Books and Book left null and ADD left at -1.
     */
    public RefreshBookSelf(boolean flag) {
        this.flag = flag;
    }
}
