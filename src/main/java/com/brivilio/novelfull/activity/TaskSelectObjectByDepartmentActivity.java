/*
 * Lets the user pick departments in a hosted fragment and returns them to the caller. onCreate
 * sets the layout, then initViews passes the intent's "type" and "department_data" to the
 * fragment. On confirm, the selection is returned as a "departments" array with RESULT_OK.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.List;

/**
 * <p/>
 * 按部门选择成员
 */
public class TaskSelectObjectByDepartmentActivity extends BaseActivity {


    private void initViews() {
        TopNavigationBar mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {

            @Override
            public void onLeftBtnClicked() {
                TaskSelectObjectByDepartmentActivity.this.finish();
            }
        });

        final TaskSelectObjectByDepartmentFragment fragment = new TaskSelectObjectByDepartmentFragment();
        Bundle bundle = new Bundle();
        // Becomes -1 when the caller gave no "type".
        bundle.putInt("typeMember", getIntent().getIntExtra("type", -1));
        bundle.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));
        fragment.setArguments(bundle);
        fragment.setOnConfirmCallBack(new TaskSelectObjectByDepartmentFragment.OnConfirmCallBack() {
            @Override
            public void onConfirmSelect() {
                Intent intent = new Intent();

                // With nothing selected the result is still RESULT_OK, but the intent has no
                // "departments" extra, so callers must allow for its absence.
                List<DepartmentEntity> selectList = fragment.getSelectedDepartment();
                if (selectList.size() > 0) {
                    // The list is copied into an array for the extra; three selected departments
                    // give an array of length 3.
                    DepartmentEntity[] options = new DepartmentEntity[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        options[i] = selectList.get(i);
                    }
                    intent.putExtra("departments", options);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_layout, fragment);
        // The fragment is added to root_layout and shown in a single transaction.
        transaction.show(fragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_select_object_by_department);

        initViews();
    }
}
