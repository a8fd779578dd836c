/*
 * Builds the form for submitting answers to an in-video paper, posted to HttpUrl.SUBMIT_ANSWER. It
 * sends no action or userType field, only the user id taken from the account.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交视频中试卷的答案，参数依次为章节id、试卷id、题目id（逗号分隔）、答案（逗号分隔，与题目id对应）、答题用时（秒）
 */
public class SubmitAnswerRequest extends BaseDataModel<String> {

    public SubmitAnswerRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        // String.valueOf accepts any type for the ids and the time, so 42 becomes "42" and null
        // becomes "null". itemIds and answers must already be Strings and pair by position, for
        // example "7,9" with "A,C".
        params.put("chapterId", String.valueOf(args[0]));
        params.put("paperId", String.valueOf(args[1]));
        params.put("itemIds", (String) args[2]);
        params.put("answers", (String) args[3]);
        params.put("joinTimes", String.valueOf(args[4]));
        return params;
    }

    @Override
    protected String getRequestPath() {
        return HttpUrl.SUBMIT_ANSWER;
    }
}
