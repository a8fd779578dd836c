/*
 * Lists the signed-in user's sent messages page by page from message.php with the "sendList"
 * action, filtered by a keyword. The PageHelper in args[0] supplies page and page size, and the
 * SearchMailBoxEntity in args[1] supplies the keyword. getSubPojoType lets the PageDataModel base
 * parse a page as DataList<OutMessageEntity>.
 */
package com.brivilio.novelfull.http.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.OutMessageEntity;
import com.brivilio.novelfull.entity.SearchMailBoxEntity;
import com.brivilio.novelfull.http.PageDataModel;
import com.brivilio.novelfull.http.PageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取发件箱信息
 * 
 */
public class OutboxRequest extends PageDataModel<DataList<OutMessageEntity>> {

    public OutboxRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Object[] args = this.args;
        PageHelper helper = (PageHelper) args[0];
        // The search entity must be non-null even when nothing is being searched, because its
        // keyword is read unconditionally below.
        SearchMailBoxEntity entity = (SearchMailBoxEntity) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "sendList");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("page", helper.currentPage());
        params.put("pageSize", helper.getPageSize());
        params.put("keyword", entity.getKeyWord());
        return params;
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass preserves the generic DataList<OutMessageEntity> type at runtime,
        // which a class literal cannot express.
        return new TypeReference<DataList<OutMessageEntity>>() {
        };
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/message.php";
    }

}
