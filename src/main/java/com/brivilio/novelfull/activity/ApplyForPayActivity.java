/*
 * Shows the signed-in user and an item to be bought, and sends a request asking for it to be paid
 * for, with an optional message. initViews reads the item from the applyForPayEntity extra, fills
 * in the user and item views, and stamps the current time. The apply button calls
 * sendApplyForPayRequest, which sends the item's id, type and name along with the trimmed message.
 * On success it broadcasts local.APPLY_FOR_PAY_SUCCESS_ACTION and closes the screen.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.ApplyForPayEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.ApplyBuyRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.DateUtil;
import com.brivilio.novelfull.util.NetworkUtil;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ApplyForPayActivity extends BaseActivity implements View.OnClickListener,
        TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = ApplyForPayActivity.class.getSimpleName();
    private RequestQueue mRequestQueue;
    private ApplyForPayEntity mApplyForPayEntity;
    private EditText mPayMsgET;

    private void initViews() {
        ImageView avatarIM = (ImageView) findViewById(R.id.avatar_im);
        TextView nameTV = (TextView) findViewById(R.id.name_tv);
        TextView moneyTV = (TextView) findViewById(R.id.personal_money_text);
        TextView titleTV = (TextView) findViewById(R.id.title_test);
        ImageView courseIM = (ImageView) findViewById(R.id.course_im);
        TextView introTV = (TextView) findViewById(R.id.intro_tv);
        mPayMsgET = (EditText) findViewById(R.id.pay_msg_et);
        TextView payTimeTV = (TextView) findViewById(R.id.pay_time_tv);
        findViewById(R.id.applyBtn).setOnClickListener(this);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        // This extra must be present: its getters are called just below, and
        // sendApplyForPayRequest reads the same field later.
        mApplyForPayEntity = getIntent().getParcelableExtra("applyForPayEntity");
        AccountEntity account = App.getInstance().getAccount();
        ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(this);
        imageLoader.displayImage(account.getIcon(), avatarIM);
        imageLoader.displayImage(mApplyForPayEntity.getGoodsUrl(), courseIM);
        nameTV.setText(account.getName());
        // The amount is prefixed with '+', so a money of 30 shows "+30".
        moneyTV.setText("+" + mApplyForPayEntity.getMoney());
        titleTV.setText(mApplyForPayEntity.getGoodsName());
        introTV.setText(mApplyForPayEntity.getDescription());
        // The time shown is when the screen was built, not when the request is sent.
        payTimeTV.setText(DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    private void sendApplyForPayRequest() {
        showProgressDialog();
        // goodsType is converted with String.valueOf, and the message is trimmed, so input made
        // only of spaces is sent as an empty string.
        new ApplyBuyRequest(TAG, mApplyForPayEntity.getGoodsId(), String.valueOf(mApplyForPayEntity.getGoodsType()),
                mApplyForPayEntity.getGoodsName(), mPayMsgET.getText().toString().trim())
                .send(new BaseDataModel.RequestCallback<String>() {

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                // The server's message is not shown here. The toast depends only on whether a
                // network is available when the failure arrives, so any failure while online is
                // reported as a server error.
                if (!NetworkUtil.networkAvailable(ApplyForPayActivity.this)) {
                    showToast(R.string.error_network_unavailable, false);
                } else {
                    showToast(R.string.error_server_down, false);
                }
            }

            @Override
            public void onSuccess(String object) {
                dismissProgressDialog();
                showToast(R.string.notice_apply_for_pay_success, false);
                // Listeners for this local action are notified before the screen finishes.
                LocalBroadcastManager.getInstance(ApplyForPayActivity.this)
                        .sendBroadcast(new Intent("local.APPLY_FOR_PAY_SUCCESS_ACTION"));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.applyBtn:
            sendApplyForPayRequest();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_pay);
        mRequestQueue = Volley.newRequestQueue(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
