/*
 * Builds the password-change parameters for the current user and sends them to the user-center
 * path with action "updatePassword". The old and new passwords are read by position from args.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码，参数依次为旧密码、新密码
 */
public class ChangePwdRequest extends BaseDataModel<String> {

    public ChangePwdRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] becomes oldPassword and args[1] newPassword. Reversing them at the call site
        // sends them swapped, and nothing here compares or checks them.
        String oldPwd = (String) args[0];
        String newPwd = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updatePassword");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
