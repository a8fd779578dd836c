/*
 * Shows a paged list of SOP center items, twenty per page, in which the user ticks items by
 * tapping rows. The host reads the choice back through getSelectedId, getSelectedName and
 * getUsedTime, all of which query the adapter. The adapter field is only set when the base class
 * calls createAdapter, which happens once the list is set up in onViewCreated. Each page is
 * fetched by a SopCenterRequest filtered by the parcelable stored under "video_filter" in the
 * fragment arguments.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SelectVideoSopAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SopCenterItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SopCenterRequest;

public class SelectSopVideoFragment extends RefreshListFragment<SopCenterItemEntity> {

    private SelectVideoSopAdapter adapter;

    /**
     * Reads from the adapter, so calling any of these getters before createAdapter has run throws
     * a NullPointerException.
     */
    public String getSelectedId() {
        return adapter.getCheckId();
    }

    public String getSelectedName() {
        return adapter.getCheckName();
    }

    public int getUsedTime() {
        return adapter.getUsedTime();
    }

    @Override
    protected ABaseAdapter<SopCenterItemEntity> createAdapter() {
        adapter = new SelectVideoSopAdapter(getActivity());
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The arguments bundle must be present; the "video_filter" parcelable and the page helper
        // go into every page request.
        new SopCenterRequest("SelectSopVideoFragment", getPageHelper(), getArguments().getParcelable("video_filter"))
                .send(callback);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping anywhere on the row flips the row's checkbox, just as tapping the box itself
        // would.
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<SopCenterItemEntity>> listener) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.listView);
    }

}
