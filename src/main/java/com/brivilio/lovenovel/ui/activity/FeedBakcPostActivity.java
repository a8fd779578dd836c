/*
 * The layout comes from initContentView and the title is set in initView; onClick sends the back
 * button to finish and the submit button to submit. submit rejects empty text with an error toast
 * before any request is made. Only a reply passed to initInfo shows the success toast, while an
 * error reply leaves the screen open.
 */
package com.brivilio.lovenovel.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.utils.MyToash;
import com.brivilio.lovenovel.ui.view.GridViewForScrollView;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

/**
 * 意见反馈: sends the text and the contact number typed (/user/post-feedback) and closes on success.
 */
public class FeedBakcPostActivity extends BaseActivityComic {
    TextView publicSnsTopbarRightTv;
    RelativeLayout publicSnsTopbarRightOther;
    TextView fragmentComicinfoMuluXu;
    ImageView fragmentComicinfoMuluXuImg;
    RelativeLayout fragmentComicinfoMuluLayout;
    LinearLayout publicSnsTopbarRight;
    ImageView publicSnsTopbarBackImg;
    RelativeLayout publicSnsTopbarBack;
    TextView publicSnsTopbarTitle;
    RelativeLayout publicSnsTopbarLayout;
    EditText activityFeedbackContent;
    GridViewForScrollView activityFeedbackPhoto;
    EditText activityEditPhotoNumber;
    TextView activitySubmit;
    RelativeLayout activityFeedBackSubmit;
    TextView activity_feedback_percentage;

    @Override
    public int initContentView() {
        return R.layout.activity_feedback_post;
    }

    @Override
    public void initView() {
        // Skipped when the title view is absent, leaving the layout's own text.
        if (publicSnsTopbarTitle != null) {
            publicSnsTopbarTitle.setText(LanguageUtil.getString(this, R.string.FeedBackActivity_title));
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Ignores the reply body; any reply delivered here counts as success.
     */
    @Override
    public void initInfo(String json) {
        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.FeedBackActivity_success));
        finish();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.public_sns_topbar_back) {
            finish();
        } else if (id == R.id.activity_feed_back_submit) {
            submit();
        }
    }

    private void submit() {
        String content = activityFeedbackContent.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here, so no request is sent.
        if (TextUtils.isEmpty(content)) {
            MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.FeedBackActivity_content_empty));
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("content", content);
        // The contact number is optional: an empty string is sent as is.
        params.putExtraParams("mobile", activityEditPhotoNumber.getText().toString().trim());
        // Posts to /user/post-feedback; the JSON carries token, language, content and mobile.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/post-feedback", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public int onErrorResponse(String error) {
                // Returns 0 and shows nothing, so after a failed request the typed text stays for
                // another try.
                return 0;
            }
        });
    }
}
