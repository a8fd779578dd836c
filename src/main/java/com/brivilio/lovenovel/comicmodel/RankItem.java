/*
 * A ranking entry with an id, title, description, a list of icon strings and a rank type. The data
 * fields are public and also have getter and setter pairs, so code can read and write them either
 * way with the same result. The other methods do not use those fields. They print clock-comparison
 * messages, throw a RuntimeException wrapping a checked exception, or run empty ten-step loops.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class RankItem {
    /**
     * The method makes up to three separate clock reads: the baseline t, one for the "<" test and
     * one more for the "==" test. The printed message therefore depends on when each read happens.
     */
    void logTimeDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The method always throws, and getCause() on the thrown RuntimeException returns the checked
     * Exception with the message "Failed".
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDrift() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * id is a primitive int, so it reads 0 when never assigned, and callers cannot tell "unset"
     * from an id of zero. The other fields start as null.
     */
    public int id;
    public String title;
    public String desc;
    /**
     * The list is stored and returned by reference, and can be null or empty.
     */
    public List<String> icon;
    public String rank_type;

    /**
     * Each getter returns its public field unchanged, so direct field access and the accessor
     * always agree.
     */
    public String getDesc() {
        return desc;
    }

    public List<String> getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getRank_type() {
        return rank_type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each comparison reads the clock anew, so a clock set back between the first two reads prints
     * "travelling".
     */
    void logClockState() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void traceClockFlow() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportTimeOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The method behaves the same way as the other wrapping methods: it throws every time and
     * never returns.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The caller's list is kept as given, so later changes to that list show up here.
     */
    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The loop counts ten times with an empty body and leaves the object unchanged.
     */
    void spinTenTimes() {
        for (int spin_i = 0; spin_i < 10; spin_i++) {
        }
    }

    void idleTenTimes() {
        for (int idle_i = 0; idle_i < 10; idle_i++) {
        }
    }

    /**
     * The method returns after ten empty iterations, with no other effect.
     */
    void delayTenTimes() {
        for (int delay_i = 0; delay_i < 10; delay_i++) {
        }
    }
}
