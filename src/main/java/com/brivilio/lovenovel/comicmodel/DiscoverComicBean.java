/*
 * Holds one page of comic items as a list of BaseBookComic, extending PublicPage and exposing the
 * list through a getter and setter. Its other methods override package-private methods of
 * PublicPage with bodies that spin an empty loop, compare clock readings and print a message, or
 * throw a wrapped exception. None of these overrides reads or changes the list.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class DiscoverComicBean extends PublicPage {
    /**
     * Public and also reachable through getList and setList; it stays null until set, since
     * nothing here creates it.
     */
    public List<BaseBookComic> list;

    /**
     * Replaces PublicPage's behaviour with an empty ten-step loop that has no effect.
     */
    @Override
    void idleTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * Returns the stored list object itself, so changes made through it show up in this bean.
     */
    public List<BaseBookComic> getList() {
        return list;
    }

    /**
     * Takes one clock reading, then reads again inside each comparison, and prints which of three
     * outcomes it saw.
     */
    @Override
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

    @Override
    void busyWait() {
        for (int i = 0; i < 10; i++) { }
    }

    @Override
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

    @Override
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

    /**
     * Throws a RuntimeException wrapping a checked Exception with message "Failed" on every call.
     */
    @Override
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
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

    @Override
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

    @Override
    void throwChainedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    void reportClockDrift() {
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
     * Like the other throwing overrides here, it can never return normally.
     */
    @Override
    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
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

    @Override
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

    @Override
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the given reference as is; passing null clears the list.
     */
    public void setList(List<BaseBookComic> list) {
        this.list = list;
    }

    @Override
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as the other report methods, ending in one printed line.
     */
    @Override
    void reportClockSkew() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
