// Stand-in for the BillingEasy library's (com.tjhello) PurchaseHistoryInfo, one entry of the
// store's purchase history. The app only names the type in a listener signature.
package com.tjhello.lib.billing.base.info;

public class PurchaseHistoryInfo {
}
