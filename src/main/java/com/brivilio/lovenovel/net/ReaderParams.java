/*
 * Builds the JSON body of an API request, starting with the token and language and adding extras
 * before generateParamsJson serialises it.
 */
package com.brivilio.lovenovel.net;

import android.app.Activity;

import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数: every request carries the user's token and language, plus its own extra params.
 */
public class ReaderParams {
    private final JSONObject params = new JSONObject();

    public ReaderParams(Activity activity) {
        put("token", UserUtils.getToken(activity));
        put("language", LanguageUtil.getLanguage(activity));
    }

    public void putExtraParams(String key, String value) {
        put(key, value);
    }

    public void putExtraParams(String key, long value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            // A repeated key replaces the earlier value, so an extra named token or language
            // overrides the defaults.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String generateParamsJson() {
        return params.toString();
    }
}
