/*
 * ObjectBox entity holding one Google Play purchase that is to be submitted to the app's server.
 * httpPayOrder builds it from a purchase and stores it when submission fails. httpHisOrder reads
 * it back, resends it and deletes it by order_id. GoogleOrderCursor and GoogleOrder_ map its
 * fields to the store. Besides fields, getters and setters, it has package-private helpers that
 * only print clock comparisons, throw wrapped exceptions or run empty loops; none of these read or
 * change its fields.
 */
package com.brivilio.lovenovel.pay;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class GoogleOrder {
    /**
     * The id may be set by the caller: httpPayOrder uses the creation time in milliseconds, and
     * GoogleOrderCursor.put writes the stored id back through setOrder_id.
     */
    @Id(assignable = true)
    public long order_id;
    public String productId;
    /**
     * Purchase token; httpHisOrder deletes, rather than resends, any stored order where this is
     * empty.
     */
    public String productToken;
    public String goods_id;
    /**
     * User id at creation; httpHisOrder resends only orders whose uid equals the current user's.
     */
    public String uid;
    /**
     * Parsed item price, 0.0 when the price string could not be parsed; paySuccess sends it as the
     * purchase value.
     */
    public double price;

    /**
     * Raw JSON of the purchase, which paySuccess logs as fb_content.
     */
    public String OriginalJson;

    /**
     * Argument order differs from field order: uid comes first and price last, so callers must
     * follow this signature, as httpPayOrder does.
     */
    public GoogleOrder(String uid, long order_id, String productId, String productToken, String goods_id, String OriginalJson, double price) {
        this.productId = productId;
        this.uid = uid;
        this.order_id = order_id;
        this.productToken = productToken;
        this.goods_id = goods_id;
        this.OriginalJson = OriginalJson;
        this.price = price;
    }

    /**
     * Captures the time, then reads the clock afresh for each comparison. It prints whether the
     * wall clock went back, stayed within the same millisecond, or advanced between the capture
     * and those later reads.
     */
    void printTimeDirection() {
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
     * Always throws a RuntimeException whose cause is a checked Exception with message "Failed",
     * so it never returns normally.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as throwFailure: always throws a RuntimeException wrapping Exception("Failed").
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison and messages as printTimeDirection.
     */
    void logTimeDirection() {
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
     * Same clock comparison and messages as printTimeDirection.
     */
    void reportTimeDirection() {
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
     * Same clock comparison and messages as printTimeDirection.
     */
    void checkClockDirection() {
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
     * Same as throwFailure: it never returns normally.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getGoods_id() {
        return goods_id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOriginalJson() {
        return OriginalJson;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductToken() {
        return productToken;
    }

    /**
     * Same clock comparison and messages as printTimeDirection.
     */
    void describeClock() {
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
     * Same clock comparison and messages as printTimeDirection.
     */
    void printClockState() {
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
     * Same as throwFailure: it never returns normally.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison and messages as printTimeDirection.
     */
    void logClockState() {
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
     * Same clock comparison and messages as printTimeDirection.
     */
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

    /**
     * Same as throwFailure: it never returns normally.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * GoogleOrderCursor.put calls this with the id the store returned.
     */
    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    /**
     * Writes the capitalised OriginalJson field; the parameter name differs from it only in case.
     */
    public void setOriginalJson(String originalJson) {
        OriginalJson = originalJson;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductToken(String productToken) {
        this.productToken = productToken;
    }

    /**
     * No-argument constructor that leaves every field at its default, for ObjectBox to create
     * instances when loading.
     */
    public GoogleOrder() {
    }

    /**
     * The loop body is empty, so this only iterates ten times with no effect; loopTenTimes and
     * spinTenTimes are identical.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {}
    }
}
