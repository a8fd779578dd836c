/*
 * Shows departments, or services, as an expandable three-level tree flattened into one list and
 * returns the checked entries to the caller. onCreate reads the preselection and the type from the
 * intent, then loads either department or service data; the department load also marks entries
 * matching the preselection as checked before the adapter is built. Tapping a row that has
 * children inserts its direct children right after it, or removes every deeper row below it,
 * editing the adapter's list in place. Confirming returns ids, parent ids, names and a pager value
 * telling the caller which kind was chosen.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.SelectDepartmentAdapter;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.DepartmentsEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.GetDepartmentRequest;
import com.brivilio.novelfull.http.request.GetServiceRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class SelectDepartmentActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener, AdapterView.OnItemClickListener {
    public static final int DEPARTMENT = 1;// 部门
    public static final int SERVICE = 2; // 服务
    private static final String TAG = SelectDepartmentActivity.class.getSimpleName();

    private SelectDepartmentAdapter mAdapter;

    private RequestQueue mRequestQueue;
    /**
     * DEPARTMENT selects the department request; any other value, including the default 0, is
     * treated as a service selection.
     */
    private int type;
    /**
     * Preselected departments passed in under "list"; null when that extra is absent, in which
     * case nothing is pre-checked.
     */
    private ArrayList<DepartmentEntity> entities;
    /**
     * Set only when a load succeeds; addDepartment reads its per-level lists, and rows can only be
     * tapped once initListView has run after that assignment.
     */
    private DepartmentsEntity mDepartmentsData;

    /**
     * Inserts the direct children of the row at index, taken from the next level's list in that
     * list's order, into consecutive slots after it. Example: expanding a level-1 row at index 3
     * whose id is 7 inserts each level-2 entry with parent id 7 at 4, 5 and so on, pushing later
     * rows down. Grandchildren appear only when each child is expanded in turn.
     */
    private void addDepartment(ArrayList<SelectReceiverEntity> data, int index, int parentId, int level) {
        MyLog.i("parentId = " + parentId + ", position = " + index);
        int offset = 1;
        ArrayList<SelectReceiverEntity> list = mDepartmentsData.getData(level + 1);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SelectReceiverEntity department = list.get(i);
            if (department.getParentId() == parentId) {
                data.add(index + offset, department);
                offset++;
            }
        }
    }

    /**
     * Removes every row after index that is deeper than level, stopping at the first row at the
     * same or a higher level. Example: collapsing a level-1 row at index 2 with rows 3 (level 2),
     * 4 (level 3) and 5 (level 1) removes rows 3 and 4 and keeps row 5.
     */
    private void deleteDepartment(ArrayList<SelectReceiverEntity> data, int index, int level) {
        ArrayList<SelectReceiverEntity> delList = new ArrayList<>();
        int size = data.size();
        for (int i = index + 1; i < size; i++) {
            SelectReceiverEntity department = data.get(i);
            if (department.getLevel() <= level)
                break;
            // Descendants are marked collapsed as they are removed, so re-expanding the parent
            // shows only its direct children, each starting closed.
            if (department.isExpanded())
                department.setExpanded(false);
            delList.add(department);
        }
        data.removeAll(delList);
    }

    private void initListView(DepartmentsEntity value) {
        ListView lv = (ListView) findViewById(R.id.department_lv);
        // A new adapter is built on each successful load, given the full data and the
        // preselection, and starts with only the first level shown.
        mAdapter = new SelectDepartmentAdapter(this, value,entities);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
        mAdapter.addItem(value.getFirstLevelData());
    }

    /**
     * 请求获取部门数据
     */
    private void requestDepartments() {
        showProgressDialog();
        // Each load creates a fresh queue; onDestroy cancels and stops whichever queue is current.
        mRequestQueue = Volley.newRequestQueue(this);
        GetDepartmentRequest request = new GetDepartmentRequest(this, TAG);
        PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<DepartmentsEntity>() {
            @Override
            public void onFailed(String failedMsg) {
                dismissProgressDialog();
                showMessage(failedMsg, true);
            }

            @Override
            public void onSucceed(DepartmentsEntity value) {
                dismissProgressDialog();
                mDepartmentsData = value;
                // Each preselected entry is matched by its level: 1 against the first-level list,
                // 2 against the second, and any other level against the third. Ids are compared as
                // strings, so a deptId of "15" matches an entry whose numeric id is 15. This runs
                // before initListView so the rows are already checked when first shown.
                if (entities!=null){
                    for (DepartmentEntity departmentEntity: entities) {
                        if (departmentEntity.getLevel()==1) {
                            for (SelectReceiverEntity selectReceiverEntity: mDepartmentsData.getFirstLevelData()) {
                                if (departmentEntity.getDeptId().equals(String.valueOf(selectReceiverEntity.getId())))
                                    selectReceiverEntity.setChecked(true);
                            }
                        } else if (departmentEntity.getLevel()==2){
                            for (SelectReceiverEntity selectReceiverEntity: mDepartmentsData.getSecondLevelData()) {
                                if (departmentEntity.getDeptId().equals(String.valueOf(selectReceiverEntity.getId())))
                                    selectReceiverEntity.setChecked(true);
                            }
                        } else {
                            for (SelectReceiverEntity selectReceiverEntity: mDepartmentsData.getThirdLevelData()) {
                                if (departmentEntity.getDeptId().equals(String.valueOf(selectReceiverEntity.getId())))
                                    selectReceiverEntity.setChecked(true);
                            }
                        }
                    }
                }
                initListView(mDepartmentsData);
            }
        });
        mRequestQueue.add(postRequest);
    }

    /**
     * 请求获取服务数据
     */
    private void requestService() {
        showProgressDialog();
        mRequestQueue = Volley.newRequestQueue(this);
        GetServiceRequest request = new GetServiceRequest(this, TAG);
        PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<DepartmentsEntity>() {
            @Override
            public void onFailed(String failedMsg) {
                dismissProgressDialog();
                showMessage(failedMsg, true);
            }

            @Override
            public void onSucceed(DepartmentsEntity value) {
                dismissProgressDialog();
                // Service data skips the preselection pass, so no entry starts checked.
                mDepartmentsData = value;
                initListView(mDepartmentsData);
            }
        });
        mRequestQueue.add(postRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_department);
        TopNavigationBar bar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        bar.setLeftBtnOnClickedListener(this);
        bar.setRightBtnOnClickedListener(this);

        // The starting intent must carry extras, since getExtras is dereferenced directly; a
        // missing "list" entry just leaves entities null.
        entities = (ArrayList<DepartmentEntity>) this.getIntent().getExtras().get("list");
        type = getIntent().getIntExtra("data", 0);
        if (type == DEPARTMENT) {
            bar.setTitle(getString(R.string.select_receive_department));
            requestDepartments();
        } else {
            bar.setTitle(getString(R.string.select_receiver_by_service));
            requestService();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectReceiverEntity department = (SelectReceiverEntity) parent.getItemAtPosition(position);
        if (department.isHasChildren()) {
            int level = department.getLevel();
            // Rows are edited through the list returned by getData and then redrawn with
            // notifyDataSetChanged; rows without children ignore the tap here.
            ArrayList<SelectReceiverEntity> data = (ArrayList<SelectReceiverEntity>) mAdapter.getData();
            int index = data.indexOf(department);
            MyLog.i("index = " + index + ", position = " + position);
            // The tapped position, not the looked-up index, anchors the insert or removal; index
            // is only logged.
            if (department.isExpanded()) {
                department.setExpanded(false);
                deleteDepartment(data, position, level);
            } else {
                department.setExpanded(true);
                addDepartment(data, position, department.getId(), level);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // The filter accepts every request, so all pending ones are cancelled before the queue
            // is stopped; the null check covers a queue that was never created.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onRightBtnClicked() {
        // With nothing loaded or nothing checked the button does nothing and shows no message.
        if (mAdapter == null)
            return;
        String ids = mAdapter.getDepartmentIds();
        String names = mAdapter.getDetpartmentsName();
        String parentIds = mAdapter.getParentIds();
        if (TextUtils.isEmpty(ids))
            return;

        Intent intent = new Intent();
        // Any type other than DEPARTMENT is reported as SERVICE, so a launch without a "data"
        // extra returns pager 2.
        if (type == DEPARTMENT) {
            intent.putExtra("pager", DEPARTMENT);
        } else {
            intent.putExtra("pager", SERVICE);
        }
        intent.putExtra("ids", ids);
        intent.putExtra("parent_ids", parentIds);
        intent.putExtra("names", names);
        setResult(RESULT_OK, intent);
        finish();
    }


}
