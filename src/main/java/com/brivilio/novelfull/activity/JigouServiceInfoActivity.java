/*
 * Shows one agency's profile and its service list, fetched by the id passed in the launching
 * intent's "agencyId" extra. onCreate inflates the layout, binds the views and starts
 * requestServiceInfo. On success the response is kept in entity, and updateView pushes the avatar,
 * title, service count and list into the views. The local "APPLY_SERVICE_SUCCESS" broadcast runs
 * the same fetch again, so the screen refreshes after a service application.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.JigouServiceAdapter;
import com.brivilio.novelfull.entity.MemberInfoQiyeEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MemberInfoCompanyRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JigouServiceInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
  private static final String TAG = "JigouServiceInfoActivity";
  private String agencyId;

  private RequestQueue mRequestQueue;
  private ImageLoader mImageLoader;

  private ImageView pic;
  private TopNavigationBar mBar;
  private TextView numLabel;
  private ListView listView;

  private JigouServiceAdapter adapter;

  private MemberInfoQiyeEntity entity;
  
  @Override
  protected void handleBroadcast(Context context, Intent intent) {
    super.handleBroadcast(context, intent);
    // Refetches with the id saved in onCreate, so the list and count include a newly applied
    // service.
    if ("local.APPLY_SERVICE_SUCCESS_ACTION".equals(intent.getAction())) {
      requestServiceInfo(agencyId);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("agencyId")) {
      agencyId = bundle.getString("agencyId");
    }

    // Without an id the method returns before setContentView, leaving no layout, no request queue
    // and no bound views; the null check in onDestroy covers this case.
    if (agencyId == null) {
      return;
    }
    setContentView(R.layout.activity_jigou_service_info);

    mRequestQueue = Volley.newRequestQueue(this);
    mImageLoader = ImageLoaderUtils.createImageLoader(this);
    pic = (ImageView) findViewById(R.id.pic);
    mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
    mBar.setLeftBtnOnClickedListener(this);
    numLabel = (TextView) findViewById(R.id.numLabel);
    listView = (ListView) findViewById(R.id.listView);

    requestServiceInfo(agencyId);
    // Passes the same action string that handleBroadcast tests for.
    onMessageReceived("local.APPLY_SERVICE_SUCCESS_ACTION");
  }

  private void requestServiceInfo(String agencyId) {
    showProgressDialog();
    PostRequest entityRequest = new MemberInfoCompanyRequest(this, TAG)
      .postRequest(new BaseRequest.IResponseListener<MemberInfoQiyeEntity>() {

        // The dialog is dismissed on both paths; on failure entity keeps its previous value and
        // the views stay as they were.
        @Override
        public void onFailed(String error) {
          dismissProgressDialog();
        }

        @Override
        public void onSucceed(MemberInfoQiyeEntity response) {
          dismissProgressDialog();
          entity = response;
          updateView();
        }
      }, agencyId);
    mRequestQueue.add(entityRequest);
  }

  private void updateView() {
    if (entity != null) {
      mImageLoader.displayImage(entity.avatar, pic);
      mBar.setTitle(entity.realname);
      // The count is the list size, e.g. three services show "3". A fresh adapter replaces any
      // earlier one on each refresh.
      numLabel.setText(entity.jigouServiceList.size() + "");

      adapter = new JigouServiceAdapter(this, entity.jigouServiceList);
      listView.setAdapter(adapter);
    }
  }

  @Override
  public void onLeftBtnClicked() {
    finish();
  }

  @Override
  protected void onDestroy() {
    // Stays null when onCreate returned early because agencyId was missing.
    if (mRequestQueue != null) {
      mRequestQueue.stop();
    }
    super.onDestroy();
  }
}
