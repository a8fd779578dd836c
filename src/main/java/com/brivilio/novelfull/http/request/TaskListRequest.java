/*
 * Builds the paged task-management list query, posted to HttpUrl.TASK_LIST with action "taskList".
 * The TYPE_ constants are the codes for the type filter, and RequestFilter picks a default type
 * from the account. Results parse as a DataList of TaskListEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TaskListEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务管理的任务列表，参数依次为分页、筛选条件
 */
public class TaskListRequest extends PageDataModel<DataList<TaskListEntity>> {

    /** 会员任务 */
    public static final String TYPE_HUIYUAN = "3";
    /** 内训任务 */
    public static final String TYPE_NEIXUN = "1";
    /** 招聘任务 */
    public static final String TYPE_ZHAOPING = "0";

    /**
     * Each new filter calls App.getInstance().getAccount() in its field initializer, so it must be
     * created only after an account is set, or it throws NullPointerException. Agency accounts
     * default to TYPE_HUIYUAN ("3") and all others to TYPE_NEIXUN ("1").
     */
    public static class RequestFilter {
        /** 任务类型，TYPE_*之一；先取任务类型列表的第一项 */
        public String type = App.getInstance().getAccount().isAgency() ? TYPE_HUIYUAN : TYPE_NEIXUN;
        /** "common"课程任务，"sop"SOP任务 */
        public String sort;
    }

    public TaskListRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper helper = (PageHelper) args[0];
        RequestFilter filter = (RequestFilter) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "taskList");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        // type and sort are each sent only when non-null. Setting type to null removes the type
        // filter instead of sending an empty value.
        if (filter.type != null) {
            params.put("type", filter.type);
        }
        if (filter.sort != null) {
            params.put("sort", filter.sort);
        }
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<TaskListEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.TASK_LIST;
    }
}
