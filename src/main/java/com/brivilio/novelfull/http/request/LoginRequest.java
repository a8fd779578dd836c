package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.K;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the login form, sent over HTTPS, from a username in args[0], a password in args[1] and a
 * fixed device value.
 */
public class LoginRequest extends BaseDataModel<AccountEntity> {
    private String mPwd = "";

    public LoginRequest(String tag, Object... parameters) {
        super(tag, parameters);
    }

    @Override
    protected String getRequestPath() {
        return "https://www.app-service.example/app/apps/login.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        String name = (String) args[0];
        // mPwd is overwritten with args[1] each time the form is built, so it holds the password
        // of the latest build.
        mPwd = (String) args[1];
        Map<String, String> params = new HashMap();
        params.put("device", K.Value.DEVICE_VALUE);
        params.put("username", name);
        params.put("password", mPwd);
        return params;
    }
}
