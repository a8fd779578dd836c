/*
 * Builds the paged member-list query on the member endpoint with action "list", the current user's
 * id and type and the page number and size, reading the reply as a DataList of
 * CompanyMemberEntity.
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

public class MemberListRequest extends PageDataModel<DataList<CompanyMemberEntity>> {
    public MemberListRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/member.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<CompanyMemberEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getRequestParams() {
        PageHelper page = (PageHelper) args[0];
        Map<String, String> map = new HashMap();
        map.put("action", "list");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        map.put("page", page.currentPage());
        map.put("pageSize", page.getPageSize());
        // The keyword is optional: with only a PageHelper passed, args.length is 1 and no keyword
        // key is sent. With two arguments, args[1] must be a String or the cast throws
        // ClassCastException, and arguments past the second are ignored.
        if (args.length > 1) {
            map.put("keyword", (String) args[1]);
        }
        return map;
    }
}
