/*
 * Uploads the user's avatar as base64 to HttpUrl.UPLOAD_PHOTO through the BaseRequest flow.
 * getParams builds the form with the user id and user type, and parseResponse supplies the result.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传头像，参数为图片的base64
 */
public class UpdateAvatarRequest extends BaseRequest<String> {

    public UpdateAvatarRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        String base64 = (String) args[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("uploadPhotoData", base64);
        return params;
    }

    @Override
    protected String parseResponse(JSONObject data) {
        return getContext().getString(R.string.notice_change_success);
    }

    @Override
    protected String getUrl() {
        return HttpUrl.UPLOAD_PHOTO;
    }
}
