/*
 * Asks the email validation endpoint to send a code to one address. The only field sent is
 * "email", with no action and no user id.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class SendEmailCodeRequest extends BaseDataModel<String> {
    public SendEmailCodeRequest(String tag, Object... objects) {
        super(tag, objects);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // args[0] must be the address as a String, or the cast throws.
        String email = (String) args[0];
       Map<String,String> params = new HashMap<>();
       params.put("email",email);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.service.example/app/apps/emailValidCode.php";
    }
}
