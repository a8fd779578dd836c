// Stand-in for the BillingEasy library's (com.tjhello) BillingEasyListener: the callbacks the
// billing client delivers on the main thread. Only the methods the app implements.
package com.tjhello.lib.billing.base.listener;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import java.util.List;

public interface BillingEasyListener {
    void onConnection(BillingEasyResult result);

    void onDisconnected();

    void onPurchases(BillingEasyResult result, List<PurchaseInfo> list);

    void onQueryProduct(BillingEasyResult result, List<ProductInfo> list);

    void onQueryOrder(BillingEasyResult result, String productType, List<PurchaseInfo> list);

    void onQueryOrderHistory(BillingEasyResult result, String productType, List<PurchaseHistoryInfo> list);
}
