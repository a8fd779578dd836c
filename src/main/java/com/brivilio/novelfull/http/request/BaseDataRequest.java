/*
 * Loads an expert's base profile: the viewer's own uid goes as userId, and the expert's uid, the
 * first argument to postRequest, goes as checkUid. The data object of the reply is handed to
 * BaseDataEntity.parse.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.BaseDataEntity;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专家的基本资料，参数为专家的uid
 */
public class BaseDataRequest extends BaseRequest<BaseDataEntity> {

    public BaseDataRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        // Taken from postRequest's varargs and read only when Volley asks for the form, so a
        // missing argument fails then, not at postRequest.
        String doctorUid = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "doctorIndex");
        params.put("userId", App.getInstance().getUid());
        params.put("checkUid", doctorUid);
        return params;
    }

    @Override
    protected BaseDataEntity parseResponse(JSONObject data) {
        return BaseDataEntity.parse(data);
    }

    @Override
    protected String getUrl() {
        return HttpUrl.BASEDATAS;
    }
}
