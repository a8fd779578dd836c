/*
 * Asks payConfirm.php whether an item must be paid for. It sends the user's id and account type, a
 * fixed device value, a content type and the item id. The answer arrives through the BaseDataModel
 * base as a PaidEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.PaidEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断是否需要收费
 * 
 */
public class PaidRequest extends BaseDataModel<PaidEntity> {

    public PaidRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Order matters: args[0] is the content type sent as "comment_type", and args[1] is the id
        // sent as "buy_cid". Swapping them still passes the casts, since both are Strings.
        String commentType = (String) args[0];
        String videoId = (String) args[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("device", "3");
        params.put("comment_type", commentType);
        params.put("buy_cid", videoId);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/www/payConfirm.php";
    }

}
