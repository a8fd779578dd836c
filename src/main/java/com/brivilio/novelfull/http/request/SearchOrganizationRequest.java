/*
 * Sends a paged "search" query for company members to the member endpoint and decodes the reply as
 * a DataList of CompanyMemberEntity, with the keyword optional.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.CompanyMemberEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class SearchOrganizationRequest extends PageDataModel<DataList<CompanyMemberEntity>> {
    public SearchOrganizationRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Unlike the other search requests, the PageHelper comes first here.
        PageHelper helper = (PageHelper) args[0];
        Map<String, String> params = new HashMap<>();
        params.put("action", "search");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        // The keyword is sent only when a second argument is passed. With one argument the map has
        // no keyword entry at all, not an empty one. Example: (helper) sends five fields, while
        // (helper, "abc") sends six.
        if (args.length > 1) {
            params.put("keyword", (String) args[1]);
        }
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<CompanyMemberEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.service.example/app/android/member.php";
    }
}
