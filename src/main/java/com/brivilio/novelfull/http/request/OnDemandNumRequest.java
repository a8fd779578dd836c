/*
 * Fetches one page of on-demand click statistics for a given month from stats.php with the
 * "clickLog" action. The args carry a PageHelper and a month string. getRequestParams adds the
 * user's id, account type and paging values. getSubPojoType tells the PageDataModel base to read
 * each page as DataList<OnDemandNumEntity>.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.OnDemandNumEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取点播量统计结果
 *
 */
public class OnDemandNumRequest extends PageDataModel<DataList<OnDemandNumEntity>> {

    public OnDemandNumRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Object[] args = this.args;
        PageHelper helper = (PageHelper) args[0];
        // The second argument is sent unchanged as "month", so it must already be in the form the
        // server expects; nothing here validates or reformats it.
        String time = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "clickLog");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("month", time);
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous TypeReference subclass keeps the full DataList<OnDemandNumEntity> type at
        // runtime for parsing the page.
        return new TypeReference<DataList<OnDemandNumEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/stats.php";
    }
}
