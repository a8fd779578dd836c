/*
 * Posts a membership service choice to the member endpoint, taking the action and grade from a
 * RequestFilter in args[0] along with the current user's id and type.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

//申请会员
public class MemberApplyServiceRequest extends BaseDataModel<String> {

    public MemberApplyServiceRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/member.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        RequestFilter filter = (RequestFilter) args[0];
        // action and gradeId are put even when null, which a HashMap accepts, while staff and year
        // below are left out of the form entirely when null.
        params.put("action", filter.action);
        params.put("gradeId", filter.gradeId);
        if (filter.staff != null) {
            params.put("staff", filter.staff);
        }

        if (filter.year != null) {
            params.put("year", filter.year);
        }
        return params;
    }

    /**
     * Plain holder that the caller fills before building the request; each field goes out under
     * the form key of the same name.
     */
    public static class RequestFilter {
        public String action;
        public String gradeId;
        public String staff;
        public String year;
    }
}
