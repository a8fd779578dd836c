/*
 * Sends an audit decision on a membership application to the member endpoint with action "audit"
 * and the auditing user's id and type. It adds three Strings from the constructor, in this order:
 * applicant id, audit value and reason.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

//申请会员 审核
public class MemberAuditRequest extends BaseDataModel<String> {

    public MemberAuditRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/member.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap();
        params.put("action", "audit");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        String applyUserId = (String) args[0];
        String audit = (String) args[1];
        String reason = (String) args[2];

        // The applicant id goes out under the key "id", because "userId" already holds the
        // auditing user.
        params.put("id", applyUserId);
        params.put("audit", audit);
        params.put("reason", reason);
        return params;
    }
}
