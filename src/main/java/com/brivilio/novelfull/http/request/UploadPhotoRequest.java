/*
 * Uploads a cover image as base64 to HttpUrl.UPLOAD_PHOTO, the path the avatar upload also uses.
 * It adds buy_cid and comment_type, taken from the VideoInfoEntity in args[0].
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传视频、课程或SOP的封面，参数依次为视频信息、图片的base64
 */
public class UploadPhotoRequest extends BaseDataModel<String> {

    public UploadPhotoRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // info must be non-null because its getters are called directly. A null info throws
        // NullPointerException.
        VideoInfoEntity info = (VideoInfoEntity) args[0];
        String base64 = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("buy_cid", info.getBuyCid());
        params.put("comment_type", info.getCommentType());
        params.put("uploadPhotoData", base64);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.UPLOAD_PHOTO;
    }
}
