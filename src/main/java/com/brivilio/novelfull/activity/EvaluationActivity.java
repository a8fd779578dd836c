/*
 * A screen where the user scores someone with stars and writes a comment. submit checks for a
 * non-zero whole-star score and non-empty text, then sends a PublishCommentEntity with
 * SendCommentRequest while a progress dialog shows. On success it asks Session to refresh the
 * evaluations and closes; on failure it shows the error message and stays open so the user can try
 * again.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.PublishCommentEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SendCommentRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 评价医生: a star score and a text for the doctor in the "dovtor_uid" extra. After it is sent the
 * doctor's evaluation list reloads (session action 13) and the screen closes.
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = EvaluationActivity.class.getSimpleName();

    /**
     * Sent as the comment's to_uid; null when the starting intent carried no such extra.
     */
    private String mDoctorUid;
    private RatingBar mRatingBar;
    private EditText mContentEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        mDoctorUid = getIntent().getStringExtra("dovtor_uid");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
        mContentEdt = (EditText) findViewById(R.id.content_edt);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            submit();
        }
    }

    private void submit() {
        // The cast truncates: a 3.5-star rating sends 3, and anything below one star becomes 0 and
        // is refused just below.
        int score = (int) mRatingBar.getRating();
        String content = getViewText(mContentEdt);
        if (score == 0) {
            showMessage("请先评分", false);
            return;
        }
        // A true result from checkNotEmpty stops the submit before any request is made.
        if (checkNotEmpty(content, "评价内容不能为空")) {
            return;
        }
        PublishCommentEntity entity = new PublishCommentEntity();
        entity.setTo_uid(mDoctorUid);
        entity.setScore(score);
        entity.setContent(content);
        // Both callbacks dismiss this dialog, so it closes whatever the outcome.
        showProgressDialog();
        new SendCommentRequest(TAG, entity).send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                showMessage("评价成功", false);
                // Called before finish, so the refresh is already requested when this screen
                // closes.
                Session.getInstance().refreshEvaluation();
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                showMessage(errorMsg, true);
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
