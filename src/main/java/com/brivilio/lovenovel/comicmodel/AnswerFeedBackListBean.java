/*
 * Carries one feedback entry: text content, a reply, a creation time kept as a raw string, and a
 * list of image strings. Each field is read and written through a plain getter and setter with no
 * checks, so any of them may be null. The class also has package-private methods unrelated to the
 * fields. Clock checks compare two System.currentTimeMillis reads and print the result. Other
 * methods always throw a RuntimeException wrapping a checked Exception, and some run empty
 * ten-step loops. No method depends on another, and only the setters change the fields.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class AnswerFeedBackListBean {

    private String content;
    private String reply;
    /**
     * The value is kept as an unparsed string, because the class does no date handling. Its format
     * is whatever the setter receives.
     */
    private String created_at;
    /**
     * The list may be null or empty. getImages and setImages pass the same reference through.
     */
    private List<String> images;

    void checkClockOrder() {
        // This takes the baseline, and each branch re-reads the clock separately. Reads of 500
        // then 500 print the still message, and 500 then 502 print the forward one.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureA() {
        try {
            // The method always ends by throwing. The caught Exception becomes the cause of the
            // thrown RuntimeException, so no checked exception needs declaring.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureB() {
        try {
            // Uses the same wrap-and-throw as throwWrappedFailureA.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        // Uses the same baseline-then-compare logic as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        // Uses the same two-read comparison as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTrend() {
        // Uses the same two-read comparison as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureC() {
        try {
            // Always ends by throwing a RuntimeException that wraps this Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        // Returns the stored string unchanged, with no parsing.
        return created_at;
    }

    public List<String> getImages() {
        return images;
    }

    public String getReply() {
        return reply;
    }

    void checkClockJitter() {
        // Uses the same three-way clock comparison as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStep() {
        // Uses the same three-way clock comparison as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowAsRuntimeA() {
        try {
            // Always ends by throwing a RuntimeException that wraps this Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockGap() {
        // Uses the same two-read comparison as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockRate() {
        // Uses the same two-read comparison as checkClockOrder.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowAsRuntimeB() {
        try {
            // Always ends by throwing a RuntimeException that wraps this Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        // Does no format check, so any string, including null, is stored.
        this.created_at = created_at;
    }

    public void setImages(List<String> images) {
        // Keeps the caller's list reference, so later changes to that list are seen through
        // getImages.
        this.images = images;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    void spinTenTimesA() {
        // Runs ten empty passes, i from 0 to 9. Nothing is computed or kept.
        for (int i = 0; i < 10; i++) {// 执行 10 次空循环
        }
    }

    void spinTenTimesB() {
        // Runs ten empty passes, the same as spinTenTimesA.
        for (int i = 0; i < 10; i++) {// 执行 10 次空循环
        }
    }

    void spinTenTimesC() {
        // Runs ten empty passes, the same as spinTenTimesA.
        for (int i = 0; i < 10; i++) {// 执行 10 次空循环
        }
    }
}
