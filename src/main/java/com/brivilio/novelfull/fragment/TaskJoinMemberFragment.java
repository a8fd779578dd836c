/*
 * Shows the participants of a task as a paged list and lets the user pick some of them to message.
 * The radio group sets the passed field of the shared request filter and reloads the list, and
 * fetchData sends that filter with the page helper. Tapping the send-message button swaps the
 * radio group for the message box and turns on per-row select buttons. The send button joins the
 * selected rows into id and name strings, opens the message screen with them, and then restores
 * the normal view through the cancel button.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.SendEmailToTaskMemberActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.TaskJoinMemberAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MessageSendEntity;
import com.brivilio.novelfull.entity.TaskJoinMemberEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.TaskJoinMemberRequest;

import java.util.List;

/**
 * 参与员工的列表
 */
public class TaskJoinMemberFragment extends RefreshListFragment<TaskJoinMemberEntity> {
    private TaskJoinMemberAdapter adapter;
    private RadioGroup rg;
    private Button sendMsgBtn;
    private View messageBox;
    private EditText messageET;
    private Button cancelBtn;
    private Button sendBtn;

    /**
     * The radio listener and fetchData both use this filter, and getRequestFilter exposes it so a
     * host can set other fields before the list loads.
     */
    protected TaskJoinMemberRequest.RequestFilter requestFilter = new TaskJoinMemberRequest.RequestFilter();

    private void addEventHandler() {
        sendMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rg.setVisibility(View.GONE);
                messageBox.setVisibility(View.VISIBLE);
                // Select buttons are shown only in message mode, and the cancel button hides them
                // again.
                adapter.setShowSelectButton(true);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rg.setVisibility(View.VISIBLE);
                messageBox.setVisibility(View.GONE);
                adapter.setShowSelectButton(false);
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 holds the comma-joined user ids and index 1 the names, in the same
                // order.
                String[] result = getSelectedUsers();
                String receiveUids = result[0];
                String receiveNames = result[1];
                if (TextUtils.isEmpty(receiveUids)) {
                    Toast.makeText(getActivity(), "请选择员工", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), SendEmailToTaskMemberActivity.class);
                MessageSendEntity entity = new MessageSendEntity();
                entity.setReceiverUid(receiveUids);
                entity.setReceiverName(receiveNames);
                intent.putExtra("sendMessageEntity", entity);
                startActivity(intent);
                // Half a second after the message screen is started, clicking cancel returns this
                // list to filter mode with the select buttons hidden. The Handler is created
                // inside a click handler, so it runs the task on the main thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        cancelBtn.performClick();
                    }
                }, 500);

            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 clears the filter so every member is listed, rb2 asks for "1" and rb3 for
                // "0". Any other id leaves the filter unchanged but still reloads.
                switch (checkedId) {
                    case R.id.rb1:
                        requestFilter.passed = null;
                        break;
                    case R.id.rb2:
                        requestFilter.passed = "1";
                        break;
                    case R.id.rb3:
                        requestFilter.passed = "0";
                        break;
                }
                refresh(false);
            }
        });
    }

    public TaskJoinMemberRequest.RequestFilter getRequestFilter() {
        return requestFilter;
    }

    /**
     * Walks the adapter's rows in order and appends each selected one, adding a comma before every
     * entry after the first. Selected rows with user ids 7 and 9 and names A and B give "7,9" and
     * "A,B". With nothing selected both strings stay empty, which the send button treats as no
     * choice made.
     */
    public String[] getSelectedUsers() {
        String[] result = new String[2];
        String receiveUsers = "";
        String receiveNames = "";
        List<TaskJoinMemberEntity> list = adapter.getData();
        for (TaskJoinMemberEntity e : list) {
            if (e.isSelected()) {
                if (!receiveUsers.equals("")) {
                    receiveUsers += ",";
                    receiveNames += ",";
                }
                receiveUsers += e.getUser_id();
                receiveNames += e.getRealname();
            }
        }
        result[0] = receiveUsers;
        result[1] = receiveNames;
        return result;
    }

    @Override
    protected ABaseAdapter<TaskJoinMemberEntity> createAdapter() {
        adapter = new TaskJoinMemberAdapter(getActivity());
        return adapter;
    }

    /**
     * getView already returns the layout here because this is called from onViewCreated, after
     * onCreateView has returned it.
     */
    public void initRefreshListView() {
        initListView(getView(), R.id.listView);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap anywhere on the row flips its toggle button, the same as tapping the button
        // itself.
        ToggleButton btn = (ToggleButton) view.findViewById(R.id.toggleBtn);
        btn.toggle();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_join_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rg = (RadioGroup) view.findViewById(R.id.rg);
        sendMsgBtn = (Button) view.findViewById(R.id.sendMsgBtn);
        messageBox = view.findViewById(R.id.messageBox);
        messageET = (EditText) view.findViewById(R.id.messageET);
        cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        sendBtn = (Button) view.findViewById(R.id.sendBtn);
        // The views must be looked up before the listeners are attached, since every listener uses
        // them.
        addEventHandler();
        initRefreshListView();
    }

    @Override
    protected void fetchData(final BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The request reads requestFilter when it is built, so a filter change made by the radio
        // group applies to this page and to later ones.
        new TaskJoinMemberRequest("TaskJoinMemberFragment", getPageHelper(), requestFilter).send(callback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
    
    @Override
    protected PostRequest createRequest(
            BaseRequest.IResponseListener<DataList<TaskJoinMemberEntity>> responseListener) {
        return null;
    }
}
