/*
 * Builds the paged inbox-list query against the message endpoint. It combines the current user's
 * id and account type from App with the page number and size from a PageHelper and a keyword from
 * a SearchMailBoxEntity. It declares a DataList of InboxMessageEntity as the type the reply is
 * read into.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.InboxMessageEntity;
import com.brivilio.novelfull.entity.SearchMailBoxEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

public class InboxRequest extends PageDataModel<DataList<InboxMessageEntity>> {
    public InboxRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/message.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<DataList<InboxMessageEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Argument order is fixed: args[0] is the PageHelper and args[1] the search entity, and
        // swapping them throws ClassCastException.
        PageHelper page = (PageHelper) args[0];
        SearchMailBoxEntity searchMailBoxEntity = (SearchMailBoxEntity) args[1];
        Map<String, String> params = new HashMap();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("page", page.currentPage());
        params.put("pageSize", page.getPageSize());
        // The keyword is put whatever it holds, null included; the "type" entry below is always
        // "inbox", so this class never asks for another box.
        params.put("keyword", searchMailBoxEntity.getKeyWord());
        params.put("type", "inbox");
        return params;
    }
}
