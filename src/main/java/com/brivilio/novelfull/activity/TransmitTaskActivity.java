/*
 * Shows a task fetched by the id passed in the launching intent, lets the user choose departments
 * and members to forward it to, and publishes that choice. Control starts in onCreate, which
 * creates the Volley queue and asks for the task info. The info response builds the views and
 * grids, and only then are the publish and select-object click listeners attached. Selections come
 * back through onActivityResult and are merged into mDepartments and mMembers, and Session
 * observer events can remove departments. publishMembers turns both lists into comma-joined id
 * strings, sends them, and closes the screen on success.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.GridMemberAdapter;
import com.brivilio.novelfull.adapter.GridOrganizeAdapter;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.entity.SelectTreeEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.GetSopVideoRequest;
import com.brivilio.novelfull.http.request.PublishMemberTaskRequest;
import com.brivilio.novelfull.http.request.TaskInfoRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.MyGridView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for the navigation bar's back button, for clicks on the publish and select-object
 * controls, and for Session notifications.
 */
public class TransmitTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        View.OnClickListener, Observer {//实现Observer接口
    /**
     * Request code used by onClick when launching the selection screen; onActivityResult only
     * reads extras when this code comes back.
     */
    private static final int REQUEST_OBJECT = 10;
    private GridOrganizeAdapter mOrganizeAdapter;
    private GridMemberAdapter mMemberAdapter;
    private ArrayList<MemberEntity> mMembers = new ArrayList<>();
    private ArrayList<DepartmentEntity> mDepartments = new ArrayList<>();
    private String mSopId;      // sopId不为空时, 任务发布到sop列表
    /**
     * Derived from mSopId in getTaskInfo; it chooses the "sort" parameter ("sop" or "common") and
     * the refresh code sent to Session after a successful publish.
     */
    private boolean mIsSop;
    private InputMethodManager imm;

    private TextView mOrganizeTips;
    private MyGridView mGridDept;
    private TextView mMemberTips;
    private MyGridView mGridMember;

    private View sopVideoBox1;
    private View sopVideoBox2;
    private View sopVideoBox3;
    private View sopVideoBoxMore;

    private TextView sopVideoLabel1;
    private TextView sopVideoRateLabel1;

    private TextView sopVideoLabel2;
    private TextView sopVideoRateLabel2;

    private TextView sopVideoLabel3;
    private TextView sopVideoRateLabel3;

    private View sopVideosBox;
    /**
     * Read from the "task_id" extra; it is sent with the task info request and again as
     * "memberTaskId" when publishing.
     */
    private String mTaskId;

