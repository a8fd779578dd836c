/*
 * Chooses among the three message-send request classes by checking the logged-in account's flags
 * each time a request is wanted.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.AccountEntity;

/**
 * 根据账户类型获取发送消息请求的工厂类
 */
public final class SendMsgRequestFactory {
    /**
     * Agency is tested first, so an account flagged as both agency and enterprise gets the agency
     * request. Any account with neither flag falls through to the person request.
     */
    public static BaseRequest<String> getRequest(Context context, String tag) {
        AccountEntity entity = App.getInstance().getAccount();
        if (entity.isAgency()) {
            return new SendMsgByAgencyRequest(context, tag);
        } else if (entity.isEnterprise()) {
            return new SendMsgByEnterpriseRequest(context, tag);
        } else {
            return new SendMsgByPersonRequest(context, tag);
        }
    }
}
