/*
 * Holds one tag as two strings, tab and color, with plain setters and getters and a toString that
 * prints both. Because the class implements Serializable, its non-transient instance fields tab
 * and color make up its serialized state. The other package-private methods leave both fields
 * alone: they compare clock readings and print the result, always throw a wrapped exception, or
 * spin through empty loops.
 */
package com.brivilio.lovenovel.comicmodel;

import java.io.Serializable;

public class BaseTag implements Serializable {

    /**
     * Tab text; null until setTab runs, and toString then prints it as 'null'.
     */
    private String tab;

    /**
     * Reads the clock once into start, then compares it with up to two more reads. "Time stood
     * still" needs both later reads to land in the same millisecond. A backward step in the
     * system's wall clock between reads sends control to the first branch.
     */
    void checkClockFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing a RuntimeException that wraps a checked Exception with the message
     * "Failed"; the catch block rethrows at once, so nothing after the try can run.
     */
    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwNestedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void compareClockBase() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * 获取颜色
     */
    public String getColor() {
        // Reads the color field declared further down; Java lets a method use an instance field
        // from anywhere in the class body.
        return color;
    }

    /**
     * 获取tab
     */
    public String getTab() {
        // Returns the stored tab string, or null if setTab was never called.
        return tab;
    }

    void sampleClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void testClockJump() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwChainedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void monitorClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Color string, part of the serialized state alongside tab, and null until setColor runs.
     */
    private String color;

    public void setColor(String color) {
        // Stores the value as given, with no format check on the color text.
        this.color = color;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        // Joins both fields in fixed order inside single quotes: tab "news" and color null give
        // BaseTag{tab='news', color='null'}.
        return "BaseTag{tab='" + tab + '\'' + ", color='" + color + '\'' + '}';
    }

    void validateClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrap-and-rethrow pattern: the caller always gets a RuntimeException whose getCause() is
     * the "Failed" Exception.
     */
    void throwBoxedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void sampleClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void scanClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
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
    /**
     * Runs ten iterations with an empty body; it has no effect on the object or on its output.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleTenIterations() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
