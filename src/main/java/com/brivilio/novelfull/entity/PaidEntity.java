/*
 * Plain holder for an order number and an order price, both strings in public fields.
 */
package com.brivilio.novelfull.entity;

public class PaidEntity {

    public String orderNo;
    public String orderPrice;


}
