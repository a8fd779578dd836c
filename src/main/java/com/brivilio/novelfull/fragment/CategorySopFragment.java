/*
 * Shows a paged list of SOP items for one category and opens the SOP detail screen when one is
 * tapped. onViewCreated reads the search condition from the "category" argument and binds the
 * list. loadData then sends a CategroySopRequest with the page helper, the current filter and that
 * condition. setKeyword and setStatus update both the base class and the condition, so the next
 * request carries them.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.SopDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.CategoryAdapter;
import com.brivilio.novelfull.entity.CategoryMallItemEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroySopRequest;

public class CategorySopFragment extends BaseCategoryFragment {
    private static final String TAG = CategorySopFragment.class.getSimpleName();
    /**
     * Null until onViewCreated reads it, so setKeyword and setStatus must not be called before the
     * view is created.
     */
    private SearchMallCategoryEntity mSearchCondition;

    private CategoryAdapter mAdapter;

    @Override
    protected ABaseAdapter<CategoryMallItemEntity> createAdapter() {
        mAdapter = new CategoryAdapter(getActivity());
        // The same adapter class as the course and video fragments, distinguished only by this
        // type string.
        mAdapter.setType("sop");
        return mAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryMallItemEntity item = (CategoryMallItemEntity) parent.getItemAtPosition(position);
        Intent intent  = new Intent(getActivity(), SopDetailActivity.class);
        intent.putExtra("videoDetailFromType", 2);
        // Passes the tapped item's id under "sop_id" along with a fixed "videoDetailFromType" of
        // 2.
        intent.putExtra("sop_id",item.getId());
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categroy_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with an arguments Bundle holding a parcelable under
        // "category".
        mSearchCondition = getArguments().getParcelable("category");
        initListView(view, R.id.categroy_video_gv);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<CategoryMallItemEntity>> listener) {
        // Returns null; loadData builds and sends the request itself.
        return null;
    }

    @Override
    protected void loadData(BaseDataModel.RequestCallback callback) {
        super.loadData(callback);
        // Built again on every load, so the current page, filter and search condition are read at
        // send time.
        CategroySopRequest request = new CategroySopRequest(TAG, getPageHelper(),getFilter(),mSearchCondition);
        request.send(callback);
    }

    @Override
    public void setKeyword(String text) {
        super.setKeyword(text);
        // Stored in the search condition as well, since that object is what loadData passes to the
        // request.
        mSearchCondition.setKeyword(text);
    }

    @Override
    public void setStatus(String status) {
        super.setStatus(status);
        // Same pattern as setKeyword: the status goes to the base class and to the condition sent
        // with the next load.
        mSearchCondition.setStatus(status);
    }
    @Override
    protected int getPageSize() {
        return 10;
    }
}
