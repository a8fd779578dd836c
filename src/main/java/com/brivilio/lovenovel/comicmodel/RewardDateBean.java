/*
 * Carries a list of GiftListBean options, a UserInfoItem and a list of broadcast strings as public
 * fields for other code to fill and read. Its methods leave those fields untouched. The clock
 * methods print which of three orderings successive millisecond readings fall into, the failure
 * methods always throw a RuntimeException around a checked Exception, and the loop methods spin
 * ten empty iterations. Nothing here sorts, filters or checks the lists.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class RewardDateBean  {
    /**
     * Null until assigned; an assigned list is held by reference, so later changes the caller
     * makes to that list show through here.
     */
    public List<GiftListBean> gift_option;
    public UserInfoItem user;
    /**
     * Element type is plain String, and no constructor or check makes the list non-null or
     * non-empty.
     */
    public List<String> broadcast_list;

    void checkClockDirection() {
        // Suppose t1 is 1000 and the next read is also 1000. The less-than test fails and a fresh
        // read decides the rest: 1000 prints the second line and 1001 prints the third.
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failWithRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void compareClockTicks() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClockSkew() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeDirection() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // Wrapping turns the checked Exception into an unchecked one, so this method declares
            // no throws clause yet never returns normally.
            throw new RuntimeException(ex);
        }
    }

    void testClockMonotonic() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    void waitTenCycles() {
        // The loop counts i from 0 to 9 and exits at 10 with nothing observable done.
        for (int i = 0; i < 10; i++) {}
    }

    void inspectTimeFlow() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkTimeStill() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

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

    void throwAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // Same pattern as the other throwing methods: any caller sees a RuntimeException whose
            // cause holds the message "Failed".
            throw new RuntimeException(ex);
        }
    }
}
