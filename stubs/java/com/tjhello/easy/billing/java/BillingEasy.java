// Stand-in for the BillingEasy library (com.tjhello, Google Play billing), which is not on Maven
// Central. It answers unpaid: init connects, a purchase is always reported as not paid (failed
// result, no purchase), and there is nothing owned to acknowledge or consume. Callbacks are
// delivered on the main thread. Only the members the app uses.
package com.tjhello.easy.billing.java;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingEasy {
    private static final String TAG = "BillingEasy";
    private static final List<BillingEasyListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<ProductConfig> productConfigs = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void addProductConfig(String type, String code) {
        for (ProductConfig config : productConfigs) {
            if (config.getCode().equals(code)) {
                return;
            }
        }
        productConfigs.add(new ProductConfig(type, code));
    }

    public static void addListener(BillingEasyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(BillingEasyListener listener) {
        listeners.remove(listener);
    }

    public static void init(Activity activity) {
        log("init");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BillingEasyListener listener : listeners) {
                    listener.onConnection(new BillingEasyResult(true));
                }
            }
        });
    }

    /**
     * Never paid: the listeners get a failed result and no purchase.
     */
    public static void purchase(Activity activity, String productCode) {
        log("purchase " + productCode + ": not paid");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PurchaseInfo> none = Collections.unmodifiableList(new ArrayList<PurchaseInfo>());
                for (BillingEasyListener listener : listeners) {
                    listener.onPurchases(new BillingEasyResult(false), none);
                }
            }
        });
    }

    public static void acknowledge(String purchaseToken) {
        log("acknowledge " + purchaseToken + ": no such purchase");
    }

    public static void consume(String purchaseToken) {
        log("consume " + purchaseToken + ": no such purchase");
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
