/*
 * Fetches office options from the registration endpoint, and the result is typed as a single
 * BaseItem.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.BaseItem;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class DepartmentRequest extends BaseDataModel<BaseItem> {

    public DepartmentRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // The two values are fixed and no args are read, so every call sends the same action and
        // from value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getOffice");
        map.put("from", "app");
        return map;
    }


    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/apps/getRegOption.php?";
    }
}
