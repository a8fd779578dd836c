/*
 * Asks index.php for the signed-in user's latest tips, sending the fixed "tips" action with the
 * user's id and account type. It reads no constructor arguments, and the BaseDataModel base is
 * typed to yield a NewMsgEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 最新消息
 */
public class NewRequest extends BaseDataModel<NewMsgEntity> {

    public NewRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "tips");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/index.php";
    }

}
