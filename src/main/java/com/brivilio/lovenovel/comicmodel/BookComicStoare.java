/*
 * Holds four lists for banners, hot words, labels and menu tabs through plain getters and setters,
 * and also carries standalone helper methods. Several helpers always end by throwing an unchecked
 * exception that wraps a checked one. Several others read the system clock and print one of three
 * messages to standard output. The helpers read and write none of the fields and do not call each
 * other, so they need no order of calls.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class BookComicStoare {
    /**
     * Never returns normally: the checked Exception with message "Failed" is caught at once and
     * rethrown as the cause of a RuntimeException, so callers need no throws clause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the clock up to three times: once into before, once for the less-than test and once
     * more for the equality test, so each branch compares against a different reading.
     */
    void checkClockDrift() {
        long before = System.currentTimeMillis();

        // Taken only if the wall clock moves back between readings, for instance after a system
        // time change, since currentTimeMillis follows the wall clock.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinThirdLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Works like checkClockDrift: the same three readings, tests and messages.
     */
    void checkClockSkew() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Works like throwWrappedError: it always ends in a RuntimeException whose cause carries the
     * message "Failed".
     */
    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockJump() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinFirstLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void logTimeDirection() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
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

    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockRate() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinSecondLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockSync() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockShift() {
        long before = System.currentTimeMillis();

        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; it stays null until setBanner is called.
     */
    public List<PublicIntent> getBanner() {
        return banner;
    }

    /**
     * Keeps the caller's reference exactly as given, null included; the other setters below do the
     * same.
     */
    public void setBanner(List<PublicIntent> banner) {
        this.banner = banner;
    }

    public List<String> getHot_word() {
        return hot_word;
    }

    public void setHot_word(List<String> hot_word) {
        this.hot_word = hot_word;
    }

    public List<BaseLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<BaseLabelBean> label) {
        this.label = label;
    }

    public List<BannerBottomItem> getMenus_tabs() {
        return menus_tabs;
    }

    public void setMenus_tabs(List<BannerBottomItem> menus_tabs) {
        this.menus_tabs = menus_tabs;
    }

    /**
     * All four lists start as null, and only the setters fill them.
     */
    private List<PublicIntent> banner;
    private List<String> hot_word;
    private List<BaseLabelBean> label;
    private List<BannerBottomItem> menus_tabs;
}
