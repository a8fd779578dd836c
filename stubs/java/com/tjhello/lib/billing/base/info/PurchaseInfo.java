// Stand-in for the BillingEasy library's (com.tjhello) PurchaseInfo: one purchase the store
// reports, with the Google Play purchase it wraps (GooglePurchase stands in for Play Billing's
// Purchase). Only the members the app uses. The billing stand-in never reports a purchase itself.
package com.tjhello.lib.billing.base.info;

import java.util.List;

public class PurchaseInfo {
    private final List<ProductConfig> productList;
    private final String purchaseToken;
    private final boolean acknowledged;
    private final boolean valid;
    private final GooglePurchase googleBillingPurchase;

    public PurchaseInfo(List<ProductConfig> productList, String purchaseToken, boolean acknowledged, boolean valid, GooglePurchase googleBillingPurchase) {
        this.productList = productList;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.valid = valid;
        this.googleBillingPurchase = googleBillingPurchase;
    }

    public boolean isValid() {
        return valid;
    }

    public List<ProductConfig> getProductList() {
        return productList;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public GooglePurchase getGoogleBillingPurchase() {
        return googleBillingPurchase;
    }

    public static class GooglePurchase {
        private final List<String> skus;
        private final String originalJson;

        public GooglePurchase(List<String> skus, String originalJson) {
            this.skus = skus;
            this.originalJson = originalJson;
        }

        public List<String> getSkus() {
            return skus;
        }

        public String getOriginalJson() {
            return originalJson;
        }
    }
}
