/*
 * Builds a paged query for the user's past exam tasks, posted to HttpUrl.TASK_HISTORY_LIST. Only
 * the PageHelper is read from args, and results parse as a DataList of TaskResultEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TaskResultEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.K;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史考试任务
 */
public class TaskHistoryListRequest extends PageDataModel<DataList<TaskResultEntity>> {

    public TaskHistoryListRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        Map<String, String> params = new HashMap<String, String>();
        // The device constant is sent with the user id, and the form has no action or userType
        // field, unlike the other list requests here.
        params.put("device", K.Value.DEVICE_VALUE);
        params.put("userId", App.getInstance().getUid());
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<TaskResultEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.TASK_HISTORY_LIST;
    }
}
