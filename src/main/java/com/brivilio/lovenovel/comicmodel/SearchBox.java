/*
 * Holds a label, a field name and a list of options, each option carrying display text, a value
 * and an integer checked flag. The outer class exposes its three fields publicly and also through
 * getters, setters and a full constructor. The options are instances of a non-static inner class,
 * so each one is tied to an enclosing SearchBox. The remaining methods print clock-ordering
 * messages, throw wrapped exceptions or spin empty loops without touching any field.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class SearchBox {
    public String label;
    public String field;
    /**
     * Holds inner-class instances, and each element needs an enclosing SearchBox to be created, as
     * in box.new SearchBoxLabe().
     */
    public List<SearchBoxLabe> list;

    void checkClockDirection() {
        // Each comparison reads the clock again, so up to three readings are taken and the printed
        // line reflects whichever reads landed first.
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
            // Rethrowing inside the catch converts the checked Exception to an unchecked one, so
            // no throws clause is needed.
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
            throw new RuntimeException(ex);
        }
    }

    public String getField() {
        return field;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored reference itself, so changes the caller makes to the list change this
     * box's options.
     */
    public List<SearchBoxLabe> getList() {
        return list;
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
        // Ten empty iterations with i from 0 to 9; nothing is read or written.
        for (int i = 0; i < 10; i++) {}
    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    void waitTenCycles() {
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
            throw new RuntimeException(ex);
        }
    }

    /**
     * Plain assignment with no null or empty check; getField returns whatever was last set.
     */
    public void setField(String field) {
        this.field = field;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the caller's list by reference rather than copying it.
     */
    public void setList(List<SearchBoxLabe> list) {
        this.list = list;
    }

    /**
     * The no-argument constructor leaves all three fields null, for code that fills them later
     * through setters or direct access.
     */
    public SearchBox() {
    }

    /**
     * Assigns the arguments in order with no validation, and keeps list by reference.
     */
    public SearchBox(String label, String field, List<SearchBoxLabe> list) {
        this.label = label;
        this.field = field;
        this.list = list;
    }

    /**
     * Non-static, so each option keeps a hidden reference to the SearchBox instance that created
     * it.
     */
    public class SearchBoxLabe{
        public int getChecked() {
            return checked;
        }

        public String getDisplay() {
            return display;
        }

        public String getValue() {
            return value;
        }

        /**
         * Any int is accepted; nothing here limits checked to 0 and 1.
         */
        public void setChecked(int checked) {
            this.checked = checked;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String display;
        public String value;
        /**
         * Defaults to 0 when never set.
         */
        public int checked;

    }
}
