/*
 * Lets the user edit an agency charger's name and job title, sends both to the server, and returns
 * them to the caller on success. onCreate fills the two edit fields from intent extras. It reads
 * the job-title id from a different extra depending on whether the account is an enterprise or an
 * agency. onConfirmBtnClicked validates each field in turn and only then sends an
 * UpdateAgencyChargeRequest; on success it puts the new values into the result intent and closes
 * the screen. The two list loaders share mRequestCount with LoadingDialogDismiss, which hides the
 * progress dialog once that count reaches zero.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ItemEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.AdministrativeJobRequest;
import com.brivilio.novelfull.http.request.JobTitleRequest;
import com.brivilio.novelfull.http.request.UpdateAgencyChargeRequest;
import com.brivilio.novelfull.util.StringUtil;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

/**
 * 修改委托人activity
 */
public class ChangeAgencyChargeActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,View.OnClickListener{
    private static final String TAG = ChangeAgencyChargeActivity.class.getSimpleName();
    //未完成的请求计数
    private int mRequestCount = 1;
    /**
     * Ids received from the caller, used to pick the matching entry out of each loaded list.
     */
    private String mAdministrativeJobId;
    private String mJobTitleId;

    private NormalEditView header;
    private NormalEditView job_title;

    private RequestQueue mRequestQueue;

    //行政职务列表
    private ArrayList<ItemEntity> mAdministrativeJobList;
    //职称列表
    private ArrayList<ItemEntity> mJobTitleList;

