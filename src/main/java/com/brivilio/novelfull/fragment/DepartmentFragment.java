/*
 * Lists departments for one user in a refreshable, paged list and opens a department home page
 * when one is tapped. onViewCreated reads the check_uid argument before setting up the list, and
 * fetchData sends a DepartRequest built from the page helper and that uid. Each row shows only the
 * division name, drawn by the inner adapter with a cached ViewHolder.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.HomePageDepartActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.DepartRequest;

public class DepartmentFragment extends RefreshListFragment<DepartEntity> {
    public final static String TAG = DepartmentFragment.class.getSimpleName();

    private DepartmentAdapter mAdapter;
    /**
     * Stays empty until initViews reads the argument, and a missing argument also leaves it empty.
     */
    private String checkUid = "";

    private void initViews(View rootView) {
        // getArguments must not be null here; an absent key yields the empty string.
        checkUid = getArguments().getString("check_uid", "");
    }

    @Override
    protected ABaseAdapter<DepartEntity> createAdapter() {
        // The adapter is also kept in mAdapter.
        mAdapter = new DepartmentAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DepartEntity entity = (DepartEntity) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageDepartActivity.class);
        // Passes the tapped department's own uid on as check_uid, so the next screen is keyed by
        // that department rather than by this fragment's checkUid.
        intent.putExtra("check_uid", entity.getUid());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_professors, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // checkUid is read before initListView, so it is already set when the list is set up.
        initViews(view);
        initListView(view, R.id.professor_lv);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base fetchData runs first; then the request is sent with the paging state and
        // checkUid.
        super.fetchData(callback);
        DepartRequest request = new DepartRequest(TAG, getPageHelper(), checkUid);
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<DepartEntity>> listener) {
        // Returns null; requests are sent from fetchData instead.
        return null;
    }

    private class DepartmentAdapter extends ABaseAdapter<DepartEntity> {
        public DepartmentAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, DepartEntity entity, View view) {
            ViewHolder vh;
            // A row view is inflated only when none is offered for reuse, and its TextView is then
            // cached in the tag so recycled rows skip findViewById.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_depart_leader, null);
                vh = new ViewHolder();
                vh.nameView = (TextView) view.findViewById(R.id.tv_depart_name);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.nameView.setText(entity.getDivisionName());
            return view;
        }

        private class ViewHolder {
            TextView nameView;
        }
    }

}
