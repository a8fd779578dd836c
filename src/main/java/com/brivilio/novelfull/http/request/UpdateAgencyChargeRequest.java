/*
 * Updates the agency contact person through HttpUrl.USER_CENTER with action "updateContacts". It
 * reads the name and then the title from args.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改机构负责人，参数依次为负责人姓名、职务
 */
public class UpdateAgencyChargeRequest extends BaseDataModel<String> {

    public UpdateAgencyChargeRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String contact = (String) args[0];
        String position = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updateContacts");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        // The second argument goes out under the key jobTitle, not position as in
        // UpdatePositionRequest. Both values must be Strings.
        params.put("contact", contact);
        params.put("jobTitle", position);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
