/*
 * Collects the responsible person, job title, administrative position and, for registration type
 * 3, a department, then forwards the RegisterEntity received under the "register" extra to
 * RegisterActivity. The pickers load their option lists through the base class, tagged with TAG so
 * that onStop can cancel them. The selection callbacks only update the visible text, while
 * nextStep reads ids from the entities the base class stores. The activity observes the shared
 * Session from onCreate to onDestroy and finishes when the exit-register action is broadcast.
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
public class FillInRegisterEnterpriseInfoActivity extends BaseRegisterInfoActivity implements
        TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener, Observer {
    private static final String TAG = FillInRegisterEnterpriseInfoActivity.class
            .getSimpleName();

    private RegisterEntity mRegisterEntity;
    private NormalEditView mChartItem;
    private NormalEditView mDepartmentItem;
    private NormalEditView mJobTitelItem;
    private NormalEditView mAdministrativeJobItem;

    /**
     * The checks run left to right and stop at the first failure. validateUserName must return
     * true, while a true result from checkNotEmpty means the field is empty and ends the step.
     */
    private void nextStep() {
        String responsiblePerson = mChartItem.getEditContent();
        String jobTitle = mJobTitelItem.getTextContent();
        String administrativePosition = mAdministrativeJobItem.getTextContent();
        if (!validateUserName(responsiblePerson, "请输入负责人！", "负责人")
                || checkNotEmpty(jobTitle, "请选择职称！")
                || checkNotEmpty(administrativePosition, "请选择行政职位")) {
            return;
        }

        if (mRegisterEntity.getType() == 3) {
            String department = mDepartmentItem.getTextContent();
            if (checkNotEmpty(department, "请选择科室！")) {
                return;
            } else {
                // The name and id come from the entity picked in the department dialog, not from
                // the displayed text, so the text check above only confirms that a pick was made.
                mRegisterEntity.setDepartmentName(getDepartmentEntity().getName());
                mRegisterEntity.setDepartmentId(getDepartmentEntity().getId());
            }
        }

        mRegisterEntity.setRealName(responsiblePerson);
        // The job title and administrative position are stored as ids of the entities picked in
        // their dialogs.
        mRegisterEntity.setJobTitleId(getJobTitleEntity().getId());
        mRegisterEntity.setAdministrationPosition(getAdministrativeJobEntity().getId());
        Bundle data = new Bundle();
        // The next screen receives the entity under the same "register" key this screen was
        // started with.
        data.putParcelable("register", mRegisterEntity);
        openActivity(RegisterActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_register_enterprise_info);
        Session.getInstance().addObserver(this);
        // The launching Intent must supply a RegisterEntity under "register", because its type is
        // read just below and again in nextStep.
        mRegisterEntity = getIntent().getParcelableExtra("register");

        ((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);

        mChartItem = (NormalEditView) findViewById(R.id.chart_item);
        mDepartmentItem = (NormalEditView) findViewById(R.id.department_item);
        mJobTitelItem = (NormalEditView) findViewById(R.id.job_title_item);
        mAdministrativeJobItem = (NormalEditView) findViewById(R.id.administrative_job_item);

        mJobTitelItem.setOnClickListener(this);
        mAdministrativeJobItem.setOnClickListener(this);

        // 若注册类型为3，显示科室选项
        if (mRegisterEntity.getType() == 3) {
            mDepartmentItem.setVisibility(View.VISIBLE);
            // The department click listener is attached only here, so the department case in
            // onClick can fire only for type 3.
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
        // Cancels requests queued under this TAG, which is the same tag the load calls in onClick
        // pass.
        cancelRequests(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onAdministrativeJobSelected(ItemSelectEntity administrativeJob) {
        // Each selection callback only sets the display text that nextStep later checks for
        // emptiness.
        mAdministrativeJobItem.setTextContent(administrativeJob.getName());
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
        switch (v.getId()) {
        case R.id.job_title_item:
            // On the first tap there is no cached list, so a load is started. Once the base class
            // holds a list, the dialog opens with it.
            if (getJobTitleList() == null) {
                loadJobTitles(TAG);
            } else {
                showJobTitleDialog(getJobTitleList());
            }
            break;
        case R.id.department_item:
            if (getDepartmentList() == null) {
                loadDepartments(TAG);
            } else {
                showDepartmentDialog(getDepartmentList());
            }
            break;
        case R.id.administrative_job_item:
            if (getAdministrativeJobList() == null) {
                loadAdministrativeJobs(TAG);
            } else {
                showAdministrativeJobDialog(getAdministrativeJobList());
            }
            break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast assumes each Session notification carries a SessionInfo. Any action other than
        // exit-register is ignored.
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
