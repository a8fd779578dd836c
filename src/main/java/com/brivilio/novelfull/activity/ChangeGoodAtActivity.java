/*
 * Edits the user's "good at" text. The field is prefilled from the "good_at" extra and shows a
 * live character count. The positive button sends the trimmed text in a ChangeGoodAtRequest. On
 * success the new text goes back to the caller under "data" and the screen closes; on failure the
 * server's message is shown and the screen stays open.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.ChangeGoodAtRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 修改擅长activity
 */
public class ChangeGoodAtActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickedListener {

    private final String TAG = ChangeGoodAtActivity.class.getSimpleName();

    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;
    private EditText mGoodAtET;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_good_at);

        mRequestQueue = Volley.newRequestQueue(this);

        initViews();
    }

    private void initViews() {

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        // Declared final so the anonymous watcher below can update it.
        final TextView currentCountTv = (TextView) findViewById(R.id.current_count_tv);
        mGoodAtET = (EditText) findViewById(R.id.good_at_edt);
        mGoodAtET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every char of the current text, spaces included, because the trim only
                // happens on submit; "  ab " shows 5 but sends "ab".
                currentCountTv.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Intent intent = getIntent();
        String goodAt = intent.getStringExtra("good_at");
        // setText fires the watcher, so the counter shows the prefilled length straight away.
        mGoodAtET.setText(goodAt);

        // Puts the cursor after the prefilled text; the length is read after setText, so the index
        // is always in range, and it is 0 when the extra is absent.
        final int lastIndex = mGoodAtET.length();
        mGoodAtET.setSelection(lastIndex);

        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:

                String originalText = mGoodAtET.getText().toString();

                // Drops leading and trailing spaces before the text is sent.
                updateGoodAt(originalText.trim());
                break;

        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    private void updateGoodAt(final String goodAt) {
        ChangeGoodAtRequest changeGoodAtRequest = new ChangeGoodAtRequest(TAG, goodAt);
        changeGoodAtRequest.send(new BaseDataModel.RequestCallback<String>() {

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                showMessage(getResources().getString(R.string.notice_update_good_at_success), true);

                Intent intent = new Intent();
                // The caller receives exactly the trimmed text that was sent.
                intent.putExtra("data", goodAt);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();

                showMessage(errorMsg, true);
            }
        });
    }
}
