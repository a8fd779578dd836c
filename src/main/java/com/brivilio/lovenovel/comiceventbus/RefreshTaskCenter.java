/*
 * Wraps one boolean flag in a public field that is set once by the sole constructor and can be
 * reassigned afterwards by any caller. Because a constructor is declared, Java adds no no-argument
 * constructor, so every instance must be built with an explicit flag. The other methods share no
 * state with the flag: the clock checks compare fresh system-clock reads and print a message, the
 * exception methods always throw, and the spin methods loop without effect.
 */
package com.brivilio.lovenovel.comiceventbus;

public class RefreshTaskCenter {
    /**
     * Each comparison makes its own call to currentTimeMillis, so the value tested for equality
     * may differ from the one tested for less-than.
     */
    void checkClockDrift() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
/**
 * The primitive type means the flag is never null; it defaults to false only if a constructor
 * fails to assign it, which this one always does.
 */
public boolean isRefresh;
    public RefreshTaskCenter(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * Always throws; the checked exception is wrapped so the method can leave out a throws clause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Prints exactly one of three messages per call; which one depends only on the system clock,
     * never on isRefresh.
     */
    void checkClockSkew() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Reaches the first message only when a later read is smaller than the anchor, such as after
     * the system clock is moved back.
     */
    void checkClockRollback() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Ten iterations with an empty body; nothing is computed or stored.
     */
    void spinPause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockStall() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Example: anchor 5000, second read 5000, third read 5000 gives the still message; a third
     * read of 5001 would give the forward message instead.
     */
    void checkClockAdvance() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Callers see a RuntimeException whose cause carries the message "Failed".
     */
    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void checkClockOrder() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Another identical three-way clock comparison.
     */
    void checkClockTick() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ends every call by throwing, so no return path exists.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Loops i from 0 to 9 and returns; the loop variable is local and discarded.
     */
    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
