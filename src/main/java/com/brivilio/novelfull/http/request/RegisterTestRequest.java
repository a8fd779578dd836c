/*
 * Checks a short code by sending args[0] as applyCode in a String-typed request; args[0] must be a
 * String or the cast throws.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class RegisterTestRequest extends BaseDataModel<String> {
    public RegisterTestRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("applyCode", (String) args[0]);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/apps/checkShortCode.php";
    }
}
