/*
 * Builds a paged query for study-task detail rows in one month, posted to HttpUrl.STATISTICS with
 * action "studyTaskLog". Results parse as a DataList of StudyTaskAmontItemEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.StudyTaskAmontItemEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 学习任务统计明细，参数依次为分页、月份
 */
public class StudyTaskAmountRequest extends PageDataModel<DataList<StudyTaskAmontItemEntity>> {

    public StudyTaskAmountRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // A null month is stored as a null map value. A PageHelper missing from args[0] throws
        // ClassCastException or ArrayIndexOutOfBoundsException before any request is built.
        PageHelper helper = (PageHelper) args[0];
        String month = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "studyTaskLog");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("month", month);
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    /**
     * The anonymous TypeReference subclass carries the nested generic type, so each list element
     * parses as StudyTaskAmontItemEntity rather than a raw map.
     */
    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<StudyTaskAmontItemEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.STATISTICS;
    }
}
