/*
 * Runs the same registration step as the enterprise-info screen, but with a typed-in job title and
 * no administrative position. It validates the responsible person and the job title, requires a
 * picked department for type 3, and forwards the "register" RegisterEntity to RegisterActivity.
 * Only the department picker loads data, tagged with TAG so onStop can cancel it. The screen
 * finishes when Session broadcasts the exit-register action.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.entity.ItemEntity;
import com.brivilio.novelfull.entity.ItemSelectEntity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 用于注册的界面
 */
public class FillInRegisterInfoActivity extends BaseRegisterInfoActivity implements
        TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener, Observer {
    private static final String TAG = FillInRegisterInfoActivity.class
            .getSimpleName();

    private RegisterEntity mRegisterEntity;
    private NormalEditView mChartItem;
    private NormalEditView mDepartmentItem;
    private NormalEditView mJobTitelItem;

    /**
     * The checks stop at the first failure. validateUserName must return true, while a true result
     * from checkNotEmpty means the field is empty.
     */
    private void nextStep() {
        String responsiblePerson = mChartItem.getEditContent();
        String jobTitle = mJobTitelItem.getEditContent();
        if (!validateUserName(responsiblePerson, "请输入负责人！", "负责人")
                || checkNotEmpty(jobTitle, "请输入职称！")) {
            return;
        }

        if (mRegisterEntity.getType() == 3) {
            String department = mDepartmentItem.getTextContent();
            if (checkNotEmpty(department, "请选择科室！")) {
                return;
            } else {
                // The department name and id come from the entity the base class holds from the
                // dialog, and the displayed text only shows that a selection was made.
                mRegisterEntity.setDepartmentName(getDepartmentEntity().getName());
                mRegisterEntity.setDepartmentId(getDepartmentEntity().getId());
            }
        }

        mRegisterEntity.setRealName(responsiblePerson);
        // The typed job title text itself is stored as the job title id.
        mRegisterEntity.setJobTitleId(jobTitle);
        Bundle data = new Bundle();
        data.putParcelable("register", mRegisterEntity);
        openActivity(RegisterActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_register_info);
        Session.getInstance().addObserver(this);
        // The launching Intent must supply the entity under "register", and its type decides below
        // whether the department row appears.
        mRegisterEntity = getIntent().getParcelableExtra("register");

        ((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);

        mChartItem = (NormalEditView) findViewById(R.id.chart_item);
        mDepartmentItem = (NormalEditView) findViewById(R.id.department_item);
        mJobTitelItem = (NormalEditView) findViewById(R.id.job_title_item);

        mJobTitelItem.setOnClickListener(this);

        // 若注册类型为3，显示科室选项
        if (mRegisterEntity.getType() == 3) {
            mDepartmentItem.setVisibility(View.VISIBLE);
            // Department clicks reach onClick only when the type is 3.
            mDepartmentItem.setOnClickListener(this);
            findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }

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
    protected void onStop() {
        cancelRequests(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onDepartmentSelected(ItemEntity department) {
        mDepartmentItem.setTextContent(department.getName());
    }

    @Override
    protected void onJobTitleSelected(ItemSelectEntity jobTitle) {
        mJobTitelItem.setTextContent(jobTitle.getName());
    }

    @Override
    public void onClick(View v) {
        // Only the department row is handled here, so a tap on the job title row, which also uses
        // this listener, matches no case.
        switch (v.getId()) {
        case R.id.department_item:
            // With no cached list, the tap starts a load tagged with TAG. Otherwise the dialog
            // opens with the stored list.
            if (getDepartmentList() == null) {
                loadDepartments(TAG);
            } else {
                showDepartmentDialog(getDepartmentList());
            }
            break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast assumes each Session notification carries a SessionInfo, and only the
        // exit-register action is acted on.
        SessionInfo info = (SessionInfo) data;
        switch (info.getAction()) {
        case Session.ACTION_EXIT_REGISTER_ACTIVITYS:
            finish();
            break;
        }
    }

    /**
     * This screen has no administrative position field, so this callback has nothing to update.
     */
    @Override
    protected void onAdministrativeJobSelected(ItemSelectEntity administrativeJob) {
    }
}
