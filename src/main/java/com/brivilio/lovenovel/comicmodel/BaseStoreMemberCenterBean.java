/*
 * Holds the data for a member-center screen: a banner list, a user, a label list and a list of
 * member privileges. Each of these is stored and read through plain setters and getters, with no
 * copying or checks. The nested MemberPrivilege class holds an icon, label and action string for
 * one privilege. The other package-private methods touch none of the fields: some compare clock
 * readings and print the result, some always throw a wrapped exception, and some run empty loops.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class BaseStoreMemberCenterBean {

    /**
     * Banner entries, held by reference exactly as passed to setBanner; null until it is set.
     */
    private List<PublicIntent> banner;
    private BaoyueUser user;
    /**
     * Label entries; like the other list fields, this stays null until its setter runs.
     */
    private List<BaseLabelBean> label;
    private List<MemberPrivilege> privilege;

    /**
     * Takes one clock reading, then compares it with fresh readings. The else-if branch reads the
     * clock a third time, so "stood still" prints only when both later reads fall in the same
     * millisecond as start. currentTimeMillis is wall-clock time, so the first branch can run if
     * the system time is set back between reads.
     */
    void checkClockOrder() {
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
     * Never returns normally: it always throws an unchecked RuntimeException whose cause is a
     * checked Exception with the message "Failed", so callers need no throws clause.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as checkClockOrder, with the same extra read in the middle
     * branch.
     */
    void verifyClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwExceptionWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取banner
     */
    public List<PublicIntent> getBanner() {
        // Returns the stored list itself, not a copy, so callers can change the bean's contents
        // through it.
        return banner;
    }

    /**
     * 获取标签
     */
    public List<BaseLabelBean> getLabel() {
        return label;
    }

    /**
     * 获取会员特权
     */
    public List<MemberPrivilege> getPrivilege() {
        return privilege;
    }

    /**
     * 获取用户信息
     */
    public BaoyueUser getUser() {
        // Null until setUser is called.
        return user;
    }

    void traceClockDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportClockState() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwChainedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setBanner(List<PublicIntent> banner) {
        // Stores the caller's list without copying it, so later changes to that list show through
        // getBanner.
        this.banner = banner;
    }

    public void setLabel(List<BaseLabelBean> label) {
        this.label = label;
    }

    public void setPrivilege(List<MemberPrivilege> privilege) {
        // Keeps the given reference as is; null is accepted and clears the field.
        this.privilege = privilege;
    }

    public void setUser(BaoyueUser user) {
        this.user = user;
    }

    /**
     * 会员特权
     */
    public class MemberPrivilege {

        /**
         * All three strings stay null until their setters run; MemberPrivilege is an inner,
         * non-static class, so each instance needs an enclosing BaseStoreMemberCenterBean to be
         * created.
         */
        private String icon;
        private String label;
        private String action;

        /**
         * 获取特权动作
         */
        public String getAction() {
            return action;
        }

        /**
         * 获取特权图标
         */
        public String getIcon() {
            return icon;
        }

        /**
         * 获取特权标签
         */
        public String getLabel() {
            return label;
        }

        /**
         * Overwrites any earlier action with no checks, null included.
         */
        public void setAction(String action) {
            this.action = action;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    /**
     * Counts i from 0 to 9 with an empty body; it changes no state and returns nothing.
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
