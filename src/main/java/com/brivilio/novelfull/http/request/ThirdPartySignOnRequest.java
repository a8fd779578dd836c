/*
 * Signs in with a third-party openId by posting device, openId and type to
 * HttpUrl.THIRD_PARTY_SIGN_ON. No user id or action is sent, and the result model is typed as
 * AccountEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.K;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录，参数依次为openId、第三方类型
 */
public class ThirdPartySignOnRequest extends BaseDataModel<AccountEntity> {

    public ThirdPartySignOnRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Both arguments must be Strings in this order. A null openId is stored as a null map
        // value.
        String openId = (String) args[0];
        String type = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("device", K.Value.DEVICE_VALUE);
        params.put("openId", openId);
        params.put("type", type);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.THIRD_PARTY_SIGN_ON;
    }
}
