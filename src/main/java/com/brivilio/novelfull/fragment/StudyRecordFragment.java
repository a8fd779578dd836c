/*
 * Shows a member's study records in a pull-to-refresh list with a header row, or a "no study"
 * label in its place. onCreateView reads the "audit" and "memberId" arguments. In onViewCreated,
 * an audit of "1" or one ending in "3" sets up the list and adds the header; any other value hides
 * the list at once. A successful load whose total count is zero also switches to the no-record
 * view. Pages are ten long and use the inherited page helper.
 */
package com.brivilio.novelfull.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.StudyRecordAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.StudyRecordEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.StudyRecordRequest;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

public class StudyRecordFragment extends RefreshListFragment<StudyRecordEntity> {

    /**
     * Must be non-null, because onViewCreated calls equals and endsWith on it.
     */
    private String audit;
    private String memberId;

    private View rootView;
    /**
     * Held as a plain View so setNoRecordView can hide it whether or not the list was initialised.
     */
    private View listView;

    private TextView noStudyLabel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        audit = getArguments().getString("audit");
        memberId = getArguments().getString("memberId");
        rootView = inflater.inflate(R.layout.fragment_study_record, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noStudyLabel = view.findViewById(R.id.noStudyLabel);

        if (audit.equals("1") || audit.endsWith("3")) {
            initListView(view, R.id.listView);

            PullToRefreshListView listView = view.findViewById(R.id.listView);
            // The header goes on the inner ListView from getRefreshableView, after initListView
            // has bound the list.
            listView.getRefreshableView().addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_study_record_header, null, false));

            this.listView = listView;
        } else {
            this.listView = view.findViewById(R.id.listView);
            setNoRecordView();
        }
    }

    @Override
    protected void onRequestSucceed(DataList<StudyRecordEntity> studyRecordEntityDataList) {
        super.onRequestSucceed(studyRecordEntityDataList);
        if (getPageHelper().getTotalCount() == 0) {
            setNoRecordView();
        }
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        StudyRecordRequest request = new StudyRecordRequest("StudyRecordFragment", getPageHelper(), memberId);
        request.send(callback);
    }

    /**
     * Whites the root background, removes the list from layout and shows the label. Nothing in
     * this class shows the list again.
     */
    private void setNoRecordView() {
        rootView.setBackgroundColor(Color.WHITE);
        listView.setVisibility(View.GONE);
        noStudyLabel.setVisibility(View.VISIBLE);
    }

    @Override
    protected ABaseAdapter<StudyRecordEntity> createAdapter() {
        return new StudyRecordAdapter(getActivity());
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<StudyRecordEntity>> listener) {
        return null;
    }
}
