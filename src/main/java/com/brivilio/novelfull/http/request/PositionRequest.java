/*
 * Fetches the list of selectable positions from getRegOption.php with the fixed "getSelPos" action
 * and "from" value. It takes no arguments and no user data, and the base is typed to yield a
 * DataList<ItemEntity>.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取职位列表
 * 
 */
public class PositionRequest extends BaseDataModel<DataList<ItemEntity>> {

    public PositionRequest(String tag) {
        super(tag);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getSelPos");
        params.put("from", "app");
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/apps/getRegOption.php?";
    }

}