    /**
     * The entries chosen from the loaded lists: the one whose id matches the caller's id, or else
     * the first entry in the list.
     */
    private ItemEntity mAdministrativeJobEntity;
    private ItemEntity mJobTitleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_agency_charge);

        AccountEntity accountEntity = App.getInstance().getAccount();
        // An enterprise account receives its job-title id under "job_title_id" and an agency
        // account under "position"; any other account leaves mJobTitleId null, so it never matches
        // a loaded entry.
        if (accountEntity.isEnterprise()){
            mJobTitleId = getIntent().getStringExtra("job_title_id");//用户身上传过来的
        }else if (accountEntity.isAgency()){
            mJobTitleId = getIntent().getStringExtra("position");//用户身上传过来的
        }
        mAdministrativeJobId = getIntent().getStringExtra("administrative_job_id");//用户身上传过来的

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        header = (NormalEditView) findViewById(R.id.header_item);
        job_title = (NormalEditView) findViewById(R.id.job_title_item);

        String charger_name = getIntent().getStringExtra("charger_name");
        // Prefills both fields with the caller's current values, so the user edits them instead of
        // retyping them.
        header.setEditContent(charger_name);

        String jobTitle = getIntent().getStringExtra("job_title");
        job_title.setEditContent(jobTitle);

        // The queue belongs to this activity and is stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate never reached the line that creates the
        // queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

        @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 点击提交按钮
     * @param view
     */
    public void onConfirmBtnClicked(View view) {
        // The name is checked before the job title, and the first field that fails shows its own
        // message and stops the submit.
        final String chargerName = header.getEditContent();
        if(!isInputValid(chargerName)) {
            return;
        }

        final String jobTitle = job_title.getEditContent();
        if(!isInputValidJob(jobTitle)) {
            return;
        }


        // The dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog();
        // Sends the field text exactly as entered; the checks above have already rejected empty
        // text, characters that StringUtil does not accept, and lengths outside 2 to 30.
        UpdateAgencyChargeRequest updateAgencyChargeRequest = new UpdateAgencyChargeRequest(TAG, chargerName,jobTitle);
        updateAgencyChargeRequest.send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                showMessage("修改失败!",true);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissProgressDialog();
                Intent intent = new Intent();
                // The caller reads the new name under "data" and the new title under "job_title".
                intent.putExtra("data", chargerName);
                intent.putExtra("job_title",jobTitle);
                setResult(RESULT_OK, intent);

                showMessage("修改成功!", true);
                finish();
            }
        });
    }

    /**
     * 委托人姓名填写内容校检
     * @param chargerName
     * @return
     */
    private boolean isInputValid(String chargerName) {
        // The rules run in order: empty, then characters, then length, and only the first failure
        // is reported. For example, a 31-character name made only of accepted characters gets the
        // length message. length() counts UTF-16 chars, so each common Chinese character counts as
        // one.
        if(TextUtils.isEmpty(chargerName)) {
            showMessage(getString(R.string.notice_charger_name_null), true);
            return false;
        }
        if(!StringUtil.isChineseOrLetter(chargerName)){
            showMessage(getString(R.string.notice_please_input_chinese_or_letter),true);
            return false;
        }
        if(chargerName.length() < 2 || chargerName.length() > 30) {
            showMessage(getString(R.string.notice_charger_name_length_is_between_2_and_30), true);
            return false;
        }
        return true;
    }
    /**
     * 职务填写内容校检
     * @param jobTitle
     * @return
     */
    private boolean isInputValidJob(String jobTitle) {
        // Applies the same three rules, in the same order, as the name check, with messages
        // specific to the job title.
        if(TextUtils.isEmpty(jobTitle)) {
            showMessage(getString(R.string.notice_job_name_null), true);
            return false;
        }
        if(!StringUtil.isChineseOrLetter(jobTitle)){
            showMessage(getString(R.string.notice_please_input_chinese_or_letter),true);
            return false;
        }
        if(jobTitle.length() < 2 || jobTitle.length() > 30) {
            showMessage(getString(R.string.notice_job_length_is_between_2_and_30), true);
            return false;
        }
        return true;
    }

    /**
     * 请求行政职务
     */
    private void requestAdministrativeJob() {
        // Shows the dialog for this load; LoadingDialogDismiss hides it only once mRequestCount
        // reaches zero.
        showProgressDialog();

        AdministrativeJobRequest administrativeJobRequest = new AdministrativeJobRequest(TAG);
        administrativeJobRequest.send(new BaseDataModel.RequestCallback<DataList<ItemEntity>>() {
            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogDismiss();
                showMessage(errorMsg, true);
            }

            @Override
            public void onSuccess(DataList<ItemEntity> responseEntity) {
                LoadingDialogDismiss();
                mAdministrativeJobList = responseEntity.getList();

                // equals is called on item.getId(), so every loaded entry needs a non-null id; a
                // null mAdministrativeJobId simply never matches.
                for(ItemEntity item : mAdministrativeJobList) {
                    if(item.getId().equals(mAdministrativeJobId)) {
                        mAdministrativeJobEntity = item;
                        break;
                    }
                }
                // When nothing matches, the code falls back to the first entry, and get(0) needs
                // the list to hold at least one item.
                if(mAdministrativeJobEntity == null) {
                    mAdministrativeJobEntity = mAdministrativeJobList.get(0);
                }
            }
        });
    }
    /**
     * 请求职称
     */
    private void requestJobTitle() {
        showProgressDialog();

        JobTitleRequest jobTitleRequest = new JobTitleRequest(TAG);
        jobTitleRequest.send(new BaseDataModel.RequestCallback<DataList<ItemEntity>>() {
            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogDismiss();
                showMessage(errorMsg, true);
            }

            @Override
            public void onSuccess(DataList<ItemEntity> responseEntity) {
                LoadingDialogDismiss();
                mJobTitleList = responseEntity.getList();

                // Uses the same lookup as for administrative jobs, keyed by mJobTitleId, with the
                // same first-entry fallback.
                for(ItemEntity item : mJobTitleList) {
                    if(item.getId().equals(mJobTitleId)) {
                        mJobTitleEntity = item;
                        break;
                    }
                }
                if(mJobTitleEntity == null) {
                    mJobTitleEntity = mJobTitleList.get(0);
                }
                Log.i("info","mJobTitleEntity.getName():"+mJobTitleEntity.getName());
                // Writes the chosen title's name into the job-title field, replacing the text that
                // was set from the intent.
                job_title.setEditContent(mJobTitleEntity.getName());
            }
        });
    }

    /**
     * 每当一个请求返回时，需要调用这个函数将计数器减1，计数器为0时隐藏数据加载对话框
     */
    private void LoadingDialogDismiss() {
        // Uses a pre-decrement. With a count of 2, the first reply leaves 1 and the dialog stays
        // up; the second reply reaches 0 and hides it.
        if(--mRequestCount == 0) {
            dismissProgressDialog();
        }
    }
}
