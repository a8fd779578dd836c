/*
 * Builds the form for a statistics total query, posted to HttpUrl.STATISTICS with action "total".
 * The type and month come from args, and the user id and user type come from the App's current
 * account.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计总数，参数依次为统计类型、月份。返回的data为{"total":N}
 */
public class StatisticsRequest extends BaseDataModel<String> {

    public StatisticsRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Both arguments are cast to String, so a value of another type throws ClassCastException
        // and fewer than two arguments throws ArrayIndexOutOfBoundsException. A null month is
        // stored as a null map value.
        String type = (String) args[0];
        String month = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "total");
        params.put("type", type);
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("month", month);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.STATISTICS;
    }
}
