/*
 * Builds the parameters for changing the current user's bound email and sends them to the
 * user-center path with action "updateEmail". The user id and account type come from App. The
 * three strings in args are read by position, so a call site that swaps code and password sends
 * each under the wrong key without any error here.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改绑定邮箱，参数依次为邮箱、验证码、密码
 */
public class ChangeEmailRequest extends BaseDataModel<String> {

    public ChangeEmailRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Order is email, code, password. Missing elements throw ArrayIndexOutOfBoundsException,
        // and a null account from App fails below with NullPointerException.
        String email = (String) args[0];
        String code = (String) args[1];
        String password = (String) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updateEmail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("email", email);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
