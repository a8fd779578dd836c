/*
 * Sends a paged "searchMemberByType" query with a keyword and the current user's uid and account
 * type to the member endpoint, and decodes the reply as a DataList of MemberEntity.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class SearchMemberRequest extends PageDataModel<DataList<MemberEntity>> {
    public SearchMemberRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] is the keyword and args[1] the PageHelper. Page and page size are read from the
        // helper when this method runs, not when the request object is built.
        String keyword = (String) args[0];
        PageHelper helper = (PageHelper) args[1];
        Map<String ,String> params = new HashMap<>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("action","searchMemberByType");
        params.put("keyword",keyword);
        params.put("page",helper.currentPage());
        params.put("pageSize",helper.getPageSize());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<MemberEntity>>(){};
    }

    @Override
    protected String getRequestPath() {
        return "http://www.service.example/app/android/member.php";
    }
}
