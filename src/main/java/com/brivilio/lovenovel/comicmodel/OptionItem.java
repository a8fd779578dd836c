/*
 * Holds a list of BaseBookComic entries, reachable through a public field and through a getter and
 * setter. It also fills in the hooks it overrides from PublicPage: the clock hooks compare
 * System.currentTimeMillis readings and print one of three fixed messages, the throw hooks always
 * raise a RuntimeException, and the loop hooks count to ten. No hook touches the list or any other
 * field, so they can be called in any order.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class OptionItem extends PublicPage {

    @Override
    void reportClockDrift() {
        // t1 is the first reading, and each condition below takes its own fresh reading, so one
        // run can make three calls to currentTimeMillis rather than comparing one second sample
        // against t1.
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
    void throwWrappedFailure() {
        // The checked Exception is thrown and caught at once, so this method never returns
        // normally. The caller gets an unchecked RuntimeException whose cause is that Exception
        // with message "Failed", and needs no throws clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This field is public and also has accessors, so writes through either path replace the same
     * reference. It is null until something sets it.
     */
    public List<BaseBookComic> list;

    public List<BaseBookComic> getList() {
        return list;
    }

    /**
     * Stores the caller's reference as it is, with no copy and no null check, so later changes to
     * that list show through getList.
     */
    public void setList(List<BaseBookComic> list) {
        this.list = list;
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
    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body. It reads or writes no field and has no effect
     * beyond running the loop.
     */
    @Override
    void busyWait() {
        for (int i = 0; i < 10; i++) ;
    }

    @Override
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) ;
    }

    @Override
    void idleTenTimes() {
        for (int i = 0; i < 10; i++) ;
    }
}
