/*
 * Names the message endpoint for a String-typed request.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.http.BaseDataModel;

import java.util.Map;

public class ReplyMsgRequest extends BaseDataModel<String> {

    public ReplyMsgRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected String getRequestPath() {
        return "http://www.portal.example/app/android/message.php";
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Returns null instead of a map, and nothing is read from args.
        return null;
    }
}
