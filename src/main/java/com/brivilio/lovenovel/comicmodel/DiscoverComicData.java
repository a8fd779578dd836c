/*
 * Pairs a list of banner PublicIntent entries with a DiscoverComicBean holding the item page; both
 * are public fields with getters and setters. The getters return the stored references as they are
 * and the setters replace them, so either may be null until set. The other package-private methods
 * spin, print the result of a clock comparison, or throw a wrapped exception, and use neither
 * field.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class DiscoverComicData {
    /**
     * No initializer, so getBanner returns null until setBanner or a direct assignment supplies a
     * list.
     */
    public List<PublicIntent>banner;
    /**
     * The nested page of comics; its own list is reached through getItem_list().getList().
     */
    public DiscoverComicBean item_list ;


    /**
     * Every call throws RuntimeException with the checked Exception "Failed" as its cause.
     */
    void rethrowWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares a first clock reading with fresh readings taken in each branch and prints one of
     * three messages to standard out.
     */
    void checkClockSkew() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDelta() {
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
     * Empty ten-step loop with no observable effect.
     */
    void spinLoopOne() {
        for (int i = 0; i < 10; i++) { }
    }

    void rethrowWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) { }
    }

    void checkClockTick() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeFlow() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public List<PublicIntent> getBanner() {
        return banner;
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) { }
    }

    void checkClockJump() {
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
     * Returns the nested page or null, so a caller reaching into its list must check it first.
     */
    public DiscoverComicBean getItem_list() {
        return item_list;
    }

    void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockShift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void setBanner(List<PublicIntent> banner) {
        this.banner = banner;
    }

    /**
     * Replaces the nested page reference; passing null clears it.
     */
    public void setItem_list(DiscoverComicBean item_list) {
        this.item_list = item_list;
    }

    void checkClockRate() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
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

    /**
     * Like the other rethrow methods here, it cannot return normally.
     */
    void rethrowWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
