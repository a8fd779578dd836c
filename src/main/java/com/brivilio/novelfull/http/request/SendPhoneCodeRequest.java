/*
 * Asks the SMS endpoint's "sendCode" action to send a code to a phone number, passing a captcha
 * answer along with it.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class SendPhoneCodeRequest extends BaseDataModel<String> {
    public SendPhoneCodeRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args must be the phone number and then the captcha text, both Strings. Fewer than two
        // arguments throws ArrayIndexOutOfBoundsException.
        String phone = (String) args[0];
        String captcha = (String) args[1];
        Map<String,String > params = new HashMap<>();
        params.put("action","sendCode");
        params.put("phone",phone);
        params.put("captchaCode",captcha);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "https://www.service.example/app/apps/mobileSms.php";
    }
}
