/*
 * Lets the user pick members in a hosted fragment that is always opened in TYPE_MEMBER mode. On
 * confirm, at least one member must be selected; the selection is copied into a "members" array,
 * set as the RESULT_OK result, and the activity finishes. The back button finishes without setting
 * a result.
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

/**
 * <p/>
 * 按会员选择成员
 */
public class TaskSelectObjectByMemberActivity extends BaseActivity {

    private OnhideInputCallBack hideCallBack;

    private void initViews() {

        final TaskSelectObjectByMemberFragment fragment = new TaskSelectObjectByMemberFragment();
        Bundle bundle = new Bundle();
        // The mode is fixed here and not read from the intent.
        bundle.putInt("typeMember", TaskSelectObjectByMemberFragment.Request.TYPE_MEMBER);
        fragment.setArguments(bundle);
        fragment.setOnMemberConfirmCallBack(new TaskSelectObjectByMemberFragment.OnMemberConfirmCallBack() {
            @Override
            public void ConfirmSelect() {
                List<MemberEntity> selectList = fragment.getSelectedMembers();

                // An empty selection only shows a toast; the screen stays open and no result is
                // set.
                if (selectList.size() == 0) {
                    showToast(R.string.notice_please_select_member, false);
                    return;
                }

                Intent intent = new Intent();

                if (selectList.size() > 0) {
                    // Copied into an array for the extra; two selected members give an array of
                    // length 2.
                    MemberEntity[] options = new MemberEntity[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        options[i] = selectList.get(i);
                    }
                    intent.putExtra("members", options);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        TopNavigationBar mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {

            @Override
            public void onLeftBtnClicked() {
                TaskSelectObjectByMemberActivity.this.finish();
            }
        });

        // Added after the callbacks are attached, so the fragment never exists without its confirm
        // handler.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_layout, fragment);
        transaction.show(fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_select_object_by_member);

        initViews();
    }

    public void setOnhideInputCallBack(OnhideInputCallBack hideCallBack) {
        this.hideCallBack = hideCallBack;
    }

    public interface OnhideInputCallBack {
        public void hideInput();
    }
}
