/*
 * Displays the details of one bill, fetched by the "order_id" extra. onCreate finds the views and
 * then calls requestDetail. On success, setView fills in the avatar, the course image, the texts
 * and the three transaction rows from the returned BillEntity. On failure, only a message is
 * shown.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.BillEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.BillDetailRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BillDetailActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    /**
     * Passed to BillDetailRequest as its request tag.
     */
    private static final String TAG =BillDetailActivity.class.getSimpleName();

    /**
     * Replaced by the "order_id" extra in onCreate. getStringExtra gives null when the extra is
     * missing.
     */
    private String mOrderId = "";

    private ImageView mAvatarIm;
    private ImageView mCourseIm;
    private TextView mNameTv;
    private TextView mMoneyTv;
    private TextView mTitleTv;
    private TextView mIntroTv;
    private NormalEditView mTransactionInfoTv;
    private NormalEditView mTransactionTimeTv;
    private NormalEditView mTransactionNumTv;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);

        mOrderId = getIntent().getStringExtra("order_id");
        // Created before requestDetail, since setView uses it as soon as the data arrives.
        mImageLoader = ImageLoaderUtils.createImageLoader(this);

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        mAvatarIm = (ImageView) findViewById(R.id.avatar_im);
        mCourseIm = (ImageView) findViewById(R.id.course_im);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mMoneyTv = (TextView) findViewById(R.id.personal_money_text);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mIntroTv = (TextView) findViewById(R.id.intro_tv);
        mTransactionInfoTv = (NormalEditView) findViewById(R.id.transaction_info_tv);
        mTransactionTimeTv = (NormalEditView) findViewById(R.id.transaction_time_tv);
        mTransactionNumTv = (NormalEditView) findViewById(R.id.transaction_num_tv);

        // Created here and stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);

        // Sent last, so every view field is set before onSuccess can call setView.
        requestDetail();
    }

    private void requestDetail() {
        // Both callbacks dismiss this dialog, so it closes on success and on failure alike.
        showProgressDialog();
        BillDetailRequest request = new BillDetailRequest(TAG, mOrderId);
        request.send(new BaseDataModel.RequestCallback<BillEntity>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(BillEntity entity) {
                dismissProgressDialog();
                setView(entity);
            }
        });
    }

    private void setView(final BillEntity entity) {
        // The avatar gets options built with default_avatar, while the course image uses the
        // default options.
        mImageLoader.displayImage(entity.getAvatarUrl(), mAvatarIm, ImageLoaderUtils.getDisplayImageOptions(R.drawable.default_avatar));
        mImageLoader.displayImage(entity.getPicUrl(), mCourseIm, ImageLoaderUtils.getDisplayImageOptions());
        mNameTv.setText(entity.getUserName());
        mMoneyTv.setText(entity.getMoney());
        mTitleTv.setText(entity.getTitle());
        mIntroTv.setText(entity.getIntro());
        mTransactionInfoTv.setTextContent(entity.getIntro());
        mTransactionTimeTv.setTextContent(entity.getPayTime());
        mTransactionNumTv.setTextContent(entity.getOrderId());
    }

    @Override
    protected void onDestroy() {
        mRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * The left navigation button closes the screen.
     */
    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
