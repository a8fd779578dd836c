/*
 * Shows a paged list of enterprise entries and opens the home page of an enterprise when it is
 * tapped. RefreshListFragment drives loading. createAdapter supplies an EnterpriseAdapter,
 * onViewCreated binds it to R.id.listView, and fetchData sends a CategroyEnterpriseRequest built
 * from only the TAG and the page helper. No filter or search text reaches it.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.HomePageEnterPriceActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.EnterpriseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EnterpriseEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroyEnterpriseRequest;

public class CategoryDetailsEnterpriseFragment extends RefreshListFragment<EnterpriseEntity> {
    private static final String TAG = CategoryDetailsEnterpriseFragment.class.getSimpleName();


    /**
     * Raw type; it holds the same instance that createAdapter returns to the base class.
     */
    private ABaseAdapter mAdapter;

    @Override
    protected ABaseAdapter<EnterpriseEntity> createAdapter() {
        mAdapter = new EnterpriseAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        EnterpriseEntity item = (EnterpriseEntity) parent.getItemAtPosition(position);
        Intent intent  = new Intent(getActivity(), HomePageEnterPriceActivity.class);
        // Only the tapped entry's uid is passed, under "check_uid", matching the other category
        // detail lists.
        intent.putExtra("check_uid",item.getUid());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_details_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list id must exist in fragment_category_details_list, the layout inflated above.
        initListView(view, R.id.listView);

    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base implementation runs first; the callback passed in then goes to the request,
        // which reports the page result through it.
        super.fetchData(callback);
        CategroyEnterpriseRequest request = new CategroyEnterpriseRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Fixed at 10 rather than taken from the base class.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<EnterpriseEntity>> listener) {
        // Returns null; fetchData builds and sends the request itself.
        return null;
    }
}
