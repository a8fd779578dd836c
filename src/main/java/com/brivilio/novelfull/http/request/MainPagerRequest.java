/*
 * Fetches home page data from the office endpoint with action "officeIndex" and the checkUid taken
 * from args[0]; none of the App user fields used by the other requests are added.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.MainPagerEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页数据
 */
public class MainPagerRequest extends BaseDataModel<MainPagerEntity> {
    public MainPagerRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/officeApi.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String checkUid = (String) args[0];
        Map<String, String> map = new HashMap();
        map.put("action", "officeIndex");
        map.put("checkUid", checkUid);
        return map;
    }
}
