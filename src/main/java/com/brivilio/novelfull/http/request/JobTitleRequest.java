/*
 * Builds the fixed query for the list of job titles, action "getJobTitle" and from "app", reading
 * no constructor arguments and no user fields, so every instance sends the same form.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.BaseChooseItem;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

//职称列表
public class JobTitleRequest extends BaseDataModel<BaseChooseItem> {

    public JobTitleRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/apps/getRegOption.php?";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap();
        map.put("action", "getJobTitle");
        map.put("from", "app");
        return map;
    }
}
