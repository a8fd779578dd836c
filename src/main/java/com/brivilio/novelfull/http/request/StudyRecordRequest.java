/*
 * Builds a paged query for one member service's study records, posted to HttpUrl.MEMBER_MAMAGER
 * with action "studyRecord". getSubPojoType gives the page model the result shape, a DataList of
 * StudyRecordEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.StudyRecordEntity;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员的学习记录，参数依次为分页、会员服务id
 */
public class StudyRecordRequest extends PageDataModel<DataList<StudyRecordEntity>> {

    public StudyRecordRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] must be the PageHelper. page and pageSize are read from it each time the params
        // are built, so they reflect the helper's state at that moment.
        PageHelper helper = (PageHelper) args[0];
        String memberId = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "studyRecord");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("id", memberId);
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    /**
     * The anonymous subclass keeps the full generic type at runtime, which a plain DataList.class
     * could not carry.
     */
    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<StudyRecordEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.MEMBER_MAMAGER;
    }
}
