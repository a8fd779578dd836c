/*
 * Sends a membership application for the current user to the member endpoint with action "apply"
 * and reads the reply into a MemberApplyEntity; no constructor arguments are used, so the user id
 * and account type from App are the only inputs.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.MemberApplyEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请会员
 */
public class MemberApplyRequest extends BaseDataModel<MemberApplyEntity> {
    public MemberApplyRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.app-service.example/app/android/member.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap();
        params.put("action", "apply");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        return params;
    }
}
