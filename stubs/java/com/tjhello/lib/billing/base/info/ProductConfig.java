// Stand-in for the BillingEasy library's (com.tjhello) ProductConfig: a product code and its type
// ("inapp-consumable", "inapp-non-consumable" or "subs"). Only the members the app uses.
package com.tjhello.lib.billing.base.info;

public class ProductConfig {
    private final String type;
    private final String code;

    public ProductConfig(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
