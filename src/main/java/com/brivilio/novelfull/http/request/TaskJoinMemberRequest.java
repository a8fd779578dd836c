/*
 * Builds a paged query for the members who joined a task, posted to HttpUrl.TASK with action
 * "joinMember". args carries a PageHelper and then a RequestFilter, whose taskId and passed fields
 * shape the form. Results parse as a DataList of TaskJoinMemberEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TaskJoinMemberEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 参与任务的成员，参数依次为分页、筛选条件
 */
public class TaskJoinMemberRequest extends PageDataModel<DataList<TaskJoinMemberEntity>> {

    /**
     * A plain mutable holder passed as args[1]. A fresh instance has both fields null, so a caller
     * must set taskId before sending.
     */
    public static class RequestFilter {
        /** 用户任务id */
        public String taskId;
        /** null全部，"1"通过，"0"未通过 */
        public String passed;
    }

    public TaskJoinMemberRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        RequestFilter filter = (RequestFilter) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "joinMember");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        // taskId is put even when null, but passed is added only when set. Leaving passed null
        // sends no passed key at all.
        params.put("task_id", filter.taskId);
        if (filter.passed != null) {
            params.put("passed", filter.passed);
        }
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<TaskJoinMemberEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.TASK;
    }
}
