/*
 * Builds the parameters for changing the current user's bound phone and sends them to the
 * user-center path with action "updateMobile". It follows the same pattern as the email change:
 * user id and account type from App, then three positional strings. Swapped arguments are not
 * detected here and are simply sent under the wrong keys.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改绑定手机，参数依次为手机号、验证码、密码
 */
public class ChangePhoneRequest extends BaseDataModel<String> {

    public ChangePhoneRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Order is phone, code, password. Missing elements throw ArrayIndexOutOfBoundsException,
        // and non-String elements throw ClassCastException.
        String phone = (String) args[0];
        String code = (String) args[1];
        String password = (String) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updateMobile");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
