/*
 * Collects the real name, nickname and domain and writes them into the RegisterEntity received
 * under "register". It then asks the server through RegisterTestRequest whether the domain is
 * still free before moving on. A progress dialog covers the request and is dismissed in both
 * outcomes: success forwards the entity to RegisterActivity, and failure shows the returned
 * message. The screen finishes when Session broadcasts the exit-register action.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.RegisterTestRequest;
import com.brivilio.novelfull.widget.EditView;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 用于注册的界面
 */
public class FillInRegisterPersonalInfoActivity extends BaseActivity implements
        TopNavigationBar.OnLeftBtnClickedListener, Observer {
    private static final String TAG = FillInRegisterPersonalInfoActivity.class
            .getSimpleName();
    private RequestQueue mRequestQueue;
    private NormalEditView mNameItem;
    private NormalEditView mWebsiteNameItem;
    private EditView mDomainItem;

    private RegisterEntity mRegisterEntity;

    private void nextStep() {
        String name = mNameItem.getEditContent();
        String websiteName = mWebsiteNameItem.getEditContent();
        String domain = mDomainItem.getEditContent().toString();
        // The three validators run in order, and the first false result ends the step before any
        // field is written.
        if (!validateUserName(name, "请输入姓名！", "姓名") || !validateUserName(websiteName, "请输入昵称！", "昵称")
                || !validateDomain(domain, "请输入域名")) {
            return;
        }

        // The fields are written before the availability check, so a failed check leaves them set
        // until the next attempt overwrites them.
        mRegisterEntity.setRealName(name);
        mRegisterEntity.setWebsiteName(websiteName);
        mRegisterEntity.setDomain(domain);

        // 进行异步请求，测试域名是否可用（是否已注册）
        showProgressDialog();
        // The request is labelled with TAG and checks the domain that was just validated.
        RegisterTestRequest request = new RegisterTestRequest(TAG, domain);
        request.send(new BaseDataModel.RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Bundle bundle = new Bundle();
                // The entity travels under the same "register" key this screen was started with.
                bundle.putParcelable("register", mRegisterEntity);
                openActivity(RegisterActivity.class, bundle);
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_register_personal_info);
        Session.getInstance().addObserver(this);
        // The launching Intent must supply the entity under "register", because nextStep writes
        // the entered values into it.
        mRegisterEntity = getIntent().getParcelableExtra("register");

        mNameItem = (NormalEditView) findViewById(R.id.real_name_item);
        mWebsiteNameItem = (NormalEditView) findViewById(R.id.website_name_item);
        mDomainItem = (EditView) findViewById(R.id.domain_item);

        ((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);

        // This queue is created here and stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        SessionInfo info = (SessionInfo) data;
        switch (info.getAction()) {
        case Session.ACTION_EXIT_REGISTER_ACTIVITYS:
            finish();
            break;
        default:
            break;
        }
    }
}
