/*
 * Resets a password with a phone verification code by posting action "updatePwd" to
 * HttpUrl.SEND_CODE. It reads nothing from App, so no account needs to be set.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过手机验证码重设密码，参数依次为手机号、验证码、新密码
 */
public class UpdatePwdRequest extends BaseDataModel<String> {

    public UpdatePwdRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // The three Strings must come in the order phone, code, new password. Swapping them sends
        // the values under the wrong keys.
        String phone = (String) args[0];
        String code = (String) args[1];
        String newPwd = (String) args[2];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updatePwd");
        params.put("phone", phone);
        params.put("code", code);
        params.put("newPwd", newPwd);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.SEND_CODE;
    }
}
