/*
 * Asks the update-check path for the latest version information, which is parsed as
 * UpdateInfoEntity. Its only parameter is the device value constant.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.UpdateInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.http.K;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本
 */
public class CheckUpdateRequest extends BaseDataModel<UpdateInfoEntity> {

    public CheckUpdateRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // No args and no App values are read, so this request does not depend on the current
        // account.
        Map<String, String> params = new HashMap<String, String>();
        params.put("device", K.Value.DEVICE_VALUE);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.CHECK_UPDATE;
    }
}
