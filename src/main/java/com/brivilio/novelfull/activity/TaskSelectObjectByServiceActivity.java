/*
 * Hosts a department-picking fragment, passing it the fixed member type and the "department_data"
 * list the caller sent. On confirm, any selected departments go back as an array extra
 * "departments" with RESULT_OK. Unlike the member picker, an empty selection is still accepted:
 * the result is RESULT_OK with an intent that has no "departments" extra, so callers must treat
 * that extra as optional. The back button finishes without setting a result.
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

import java.util.ArrayList;
import java.util.List;

public class TaskSelectObjectByServiceActivity extends BaseActivity {

	private void initViews() {
		TopNavigationBar tnb = findViewById(R.id.top_navigation_bar);
		tnb.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {
			@Override
			public void onLeftBtnClicked() {
				finish();
			}
		});

		final TaskSelectObjectByDepartmentFragment departmentFragment = new TaskSelectObjectByDepartmentFragment();
		Bundle bundle = new Bundle();
		// The type is fixed here rather than read from the calling intent.
		bundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.Request.TYPE_MEMBER);
		// The list is forwarded unchanged. If the caller sent no "department_data", the intent
		// returns null and the fragment receives a null list under that key.
		ArrayList<DepartmentEntity> dataList = getIntent().getParcelableArrayListExtra("department_data");
		bundle.putParcelableArrayList("department_data", dataList);
		departmentFragment.setArguments(bundle);
		departmentFragment.setOnConfirmCallBack(new TaskSelectObjectByDepartmentFragment.OnConfirmCallBack() {
			@Override
			public void onConfirmSelect() {
				Intent intent = new Intent();
				List<DepartmentEntity> list = departmentFragment.getSelectedDepartment();
				// With nothing selected the array is skipped, and the empty intent still goes back
				// as RESULT_OK below.
				if (list.size() > 0) {
					DepartmentEntity[] entitys = new DepartmentEntity[list.size()];
					for (int i = 0; i < list.size(); i++) {
						entitys[i] = list.get(i);
					}
					intent.putExtra("departments", entitys);
				}
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.root_layout, departmentFragment);
		ft.show(departmentFragment).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_select_object_by_service);
		initViews();
	}
}
