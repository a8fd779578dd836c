// Stand-in for the BillingEasy library's (com.tjhello) ProductInfo, a product as the store lists
// it. The app only names the type in a listener signature.
package com.tjhello.lib.billing.base.info;

public class ProductInfo {
}
