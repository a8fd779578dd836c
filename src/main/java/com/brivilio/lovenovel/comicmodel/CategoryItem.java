/*
 * Holds one OptionItem and a list of SearchBox entries in public fields, each with a matching
 * getter and setter. Beside them sit package-private helpers of three kinds: loops with empty
 * bodies, methods that always throw a RuntimeException wrapping a checked Exception, and methods
 * that print a line after comparing repeated reads of the system clock. The helpers touch neither
 * field.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class CategoryItem {

    /**
     * Public and also reachable through getList and setList, so it can change either way; it stays
     * null until assigned.
     */
    public OptionItem list;

    /**
     * Starts null, not empty; getSearch_box returns the stored reference itself, so callers share
     * later changes to that list.
     */
    public List<SearchBox> search_box;

    public OptionItem getList() {
        return list;
    }

    public void setList(OptionItem list) {
        this.list = list;
    }

    public List<SearchBox> getSearch_box() {
        return search_box;
    }

    public void setSearch_box(List<SearchBox> search_box) {
        this.search_box = search_box;
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns no result and no side effect; the next
     * two methods do the same.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitTenIterations() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The checked Exception is caught at once and wrapped, so callers need no throws clause and
     * always get a RuntimeException whose cause carries the message "Failed"; the four methods
     * below behave identically.
     */
    void throwFailureAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailure() {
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

    /**
     * Each test calls currentTimeMillis again instead of reusing one reading. With t at 1000, a
     * reread of 1000 fails the less-than test, then a reread of 1001 fails the equality test, so
     * the forward message prints. The first message prints only if the wall clock is set back
     * between reads.
     */
    void reportTimeProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void reportClockProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logTimeProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void printClockDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Last of eight copies of this three-way clock check; which line prints depends only on the
     * clock timing during the call.
     */
    void printTimeStatus() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
}
