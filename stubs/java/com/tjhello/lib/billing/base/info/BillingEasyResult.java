// Stand-in for the BillingEasy library's (com.tjhello) BillingEasyResult, which is not on Maven
// Central: the outcome of a billing call. Only the members the app uses.
package com.tjhello.lib.billing.base.info;

public class BillingEasyResult {
    public final boolean isSuccess;

    public BillingEasyResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "BillingEasyResult{isSuccess=" + isSuccess + "}";
    }
}
