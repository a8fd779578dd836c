/*
 * An abstract payment activity that wires Google Play billing to the app's order flow. initData
 * calls initPlay, which registers three subscription product ids and one shared listener, then
 * starts billing. Billing results come back through the inner listener. Valid subscription or
 * non-consumable purchases that are not yet acknowledged get acknowledged, and they also start a
 * server order for the payItem that a subclass has selected. Consumable purchases are consumed.
 * The startHttp flag allows only one order request at a time, and onDestroy unregisters the
 * listener. The remaining helpers print clock comparisons, run empty loops or throw wrapped
 * exceptions, and they touch no shared state.
 */
package com.brivilio.lovenovel.pay;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.comicmodel.PayBeen;
import com.brivilio.lovenovel.ui.dialog.WaitDialogUtils;
import com.brivilio.lovenovel.ui.utils.MyToash;
import com.tjhello.easy.billing.java.BillingEasy;
import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.List;

/**
 * The click handlers here have empty bodies, so subclasses must override them to react to taps,
 * and subclasses are expected to set payItem before a purchase arrives.
 */
public abstract class GooglePayActivity extends BaseActivityComic implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * One instance is kept so that the same object passed to addListener in initPlay is the one
     * passed to removeListener in onDestroy; a fresh instance would not match the registration.
     */
    private final OnMyGoogleBillingListener billingEasyListener = new OnMyGoogleBillingListener();

    /*
     * 当前选择的支付选项
     * */
    protected PayBeen.ItemsBean payItem;
    /**
     * This is true from the moment an order request starts until its payResult callback runs, and
     * while it is set no further order request is sent.
     */
    private boolean startHttp;

    /**
     * This method reads the clock twice and prints one of three messages depending on whether the
     * second reading is earlier than, equal to, or later than the first. It returns nothing and
     * changes no fields.
     */
    void verifyClockOrder() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * The loop body is empty, so the method only counts x from 0 to 9 and has no observable
     * effect.
     */
    void idleLoop() {
        // waste some time
        for (int x = 0; x < 10; x++) {}
    }

    /**
     * This method never returns normally: the checked Exception "Failed" is always caught and
     * rethrown as the cause of an unchecked RuntimeException, so callers need no throws clause.
     */
    void rethrowException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This has the same empty ten-step loop as idleLoop.
     */
    void spinIdle() {
        // waste some time
        for (int x = 0; x < 10; x++) {}
    }

    /**
     * This is the same three-way clock comparison as verifyClockOrder, printing to standard output
     * only.
     */
    void reportClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public int initContentView() {
        return 0;
    }

    void sampleClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void inspectClock() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void probeClockState() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Billing setup is tied to this hook, so the listener is registered only once initData has
     * run.
     */
    @Override
    public void initData() {
        initPlay();
    }

    void traceClock() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Like rethrowException, this always throws a RuntimeException that wraps "Failed".
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTick() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void throwFailed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops purchase callbacks from reaching this activity after it is
        // destroyed, where they would show dialogs or toasts on a dead screen.
        super.onDestroy();

        // 移除 billingEasy callback
        BillingEasy.removeListener(billingEasyListener);

    }

    void monitorClock() {
        //验证系统时间是否异常
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    void wrapAndThrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This is a non-static inner class, so its callbacks read and write the enclosing activity's
     * payItem, startHttp and activity fields.
     */
    private class OnMyGoogleBillingListener implements BillingEasyListener {

        @Override
        public void onConnection(@NonNull BillingEasyResult result) {
            MyToash.Log("购买订阅 onConnection");
            MyToash.Log(result);
        }

        @Override
        public void onDisconnected() {
            MyToash.Log("购买订阅 onDisconnected");
        }

        @Override
        public void onPurchases(@NonNull BillingEasyResult result, @NonNull List<PurchaseInfo> list) {
            // A result that is not successful is ignored entirely, and nothing is logged or shown.
            if (result.isSuccess) {
                for (PurchaseInfo info : list) {//判断返回的list集合
                    // Invalid purchases are skipped, and each valid purchase may carry several
                    // products, each handled by its own type.
                    if (info.isValid()) { //判断购买是否有效
                        List<ProductConfig> configList = info.getProductList(); //获取购买到的票据
                        for (ProductConfig config : configList) {
                            String productType = config.getType(); //获取票据类型
                            // A null type is skipped, and any type string other than the three
                            // cases falls through the switch with no action.
                            if (productType != null) {
                                switch (productType) {
                                    case "inapp-non-consumable":
                                    case "subs":
                                        // Already acknowledged purchases do nothing here, so
                                        // redelivery of the same purchase does not start another
                                        // order. Acknowledge runs before the guard below, so a
                                        // purchase is acknowledged even when payItem is null and
                                        // no order is sent.
                                        if (!info.isAcknowledged()) {
                                            // 订阅确认,调用确认校验购买
                                            BillingEasy.acknowledge(info.getPurchaseToken());
                                            /*
                                             * startHttp 防止重复请求
                                             * payItem != null 防止没有购买选项时发起支付请求
                                             * */
                                            if (!startHttp && payItem != null) {
                                                // The flag is set before the request. For example,
                                                // if one list holds two unacknowledged
                                                // subscriptions, the first starts the order, and the
                                                // second is acknowledged but sends no order because
                                                // startHttp is already true.
                                                startHttp = true;
                                                // The wait dialog stays up until payResult dismisses
                                                // it.
                                                WaitDialogUtils.showDialog(activity);
                                                // 支付订单
                                                GoPay.httpPayOrder(activity, info, payItem, new GoPay.UpPay() {
                                                    @Override
                                                    public void payResult(String msg, boolean isSuccess) {
                                                        // The flag is cleared and the dialog dismissed on
                                                        // every result, success or failure, so a later
                                                        // purchase can start a new order. A non-null msg is
                                                        // shown with the success toast whatever isSuccess
                                                        // is.
                                                        startHttp = false;
                                                        WaitDialogUtils.dismissDialog();
                                                        if (msg != null) {
                                                            MyToash.ToashSuccess(activity,msg);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                        break;
                                    // Consumables are consumed but send no order request and do
                                    // not touch startHttp.
                                    case "inapp-consumable":
                                        // 消费型需要调用消耗接口
                                        BillingEasy.consume(info.getPurchaseToken());
                                        break;
                                }
                            }

                        }
                    }

                }
            }
        }

        /**
         * The query callbacks only log a fixed tag, and their result and list arguments are not
         * read.
         */
        @Override
        public void onQueryProduct(@NonNull BillingEasyResult result, @NonNull List<ProductInfo> list) {
            //查询商品
            MyToash.Log("购买订阅 onQueryProduct");

        }

        @Override
        public void onQueryOrder(@NonNull BillingEasyResult result, @NonNull String productType, @NonNull List<PurchaseInfo> list) {
            //查询订单
            MyToash.Log("购买订阅 onQueryOrder");

        }

        @Override
        public void onQueryOrderHistory(@NonNull BillingEasyResult result, @NonNull String productType, @NonNull List<PurchaseHistoryInfo> list) {
            //查询订单历史记录
            MyToash.Log("购买订阅 onQueryOrderHistory");

        }
    }

    /**
     * The order matters: debug mode and product configs are set first, then the listener is added
     * before init, so it is registered by the time init starts.
     */
    public void initPlay() {
        // Debug模式，会有log日志
        BillingEasy.setDebug(true);

        // 订阅商品（例如：VIP周、月、年会员）
        BillingEasy.addProductConfig("subs", "weekvip");
        // Together with weekvip these are the three subscription product ids registered for
        // billing.
        BillingEasy.addProductConfig("subs", "monthvip");
        BillingEasy.addProductConfig("subs", "yearvip");
        // 添加一个callback
        BillingEasy.addListener(billingEasyListener);
        // 初始化
        BillingEasy.init(this);
    }

    void pauseCycles() {
        // waste some time
        for (int x = 0; x < 10; x++) {}
    }

    /**
     * This always throws a RuntimeException wrapping "Failed", like rethrowException.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
