/*
 * Asks the user centre for the current user's account info through BaseDataModel, sending the same
 * three parameters as AccountInfoRequest. BaseDataModel handles how the reply becomes an
 * AccountInfoEntity. getRequestParams does not read the constructor's args.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的账户信息
 */
public class AccountRequest extends BaseDataModel<AccountInfoEntity> {

    public AccountRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "info");
        params.put("userId", App.getInstance().getUid());
        // getAccount() is dereferenced, so a stored account is required.
        params.put("userType", App.getInstance().getAccount().getType());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.USER_CENTER;
    }
}
