/*
 * Holds a list of DanmuBean entries, each made of a tucao_id, a color, a content string and a uid,
 * reachable through getList and setList on top of whatever PublicPage provides. The class also
 * replaces several PublicPage methods. Some read the clock and print one of three messages, some
 * throw a checked exception and rethrow it wrapped in a RuntimeException, and some run an empty
 * ten-step loop. None of those overrides touches list, so the list accessors behave the same
 * whatever order the methods are called in.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class ComicDanmuBean extends PublicPage {

    /**
     * Null until setList is called. getList returns the stored reference itself, so changes made
     * through it show up in this object.
     */
    private List<DanmuBean> list;

    /**
     * Takes one clock reading, then calls the clock afresh in each test. With readings 500 and
     * 501, the first test fails since 501 is not below 500, and a third reading decides between
     * the equal and forward messages.
     */
    @Override
    void reportClockDrift() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends in a RuntimeException whose cause is the caught Exception with message Failed.
     * The catch only converts the checked type, so the override needs no throws clause.
     */
    @Override
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same throw-and-wrap sequence as throwWrappedFailure.
     */
    @Override
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-message clock comparison as reportClockDrift, including the fresh reading in each
     * test.
     */
    @Override
    void reportClockSkew() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockTick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockOffset() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws; the RuntimeException keeps the original Exception as its cause.
     */
    @Override
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public List<DanmuBean> getList() {
        return list;
    }

    /**
     * Prints exactly one of the three messages, chosen by readings taken at different moments, so
     * the output can differ between calls.
     */
    @Override
    void reportClockSync() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockJitter() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other throwing overrides, this never returns normally.
     */
    @Override
    void throwChainedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    void reportClockState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void reportClockReading() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setList(List<DanmuBean> list) {
        this.list = list;
    }

    /**
     * The body is empty, so the loop only counts k from 0 to 10 and returns; the next two
     * overrides do the same.
     */
    @Override
    void busyWait() {
        for (int k = 0; k < 10; k++) { }
    }

    @Override
    void spinTenTimes() {
        for (int k = 0; k < 10; k++) { }
    }

    @Override
    void idleTenTimes() {
        for (int k = 0; k < 10; k++) { }
    }

    /**
     * A value holder with a getter and a setter for each field. Because it is static, it can be
     * created without a ComicDanmuBean instance.
     */
    public static class DanmuBean{
        /**
         * Both long ids start at 0, and color and content start null, until their setters are
         * called.
         */
        private long tucao_id;
        private String color;
        private String content;
        private long uid;

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public long getTucao_id() {
            return tucao_id;
        }

        public long getUid() {
            return uid;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTucao_id(long tucao_id) {
            this.tucao_id = tucao_id;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
