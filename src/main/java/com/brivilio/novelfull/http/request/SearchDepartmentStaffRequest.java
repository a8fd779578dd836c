/*
 * Searches staff by keyword for the current user, typed on a DataList of PersonEntity; args[0]
 * must be the keyword String.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.PersonEntity;
import com.brivilio.novelfull.http.PageDataModel;

import java.util.HashMap;
import java.util.Map;

public class SearchDepartmentStaffRequest extends PageDataModel<DataList<PersonEntity>> {
    public SearchDepartmentStaffRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String keyword = (String) args[0];
        Map<String, String> params = new HashMap<>();

        // The user id and type are read from the App singleton each time the params are built, so
        // they reflect the account at send time rather than at construction.
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());

        params.put("action", "searchStaff");
        params.put("keyword", keyword);

        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<PersonEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/department.php";
    }
}
