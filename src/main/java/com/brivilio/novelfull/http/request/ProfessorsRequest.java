/*
 * Pages through a doctor list from officeApi.php with the "doctorList" action for a given id.
 * args[0] is the PageHelper giving page and size, and args[1] is the id sent as "checkUid".
 * getSubPojoType makes the PageDataModel base parse each page as DataList<DoctorEntity>.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取教授列表
 * 
 */
public class ProfessorsRequest extends PageDataModel<DataList<DoctorEntity>> {

    public ProfessorsRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Object[] args = this.args;
        PageHelper helper = (PageHelper) args[0];
        String id = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        // No user id or account type is added, so the result depends only on the passed id and the
        // paging values.
        params.put("action", "doctorList");
        params.put("checkUid", id);
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<DoctorEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/officeApi.php";
    }

}
