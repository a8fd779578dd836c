/*
 * Hosts a member-picking fragment inside root_layout and hands it the caller's "type" extra as its
 * "typeMember" argument. When the fragment reports a confirm, the chosen members go back to the
 * caller as an array extra "members" with RESULT_OK. An empty selection only shows a toast and
 * keeps the screen open. The back button just finishes, so the caller then gets Android's default
 * RESULT_CANCELED.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.List;

public class TaskSelectObjectByPersonActivity extends BaseActivity {


	private void initViews() {
		TopNavigationBar tnb = findViewById(R.id.top_navigation_bar);
		tnb.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {
			@Override
			public void onLeftBtnClicked() {
				finish();
			}
		});

		final TaskSelectObjectByMemberFragment memberFragment = new TaskSelectObjectByMemberFragment();
		Bundle bundle = new Bundle();
		// A missing "type" extra reaches the fragment as -1.
		bundle.putInt("typeMember", getIntent().getIntExtra("type", -1));
		memberFragment.setArguments(bundle);
		memberFragment.setOnMemberConfirmCallBack(new TaskSelectObjectByMemberFragment.OnMemberConfirmCallBack() {
			@Override
			public void ConfirmSelect() {
				List<MemberEntity> list = memberFragment.getSelectedMembers();
				// An empty confirm neither sets a result nor finishes, so the user must pick at
				// least one member or leave with the back button.
				if (list.size() == 0) {
					showToast(R.string.notice_please_select_member, false);
					return;
				}
				Intent intent = new Intent();
				if (list.size() > 0) {
					// The list is copied into a typed array so it travels as a single array extra.
					MemberEntity[] entitys = new MemberEntity[list.size()];
					for (int i = 0; i < list.size(); i++) {
						entitys[i] = list.get(i);
					}
					intent.putExtra("members", entitys);
				}
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// The fragment is added to the container rather than replacing anything, since the layout
		// starts with no fragment in root_layout.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.root_layout, memberFragment);
		ft.show(memberFragment).commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_select_object_by_person);
		initViews();
	}

}
