/*
 * Carries one record's strings (title, time, article, date, detail, desc), an int detail_type and
 * a boolean ChooseLanguage, all public. These are filled by the three-argument constructor, by
 * setters or by direct assignment. The check, throw and spin methods never read or change these
 * fields: they compare clock readings and print a message, always raise a RuntimeException, or
 * count to ten.
 */
package com.brivilio.lovenovel.comicmodel;

public class PayGoldDetail {

    void checkClockDirection() {
        // As in the other check methods, each condition takes a fresh reading to compare with t1.
        // With t1 = 500, a second read of 499 prints the backwards message, which happens only if
        // the system clock is set back between the two calls.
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
     * Throws and catches a checked Exception in place, then rethrows it wrapped, so every call
     * ends in a RuntimeException with that Exception as its cause.
     */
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

    void checkClockStall() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * title and time have no accessors; only the three-argument constructor or direct assignment
     * to these public fields sets them.
     */
    public String title;
    public String time;

    /**
     * Returns article, which is declared just below; field order does not matter here. The value
     * is null until setArticle or a direct assignment sets it.
     */
    public String getArticle() {
        return article;
    }

    public String article;
    public String date;           //日期
    /**
     * No constructor sets detail_type, so it stays 0 until setDetail_type or a direct assignment
     * runs.
     */
    public int detail_type;
    public String detail;
    /**
     * desc has no getter or setter and no constructor assigns it, so it stays null unless code
     * writes the public field.
     */
    public String desc;
    public boolean ChooseLanguage;
    /**
     * Sets only title, time and ChooseLanguage. article, date, detail and desc stay null, and
     * detail_type stays 0.
     */
    public PayGoldDetail(String title, String time, boolean choose) {
        this.title = title;
        this.time = time;
        this.ChooseLanguage = choose;
    }

    void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockPhase() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSync() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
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

    /**
     * Each setter stores its argument unchanged and does no validation, so null or empty strings
     * reach the matching getter as given.
     */
    public void setArticle(String article) {
        this.article = article;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetail_type(int detail_type) {
        this.detail_type = detail_type;
    }

    public String getDate() {
        return date;
    }

    public int getDetail_type() {
        return detail_type;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Leaves every field at its Java default: strings null, detail_type 0 and ChooseLanguage
     * false.
     */
    public PayGoldDetail() {

    }

    /**
     * Runs an empty-bodied loop over i from 0 to 9. It touches no field and has no effect beyond
     * running the loop.
     */
    void spinLoopOne() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) ;
    }
}