    /**
     * Reads both ids from the intent before building the request, so mTaskId, mSopId and mIsSop
     * are set before any response arrives. On failure the dialog is dismissed and initViews never
     * runs, so the page gets no listeners or adapters.
     */
    private void getTaskInfo() {
        showProgressDialog();
        Intent intent = getIntent();
        mTaskId = intent.getStringExtra("task_id");
        mSopId = intent.getStringExtra("sop_id");
        mIsSop = !TextUtils.isEmpty(mSopId);

        // The task and SOP ids are passed as trailing arguments after the listener; the response
        // object is handed to initViews on success.
        PostRequest request = new TaskInfoRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<JSONObject>() {
            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
            }

            @Override
            public void onSucceed(JSONObject data) {
                dismissProgressDialog();
                try {
                    initViews(data);
                } catch (JSONException e) {
                    MyLog.e("task info request parse json error:" + e.getMessage());
                }
            }
        }, mTaskId, mSopId);

        // mRequestQueue must already exist here, which is why onCreate creates the queue before
        // calling this method.
        mRequestQueue.add(request);
    }

    private void hideEditTextInput() {
        // Toggles the soft keyboard only when the input method manager reports itself active.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Makes the department grid and its tip visible and routes the adapter's remove callback to
     * removeCurrentOrganization with the tapped position.
     */
    private void initGridViewDepartment() {
        UIUtils.showView(mGridDept);
        UIUtils.showView(mOrganizeTips);

        mOrganizeAdapter = new GridOrganizeAdapter(context);
        mOrganizeAdapter.setRemoveCurretnItem(new GridOrganizeAdapter.removeCurrentItemCallBack() {
            @Override
            public void removeItem(int position) {
                removeCurrentOrganization(position);
            }
        });
        mGridDept.setAdapter(mOrganizeAdapter);
    }

    /**
     * Same wiring as the department grid, with removals going to removeCurrentMember.
     */
    private void initGridViewMember() {
        UIUtils.showView(mGridMember);
        UIUtils.showView(mMemberTips);

        mMemberAdapter = new GridMemberAdapter(context);
        mMemberAdapter.setRemoveCurretnItem(new GridMemberAdapter.removeCurrentItemCallBack() {
            @Override
            public void removeItem(int position) {
                removeCurrentMember(position);
            }
        });
        mGridMember.setAdapter(mMemberAdapter);
    }

    /**
     * Runs only from the task info success callback, so every view field, adapter and click
     * listener is set up after the data arrive. A missing taskName, name, issueTime or note key
     * throws JSONException, and because the grids are created at the end, a throw leaves them
     * uninitialised.
     */
    private void initViews(JSONObject data) throws JSONException {
        ((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);

        TextView titleText = (TextView) findViewById(R.id.title_text);
        TextView videoTitleText = (TextView) findViewById(R.id.video_title_text);
        sopVideosBox = findViewById(R.id.sopVideosBox);
        sopVideoBox1 = findViewById(R.id.sopVideoBox1);
        sopVideoLabel1 = (TextView) findViewById(R.id.sopVideoLabel1);
        sopVideoRateLabel1 = (TextView) findViewById(R.id.sopVideoRateLabel1);
        sopVideoBox2 = findViewById(R.id.sopVideoBox2);
        sopVideoLabel2 = (TextView) findViewById(R.id.sopVideoLabel2);
        sopVideoRateLabel2 = (TextView) findViewById(R.id.sopVideoRateLabel2);
        sopVideoBox3 = findViewById(R.id.sopVideoBox3);
        sopVideoLabel3 = (TextView) findViewById(R.id.sopVideoLabel3);
        sopVideoRateLabel3 = (TextView) findViewById(R.id.sopVideoRateLabel3);
        sopVideoBoxMore = findViewById(R.id.sopVideoBoxMore);

        mOrganizeTips = (TextView) findViewById(R.id.tv_lable1);
        mMemberTips = (TextView) findViewById(R.id.tv_lable2);
        mGridDept = (MyGridView) findViewById(R.id.grid_depart);
        mGridMember = (MyGridView) findViewById(R.id.grid_member);

        TextView beginTime = (TextView) findViewById(R.id.beginTime_text);
        TextView endTime = (TextView) findViewById(R.id.endTime_text);
        TextView desTxt = (TextView) findViewById(R.id.task_intro_text);

        titleText.setText(data.getString("taskName"));
        videoTitleText.setText(data.getString("name"));
        beginTime.setText(TimeUtil.getStrTime(data.getLong("issueTime"), "yyyy/MM/dd"));
        // The end time is optional; when the key is absent, the field keeps its layout default.
        if (data.has("endTime")) {
            endTime.setText(TimeUtil.getStrTime(data.getLong("endTime"), "yyyy/MM/dd"));
        }
        desTxt.setText(data.getString("note"));

        findViewById(R.id.publishBtn).setOnClickListener(this);
        findViewById(R.id.HuiYuanObjBox).setOnClickListener(this);

        // Only SOP tasks load the related course videos, which fill the box views bound above.
        if (!TextUtils.isEmpty(mSopId)) {
            requestSopVideos(mSopId);
        }

        // The adapters are built here, before the select-object box can be used, because
        // onActivityResult and the merge methods call into them.
        initGridViewDepartment();
        initGridViewMember();
    }

    private static final String TAG = TransmitTaskActivity.class.getSimpleName();
    private RequestQueue mRequestQueue;

    /**
     * Only RESULT_OK with REQUEST_OBJECT is handled; any other result, or a missing extras bundle,
     * leaves the selections unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_OBJECT) {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) {
                        return;
                    }

                    if (bundle.containsKey("departments")) {
                        ArrayList<DepartmentEntity> departments = new ArrayList<>();
                        // The array elements are cast directly, so the selection screen must
                        // return DepartmentEntity parcelables under "departments" and MemberEntity
                        // parcelables under "members".
                        Parcelable[] entities = bundle.getParcelableArray("departments");

                        for (Parcelable entity : entities) {
                            departments.add((DepartmentEntity) entity);
                        }

                        notifyOrganizationsUpdate(departments);
                    }

                    if (bundle.containsKey("members")) {
                        ArrayList<MemberEntity> members = new ArrayList<MemberEntity>();
                        Parcelable[] entities = bundle.getParcelableArray("members");
                        for (Parcelable entity : entities) {
                            members.add((MemberEntity) entity);
                        }

                        notifyMembersUpdate(members);
                    }
                }
                break;
        }
    }

    /**
     * Appends members not already held, relying on MemberEntity's equals for the check. Example:
     * held [A, B] plus incoming [B, C] gives [A, B, C], and the tip reads a count of 3.
     */
    private void notifyMembersUpdate(ArrayList<MemberEntity> members) {
        for (int i = 0; i < members.size(); i++) {
            MemberEntity entity = members.get(i);
            if (!mMembers.contains(entity)) {
                mMembers.add(entity);
            }
        }

        mMemberAdapter.frushViews(mMembers);

        // The count tip is only written when the list is non-empty; this method never clears it.
        if (mMembers != null && mMembers.size() != 0) {
            mMemberTips.setText("共选择了" + mMembers.size() + "个人员");
        }
    }

    /**
     * Merges incoming departments, treating one as a duplicate only when level, name and id all
     * match a held entry. Example: held {level 1, "Sales", "d1"} plus incoming {1, "Sales", "d1"}
     * and {2, "East", "d7"} adds only the second.
     */
    private void notifyOrganizationsUpdate(ArrayList<DepartmentEntity> departments) {
        if (mDepartments.size() != 0) {
            for (int i = 0; i < departments.size(); i++) {
                DepartmentEntity entity = departments.get(i);
                boolean isAdd = true;
                for (int j = 0; j < mDepartments.size(); j++) {
                    DepartmentEntity dep = mDepartments.get(j);
                    int entityLevel = dep.getLevel();
                    String entityName = dep.getDeptName();
                    String entityDeptId = dep.getDeptId();
                    if (entity.getLevel() == entityLevel &&
                            entity.getDeptName().equals(entityName) &&
                            entity.getDeptId().equals(entityDeptId)) {
                        isAdd = false;
                    }
                }
                Log.i("info", "isAdd:" + isAdd);
                if (isAdd) {
                    mDepartments.add(entity);
                }
            }
        } else {
            // When nothing is held yet, the whole batch is copied without any duplicate check.
            mDepartments.addAll(departments);
        }

        mOrganizeAdapter.refreshViews(mDepartments);

        if (mDepartments != null && mDepartments.size() != 0) {
            mOrganizeTips.setText("共选择了" + mDepartments.size() + "个部门");
        }
    }

    /**
     * The selection screen receives the current departments twice, under "deps" and under
     * "department_data", so it can show what is already chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publishBtn:
                publishMembers();
                break;

            case R.id.HuiYuanObjBox:
                Intent HuiyuanIntent = new Intent(this, SelectTrainTaskObjectActivity.class);
                HuiyuanIntent.putExtra("is_select_transmit_task_obj", true);
                HuiyuanIntent.putExtra("deps", mDepartments);
                HuiyuanIntent.putParcelableArrayListExtra("department_data", mDepartments);
                startActivityForResult(HuiyuanIntent, REQUEST_OBJECT);
                break;
        }
    }

    /**
     * Publishing needs at least one department or one member; otherwise a notice is shown and no
     * request is sent.
     */
    private void publishMembers() {
        if (!(mDepartments == null || mDepartments.size() == 0) ||
                !(mMembers == null || mMembers.size() == 0)) {
            Map<String, String> params = new HashMap<>();
            params.put("sort", mIsSop ? "sop" : "common");

            // Ids are comma-joined with no trailing comma. Example: departments d1 and d2 give
            // "d1,d2"; with no members, "staffUid" is sent as an empty string.
            String departmentIds = "";
            if (mDepartments != null) {
                for (DepartmentEntity entity : mDepartments) {

                    if (!departmentIds.equals("")) {
                        departmentIds += ",";
                    }
                    departmentIds += entity.getDeptId();
                }
            }
            params.put("deptId", departmentIds);

            String memberIds = "";
            if (mMembers != null) {
                for (MemberEntity entity : mMembers) {
                    if (!memberIds.equals("")) {
                        memberIds += ",";
                    }
                    memberIds += entity.getId();
                }
            }

            params.put("staffUid", memberIds);
            params.put("memberTaskId", mTaskId);
            showProgressDialog();

            // On success the screen tells Session to refresh member tasks (1 for SOP tasks, 2
            // otherwise) and then finishes. On failure the server's error text is shown and the
            // screen stays open.
            new PublishMemberTaskRequest(TAG, params).send(new BaseDataModel.RequestCallback() {
                @Override
                public void onFailure(String error) {
                    dismissProgressDialog();
                    showMessage(error, false);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissProgressDialog();
                    Toast.makeText(TransmitTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                    if (mIsSop) {
                        Session.getInstance().refreshMemberTask(1);
                    } else {
                        Session.getInstance().refreshMemberTask(2);
                    }

                    TransmitTaskActivity.this.finish();
                }
            });
        } else {
            showMessage(getString(R.string.notice_please_select_department_or_person), false);
        }
    }

    /**
     * Registers as a Session observer, which onDestroy undoes, then creates the queue before
     * getTaskInfo adds the first request to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transmit_task);
        Session.getInstance().addObserver(TransmitTaskActivity.this);//注册观察者

        mRequestQueue = Volley.newRequestQueue(this);
        getTaskInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Deregisters from Session so no more update calls arrive, and stops the queue's dispatchers.
     */
    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(TransmitTaskActivity.this);
        mRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * Reacts only to ACTION_CANCEL_CURRENT_ITEM. It removes every department whose level, id and
     * name match the cancelled tree entry, then redraws the grid and either updates the count tip
     * or clears it.
     */
    @Override
    public void update(Observable o, Object arg) {//实现方法
        SessionInfo info = (SessionInfo) arg;
        int action = info.getAction();
        if (action == Session.ACTION_CANCEL_CURRENT_ITEM) {
            Log.i("info", "============ACTION_CANCEL_CURRENT_ITEM===========");
            SelectTreeEntity entity = info.getEntity();
            for (int i = 0; i < mDepartments.size(); i++) {
                DepartmentEntity dep = mDepartments.get(i);
                int entityLevel = dep.getLevel();
                String entityDeptId = dep.getDeptId();
                String entityName = dep.getDeptName();
                if (entity.getLevel() == entityLevel &&
                        entity.getId().equals(entityDeptId) &&
                        entity.getText().equals(entityName)) {
                    mDepartments.remove(i);
                    // Stepping back keeps the index on the element that shifted into the removed
                    // slot. Example: with [X, X, Y], cancelling X removes both X entries and keeps
                    // Y.
                    i--;
                }
            }

            mOrganizeAdapter.refreshViews(mDepartments);

            if (mDepartments != null && mDepartments.size() != 0) {
                mOrganizeTips.setText("共选择了" + mDepartments.size() + "个部门");
            } else {
                mOrganizeTips.setText("");
            }
        }
    }

    /**
     * Called from the adapter's remove callback; the position must be a valid index in
     * mDepartments. The tip is cleared once the last department is removed.
     */
    private void removeCurrentOrganization(int position) {
        mDepartments.remove(position);

        if (mDepartments != null && mDepartments.size() != 0) {
            mOrganizeTips.setText("共选择了" + mDepartments.size() + "个部门");
        } else {
            mOrganizeTips.setText("");
        }
    }

    /**
     * Mirrors removeCurrentOrganization for the member list and its tip.
     */
    private void removeCurrentMember(int position) {
        mMembers.remove(position);

        if (mMembers != null && mMembers.size() != 0) {
            mMemberTips.setText("共选择了" + mMembers.size() + "个人员");
        } else {
            mMemberTips.setText("");
        }
    }

    /**
     * Fills at most three video rows from "list"; a fourth or later entry only reveals the "more"
     * box. If the response has no "list" key, no visibility is changed.
     */
    private void requestSopVideos(String sopId) {
        showProgressDialog();
        PostRequest request = new GetSopVideoRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<JSONObject>() {
            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
            }

            @Override
            public void onSucceed(JSONObject data) {
                dismissProgressDialog();
                try {
                    if (data.has("list")) {
                        JSONArray videoDataList = data.getJSONArray("list");
                        int videoLength = videoDataList.length();

                        // Example: two videos show the outer box and rows 1 and 2, and hide row 3
                        // and the "more" box. An empty list hides everything.
                        if (videoLength > 0) {
                            sopVideosBox.setVisibility(View.VISIBLE);
                            sopVideoBox1.setVisibility(View.VISIBLE);
                            JSONObject videoData1 = videoDataList.getJSONObject(0);
                            sopVideoLabel1.setText(videoData1.getString("courseName"));
                            sopVideoLabel1.setTag(videoData1.getString("courseId"));
                            // Each rate label shows the "pass_rate" string with "%" appended, so a
                            // value of 80 is shown as 80%.
                            sopVideoRateLabel1.setText(videoData1.getString("pass_rate") + "%");
                            sopVideoRateLabel1.setTag(videoData1.getString("pass_rate"));

                            if (videoLength > 1) {
                                sopVideoBox2.setVisibility(View.VISIBLE);
                                JSONObject videoData2 = videoDataList.getJSONObject(1);
                                sopVideoLabel2.setText(videoData2.getString("courseName"));
                                sopVideoLabel2.setTag(videoData2.getString("courseId"));
                                sopVideoRateLabel2.setText(videoData2.getString("pass_rate") + "%");

                                if (videoLength > 2) {
                                    sopVideoBox3.setVisibility(View.VISIBLE);
                                    JSONObject videoData3 = videoDataList.getJSONObject(2);
                                    sopVideoLabel3.setText(videoData3.getString("courseName"));
                                    sopVideoLabel3.setTag(videoData3.getString("courseId"));
                                    sopVideoRateLabel3.setText(videoData3.getString("pass_rate") + "%");

                                    if (videoLength > 3) {
                                        sopVideoBoxMore.setVisibility(View.VISIBLE);
                                    } else {
                                        sopVideoBoxMore.setVisibility(View.GONE);
                                    }
                                } else {
                                    sopVideoBox3.setVisibility(View.GONE);
                                    sopVideoBoxMore.setVisibility(View.GONE);
                                }
                            } else {
                                sopVideoBox2.setVisibility(View.GONE);
                                sopVideoBox3.setVisibility(View.GONE);
                                sopVideoBoxMore.setVisibility(View.GONE);
                            }
                        } else {
                            sopVideosBox.setVisibility(View.GONE);
                            sopVideoBox1.setVisibility(View.GONE);
                            sopVideoBox2.setVisibility(View.GONE);
                            sopVideoBox3.setVisibility(View.GONE);
                            sopVideoBoxMore.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    MyLog.e("get sop video request parse json error:" + e.getMessage());
                }
            }
        }, sopId);

        mRequestQueue.add(request);
    }
}
