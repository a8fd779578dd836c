/*
 * Asks mobileSms.php to send a verification code to a phone number. The args are the phone number
 * and the image captcha text, sent as "phone" and "captchaCode". No user id is sent, so this
 * request never reads the signed-in account.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码请求
 * 
 */
public class PhoneCodeRequest extends BaseDataModel<String> {

    public PhoneCodeRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Object[] args = this.args;
        // Both arguments are Strings in a fixed order, so swapping them compiles and runs but
        // sends the captcha under "phone".
        String phoneNum = (String) args[0];
        String imgCode = (String) args[1];
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "send");
        map.put("phone", phoneNum);
        map.put("captchaCode", imgCode);
        return map;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/apps/mobileSms.php";
    }

}
