/*
 * Lets the user pick entries from a tree the server returns, either departments or members
 * depending on type. Request flattens the nested JSON depth-first into one list of every node,
 * each with its parent id and level. It hands that list to the adapter as its full data and
 * returns only the top-level nodes as the visible rows. Tapping a node that has children expands
 * or collapses it by adding or removing rows in the adapter's visible list. Departments chosen
 * earlier arrive in the activity's intent and are marked once the data loads. The confirm button
 * checks that something is selected before calling the host back.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.TaskSelectDepartmentAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.SelectTreeEntity;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSelectObjectByDepartmentFragment extends RefreshListFragment<SelectTreeEntity> {
    private TaskSelectDepartmentAdapter adapter;
    private Button confirmBtn;
    private OnConfirmCallBack mOnConfirmCallBack;
    /**
     * Departments chosen before this screen opened, read from the activity's intent. The value may
     * be null.
     */
    private ArrayList<DepartmentEntity> mSelectedDepartments;
    /**
     * Read from the arguments. Any value other than Request.TYPE_NEIXUN, including the default of
     * -1, selects the member request.
     */
    private int type;

    public interface OnConfirmCallBack {
        public void onConfirmSelect();
    }

    /**
     * Scans the full flattened data rather than only the visible rows, so a selected node inside a
     * collapsed branch is still returned. Each selected node is copied into a new DepartmentEntity
     * that carries its id, parent id, name and level.
     */
    public List<DepartmentEntity> getSelectedDepartment() {
        ArrayList<SelectTreeEntity> departments = adapter.getElementsData();
        List<DepartmentEntity> selectedDepartments = new ArrayList<DepartmentEntity>();
        for (SelectTreeEntity e : departments) {
            if (e.isSelected()) {
                DepartmentEntity entity = new DepartmentEntity();
                entity.setDeptId(e.getId());
                entity.setParentId(e.getParentId());
                entity.setDeptName(e.getText());
                entity.setLevel(e.getLevel());
                selectedDepartments.add(entity);
            }
        }
        return selectedDepartments;
    }



    @Override
    protected ABaseAdapter<SelectTreeEntity> createAdapter() {
        adapter = new TaskSelectDepartmentAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        final SelectTreeEntity entity = (SelectTreeEntity) parent.getItemAtPosition(position);

        final TaskSelectDepartmentAdapter adapter = this.adapter;
        ArrayList<SelectTreeEntity> list = adapter.getElements();
        ArrayList<SelectTreeEntity> data = adapter.getElementsData();
        // Tapping a leaf node does nothing.
        if (!entity.isHasChildren()) {
            return;
        }
        int index = list.indexOf(entity);

        if (entity.isExpanded()) {// 折叠
            entity.setExpanded(false);
            ArrayList<SelectTreeEntity> tmp = new ArrayList<SelectTreeEntity>();
            // Collapse: a node's descendants are the rows directly after it that have a greater
            // level. With rows A(0), B(1), C(2), D(1), E(0), collapsing A gathers B, C and D and
            // stops at E.
            int i = index + 1;
            while (i < list.size() && entity.getLevel() < list.get(i).getLevel()) {
                tmp.add(list.get(i));
                i++;
            }
            list.removeAll(tmp);
            adapter.notifyDataSetChanged();
        } else {
            // Expand: only direct children, whose parent id matches this node's id, are inserted
            // right after it in data order. Each is marked collapsed, so its own children stay
            // hidden until it is tapped.
            entity.setExpanded(true);
            int offset = 1;
            for (SelectTreeEntity e : data) {
                if (e.getParentId() == entity.getId()) {
                    e.setExpanded(false);
                    list.add(index + offset, e);
                    offset++;
                }
            }
            adapter.notifyDataSetChanged();
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("typeMember", -1);
        mSelectedDepartments = (ArrayList<DepartmentEntity>) getActivity().getIntent().getExtras().get("department_data");
        return inflater.inflate(R.layout.fragment_task_select_object_department, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.listView);
        confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is set, the button does nothing.
                if (mOnConfirmCallBack != null) {
                    if (getSelectedDepartment().size() == 0) {
                        Toast.makeText(getActivity(), getString(R.string.error_department_empty), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    mOnConfirmCallBack.onConfirmSelect();
                }
            }
        });

    }

    // Marks the previously selected departments before the data is shown
    @Override
    protected void onRequestSucceed(DataList<SelectTreeEntity> dataList) {
        // The top-level entities in dataList are the same objects that parseResponse stored in the
        // adapter's flattened data, so marking either one marks the node in both. Nested nodes can
        // be reached only through that flattened data, which parseResponse fills before the parsed
        // list reaches this method.
        ArrayList<DepartmentEntity> selected = this.mSelectedDepartments;
        if (selected != null) {
            for (DepartmentEntity department : selected) {
                for (SelectTreeEntity e : dataList.getList()) {
                    if (department.getDeptId().equals(e.getId())) {
                        e.setSelected(true);
                    }
                    if (e.isHasChildren()) {
                        for (SelectTreeEntity element : adapter.getElementsData()) {
                            if (department.getDeptId().equals(element.getId())) {
                                element.setSelected(true);
                            }
                        }
                    }
                }
            }
        }
        super.onRequestSucceed(dataList);
    }

    @Override
    protected PostRequest createRequest(
            BaseRequest.IResponseListener<DataList<SelectTreeEntity>> responseListener) {
        return new Request(getActivity(), adapter, type,
                "TaskSelectObjectByDeparmentFragment").postRequest(responseListener);
    }

    public static class Request extends BaseRequest<DataList<SelectTreeEntity>> {

        /**
         * Type value for the department request. TYPE_MEMBER, like every other value, selects the
         * member request.
         */
        public static int TYPE_NEIXUN = 1;
        public static int TYPE_MEMBER = 0;
        private int type = 0;

        /**
         * Receives the flattened tree each time a response is parsed.
         */
        TaskSelectDepartmentAdapter adapter;

        public Request(Context context, TaskSelectDepartmentAdapter adapter, int type, String requestTag) {
            super(context, requestTag);
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        protected String getUrl() {
            if (type == TYPE_NEIXUN) {
                return "https://www.service-host.example/app/android/department.php";
            } else {
                return "https://www.service-host.example/app/android/member.php";
            }
        }

        @Override
        protected Map<String, String> getParams(Object... objects) {
            // Every request sends the current user's id and account type, plus an action that
            // matches the endpoint chosen by type.
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", App.getInstance().getUid());
            map.put("userType", App.getInstance().getAccount().getType());
            if (type == TYPE_NEIXUN) {
                map.put("action", "getDept");
            } else {
                map.put("action", "getGrade");
            }
            return map;
        }

        /**
         * Builds one node and recurses into its children depth-first, adding each parent before
         * its children so the flattened list is already in display order. Department responses use
         * deptId and deptName, and the others use id and text. Only level 0 nodes go into
         * dataList. A root R with child X, which has child Y, gives a list of R, X, Y with levels
         * 0, 1, 2, while dataList holds only R.
         */
        private void parseObject(String parentId, int level, JSONObject obj, ArrayList<SelectTreeEntity> list,
                                 DataList<SelectTreeEntity> dataList) throws JSONException {
            SelectTreeEntity entity = new SelectTreeEntity();
            String id;
            if (type == TYPE_NEIXUN) {
                id = obj.getString("deptId");
                entity.setId(id);
                entity.setText(obj.getString("deptName"));
            } else {
                id = obj.getString("id");
                entity.setId(id);
                entity.setText(obj.getString("text"));
            }

            // A node with a children key counts as having children even when that array is empty.
            if (obj.has("children")) {
                entity.setHasChildren(true);
            }
            entity.setExpanded(false);
            entity.setParentId(parentId);
            entity.setLevel(level);
            if (level == 0)
                dataList.addItem(entity);
            list.add(entity);
            if (obj.has("children")) {
                JSONArray array = obj.getJSONArray("children");
                int childLevel = level + 1;
                for (int i = 0; i < array.length(); i++) {
                    // Each child gets this node's id as its parent id and a level one deeper.
                    parseObject(id, childLevel, (JSONObject) array.get(i), list, dataList);
                }
            }
        }

        @Override
        protected DataList<SelectTreeEntity> parseResponse(JSONObject serverObj) {
            DataList<SelectTreeEntity> dataList = new DataList<SelectTreeEntity>();
            ArrayList<SelectTreeEntity> list = new ArrayList<SelectTreeEntity>();
            try {
                // The count falls back to "0" when total is absent.
                dataList.setCount(HttpUtil.getString(serverObj, "total", "0"));
                if (serverObj.has("list")) {
                    JSONArray array = serverObj.getJSONArray("list");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Top-level nodes take their parent id from parent_id, while nested nodes
                        // get their parent's id during the recursion.
                        parseObject(String.valueOf(object.get("parent_id")), 0, object, list, dataList);
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops parsing at that point. Nodes parsed before it are kept and
                // are still handed to the adapter below.
                MyLog.e(e.getMessage());
            }
            // The adapter receives the full flattened tree before the top-level list is returned.
            adapter.setElementsData(list);
            return dataList;
        }
    }

    public void setOnConfirmCallBack(OnConfirmCallBack onConfirmCallBack) {
        this.mOnConfirmCallBack = onConfirmCallBack;
    }

    @Override
    protected int getPageSize() {
        return 100;
    }
}
