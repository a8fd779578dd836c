/*
 * Groups an int productType with a RefreshBookSelf, a RefreshComicShelf, or both. The three
 * constructors decide which shelf reference is set, and the other one stays null unless a setter
 * or direct field write fills it later. Getters and setters give access to the two references,
 * while productType has a getter but can only be changed through the public field. toString
 * reports both references and leaves out productType. The clock, failure and loop methods use none
 * of these fields.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshShelf {
    /**
     * Set only by a constructor or by writing the public field; no setter exists for it.
     */
    public int productType;
    public RefreshBookSelf refreshBookSelf;
    /**
     * Null after the RefreshBookSelf-only constructor until setRefreshComicShelf or a direct write
     * assigns it.
     */
    public RefreshComicShelf refreshComicShelf;

    /**
     * Leaves refreshComicShelf null.
     */
    public RefreshShelf(int productType, RefreshBookSelf refreshBookSelf) {
        this.productType = productType;
        this.refreshBookSelf = refreshBookSelf;
    }

    /**
     * Takes one baseline reading and up to two later ones. For example, readings 2000, 2000 and
     * 2000 print "Time stood still!".
     */
    void checkClockDirection() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always ends in a RuntimeException wrapping the "Failed" checked exception.
     */
    void throwWrappedFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void rethrowAsRuntime() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Same clock comparison as checkClockDirection.
     */
    void verifyClockMonotonic() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void testClockOrder() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void probeClockDrift() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always throws, like throwWrappedFailure.
     */
    void raiseFailureWrapper() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    public int getProductType() {
        return productType;
    }

    /**
     * Returns null when the instance came from the RefreshComicShelf-only constructor and no
     * setter has run.
     */
    public RefreshBookSelf getRefreshBookSelf() {
        return refreshBookSelf;
    }

    /**
     * Returns null when only a RefreshBookSelf was supplied.
     */
    public RefreshComicShelf getRefreshComicShelf() {
        return refreshComicShelf;
    }

    /**
     * Prints one of the three clock messages.
     */
    void inspectClockSkew() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void reportClockState() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void propagateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    void examineClockFlow() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockTrend() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Wraps and throws; a caller must catch RuntimeException, not Exception's checked form.
     */
    void escalateFailure() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    /**
     * Replaces the reference without a null check, so passing null clears it.
     */
    public void setRefreshBookSelf(RefreshBookSelf refreshBookSelf) {
        this.refreshBookSelf = refreshBookSelf;
    }

    /**
     * Same as setRefreshBookSelf, for the comic reference.
     */
    public void setRefreshComicShelf(RefreshComicShelf refreshComicShelf) {
        this.refreshComicShelf = refreshComicShelf;
    }

    @Override
    public String toString() {
        // String concatenation turns a null reference into the text "null". With only a comic
        // shelf set, the output begins "RefreshShelf{refreshBookSelf=null, refreshComicShelf="
        // followed by that object's own toString. productType does not appear.
        return "RefreshShelf{" +
                "refreshBookSelf=" + refreshBookSelf +
                ", refreshComicShelf=" + refreshComicShelf +
                '}';
    }

    /**
     * Mirror of the first constructor: sets refreshComicShelf and leaves refreshBookSelf null. The
     * parameter type selects which overload runs.
     */
    public RefreshShelf(int productType, RefreshComicShelf refreshComicShelf) {
        this.productType = productType;
        this.refreshComicShelf = refreshComicShelf;
    }

    /**
     * The only constructor that sets both references at once.
     */
    public RefreshShelf(int productType, RefreshBookSelf refreshBookSelf, RefreshComicShelf refreshComicShelf) {
        this.productType = productType;
        this.refreshBookSelf = refreshBookSelf;
        this.refreshComicShelf = refreshComicShelf;
    }

    /**
     * Runs an empty loop ten times and returns.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * Also ten empty iterations, with no effect on fields.
     */
    void waitLoop() {
        for (int i = 0; i < 10; i++) { }
    }
}
