/*
 * Represents a page that holds a list of comments and fills in PublicPage's hook methods with
 * three fixed behaviours. The clock methods read the wall clock and print which way time moved
 * between readings. The failure methods wrap a checked exception in an unchecked one, so it can
 * leave a method that has no throws clause. The loop methods count to ten with empty bodies, and
 * none of the overrides touch the list.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class CommentItem extends PublicPage{

    /**
     * No code in this class assigns this public field, so it stays null until a caller sets it.
     */
    public List<Comment> list;

    /**
     * The first reading is kept in last and compared with later calls. Because currentTimeMillis
     * follows the wall clock, a clock set back between calls takes the first branch. Two calls in
     * the same millisecond, such as 1000 and then 1000, print the second message.
     */
    @Override
    void reportClockDrift() {
        long last = System.currentTimeMillis();
        // The else-if makes its own call, so the equality test compares last against a later
        // reading than the one this test used.
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Callers receive a RuntimeException whose cause is the Exception with message "Failed", so
     * handlers must call getCause to see it.
     */
    @Override
    void throwWrappedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * This method never returns normally, because the catch always rethrows.
     */
    @Override
    void throwWrappedError() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Runs the same reading test as reportClockDrift and prints exactly one of three lines per
     * call.
     */
    @Override
    void reportClockSkew() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    void reportClockTick() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    void reportClockOffset() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * The catch only receives the exception created in the try just above it.
     */
    @Override
    void throwRuntimeFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    @Override
    void reportClockSync() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    void reportClockJitter() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    void throwChainedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Each call reads the clock two or three times, depending on which branch is taken.
     */
    @Override
    void reportClockState() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    void reportClockReading() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    void throwNestedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * The loop runs ten times with an empty body and changes no field or output.
     */
    @Override
    void busyWait() { for (int i = 0; i < 10; i++); }
    @Override
    void spinTenTimes() { for (int i = 0; i < 10; i++); }
    @Override
    void idleTenTimes() { for (int i = 0; i < 10; i++); }
}
