package com.brivilio.lovenovel.comicconstant;

import android.app.Activity;

import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.ShareUitls;
import com.brivilio.novelfull.R;

/**
 * 常量和用户状态
 */
public class Constant {
    /**
     * 是否开启支付 (the auto-buy switch and the purchase screens).
     */
    public static boolean USE_PAY = true;

    private static final String VIP_STATUS = "vip_status";

    /**
     * Whether /book/store, /chapter/text and book/new-featured are first read from the static JSON
     * mirror. No mirror is configured for this build.
     */
    public static boolean use_cloudflare(Activity activity) {
        return false;
    }

    public static Boolean getVipStatus(Activity activity) {
        return ShareUitls.getInt(activity, VIP_STATUS, 0) == 1;
    }

    /**
     * 1 VIP, 0 not.
     */
    public static void setVipStatus(Activity activity, int status) {
        ShareUitls.putInt(activity, VIP_STATUS, status);
    }

    /**
     * 货币单位 (the name of the reader's coins).
     */
    public static String getCurrencyUnit(Activity activity) {
        return LanguageUtil.getString(activity, R.string.app_currency_unit);
    }
}
