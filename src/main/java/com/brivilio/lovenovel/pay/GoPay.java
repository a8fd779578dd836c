/*
 * Submits Google Play purchases to the app's server and keeps failed submissions in ObjectBox for
 * a later retry. httpPayOrder turns a PurchaseInfo into a GoogleOrder and passes it to httpPay,
 * which posts it to /pay/google-pay. A reply that reaches onResponse runs paySuccess. An error is
 * handed back through UpPay, and httpPayOrder then stores the order. httpHisOrder later reads the
 * stored orders of the current user, resends them through httpPay, and deletes each one the server
 * accepts or answers with 811. httpErrorOrder separately reports payment data to
 * /pay/pay-data-return and ignores the reply.
 */
package com.brivilio.lovenovel.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivilio.lovenovel.comicbase.BWNApplication;
import com.brivilio.lovenovel.comiceventbus.RefreshMine;
import com.brivilio.lovenovel.comicmodel.PayBeen;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.utils.MyToash;
import com.brivilio.lovenovel.utils.InternetUtils;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.ObjectBoxUtils;
import com.brivilio.lovenovel.utils.UserUtils;
import com.brivilio.novelfull.R;
import com.facebook.appevents.AppEventsLogger;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public interface GoPay {
    public void handleOrderInfo(String orderInfo);

    public void startPay(String orderInfoJson);


    /**
     * Runs once the server has accepted an order: it posts RefreshMine on the default EventBus,
     * passes the localized success message to upPay if one is given, then logs a USD purchase
     * event with the order price and raw purchase JSON to Facebook app events.
     */
    static void paySuccess(UpPay upPay, Activity activity, GoogleOrder googleOrder) {

        EventBus.getDefault().post(new RefreshMine());
        if (upPay != null) {
            upPay.payResult(LanguageUtil.getString(activity, R.string.PayActivity_zhifuok), true);
        }

        // Any failure while logging, including a null googleOrder, is only written to the log, and
        // it happens after the success callback has already run.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Bundle p = new Bundle();
            p.putString("fb_currency", "USD");
            p.putString("fb_content_type", "Android");
            p.putString("fb_content", googleOrder.getOriginalJson());
            logger.logEvent("fb_mobile_purchase", googleOrder.getPrice(), p);
        } catch (Exception e) {
            MyToash.Log(e.getMessage());
        }
    }

    /**
     * 将购买的订单向服务器提交，提交失败时保存到本地，之后重传
     */
    static void httpPayOrder(final Activity activity, PurchaseInfo info, PayBeen.ItemsBean itemsBean, final UpPay upPay) {
        final String token = info.getPurchaseToken();
        // Without a purchase token nothing is sent, and the caller gets the localized
        // payment-error message instead.
        if (!TextUtils.isEmpty(token)) {
            // If the item price is unparsable or null, price stays 0.0; for example "4.99" gives
            // 4.99 and "abc" gives 0.0.
            double price = 0.0;
            try {
                price = Double.parseDouble(itemsBean.getPrice());
            } catch (Exception e) {

            }
            // The current time in milliseconds becomes order_id, which is also the ObjectBox id of
            // any stored copy. Only the first SKU of the purchase is kept as productId.
            final GoogleOrder googleOrder = new GoogleOrder(UserUtils.getUID(activity), System.currentTimeMillis(), info.getGoogleBillingPurchase().getSkus().get(0), info.getPurchaseToken(), itemsBean.goods_id, info.getGoogleBillingPurchase().getOriginalJson(), price);
            httpPay(activity, googleOrder, new UpPay() {
                @Override
                public void payResult(String msg, boolean isSuccess) {
                    // The stored copy keeps its order_id, so httpHisOrder can delete exactly this
                    // row once a resend settles it.
                    if (!isSuccess) {//等一会儿重传
                        ObjectBoxUtils.addData(googleOrder, GoogleOrder.class);
                    }
                    // upPay is called here without a null check, so httpPayOrder needs a non-null
                    // upPay whenever the token is present.
                    upPay.payResult(msg, isSuccess);
                }

            });
        } else {
            if (upPay != null) {
                upPay.payResult(LanguageUtil.getString(activity, R.string.PayActivity_zhifucuowu), false);
            }
        }

    }

    /**
     * 服务器付款接口
     */
    static void httpPay(final Activity activity, final GoogleOrder googleOrder, final UpPay upPay) {
        // Sends productId, order_id, productToken and goods_id as extra parameters of a
        // ReaderParams built from activity, serialised to JSON.
        ReaderParams maps = new ReaderParams(activity);
        maps.putExtraParams("productId", googleOrder.getProductId());
        maps.putExtraParams("order_id", googleOrder.getOrder_id());
        maps.putExtraParams("productToken", googleOrder.getProductToken());
        maps.putExtraParams("goods_id", googleOrder.getGoods_id());
        String params = maps.generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/google-pay", params, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // Any response routed to onResponse counts as success; the body s is not
                // inspected.
                paySuccess(upPay, activity, googleOrder);


            }

            @Override
            public int onErrorResponse(final String error) {

                // The error string is passed on unchanged, which is what lets httpHisOrder compare
                // it with "811".
                if (upPay != null) {
                    upPay.payResult(error, false);
                }
                return 0;
            }
        });
    }

    /**
     * 查询本地保存的订单，把未向服务器提交成功的订单重新提交
     */
    static void httpHisOrder(final Activity activity) {
        // Does nothing when offline, so stored orders wait for a later call.
        if (InternetUtils.internet(activity)) {
            final String uid = UserUtils.getUID(activity);


            final List<GoogleOrder> list = ObjectBoxUtils.getGoogleOrderList();
            if (!list.isEmpty()) {
                for (final GoogleOrder orderBaseBean : list) {
                    // Orders saved under another user id are skipped and stay stored.
                    if (uid.equals(orderBaseBean.uid)) {
                        if (!TextUtils.isEmpty(orderBaseBean.getProductToken())) {
                            /*
                             * 服务器返回成功或返回 811 时，
                             * 都将本地保存的订单删除
                             * */
                            httpPay(activity, orderBaseBean, new UpPay() {
                                @Override
                                public void payResult(String msg, boolean isSuccess) {
                                    // A successful resend also goes through paySuccess, so
                                    // RefreshMine is posted and a purchase event is logged again
                                    // for this order. Any error other than 811 keeps the row for
                                    // the next call.
                                    if (isSuccess) {
                                        ObjectBoxUtils.removeGoogleOrder(orderBaseBean.order_id);
                                    } else {
                                        if ("811".equals(msg)) {
                                            ObjectBoxUtils.removeGoogleOrder(orderBaseBean.order_id);
                                        }
                                    }
                                }
                            });
                        } else {
                            // An order without a token can never be resent, so it is deleted at
                            // once.
                            ObjectBoxUtils.removeGoogleOrder(orderBaseBean.order_id);
                        }
                    }
                }
            }

        }
    }


    /**
     * 向服务器上报订单的商品、支付码和支付状态
     */
    static void httpErrorOrder(String order_id, String activity, String msg) {
        // Reports only when a user is logged in and the network is up. The context is the
        // application's current activity, not a parameter.
        if (UserUtils.isLogin(BWNApplication.applicationContext.getActivity()) && InternetUtils.internet(BWNApplication.applicationContext.getActivity())) {
            ReaderParams maps = new ReaderParams(BWNApplication.applicationContext.getActivity());
            // Values are mapped by position, not by name: order_id is sent as goods_id, activity
            // as pay_code and msg as pay_status. Empty values are left out.
            if (!TextUtils.isEmpty(order_id)) {
                maps.putExtraParams("goods_id", order_id);
            }
            if (!TextUtils.isEmpty(activity)) {
                maps.putExtraParams("pay_code", activity);
            }
            if (!TextUtils.isEmpty(msg)) {
                maps.putExtraParams("pay_status", msg);
            }
            String params = maps.generateParamsJson();
            HttpUtils.getInstance().sendRequestRequestParams(BWNApplication.applicationContext.getActivity(), "/pay/pay-data-return", params, new HttpUtils.ResponseListener() {
                // Both the response and the error are ignored, so nothing reaches the caller.
                @Override
                public void onResponse(String s) {
                }

                @Override
                public int onErrorResponse(final String message) {
                    return 0;
                }
            });
        }
    }


    /**
     * msg is a localized message, or the error string from HttpUtils when httpPay fails; isSuccess
     * tells the two apart.
     */
    public static interface UpPay {
        public void payResult(String msg, boolean isSuccess);
    }

}
