/*
 * Shows a paged list of video items for one category and opens the video detail screen when one is
 * tapped. onViewCreated takes the search condition from the "category" argument and binds the grid
 * or list view. loadData sends a CategoryVideoRequest with the page helper, the current filter and
 * that condition. Keyword and status changes are written into both the base class and the
 * condition, so the next page request uses them. setFilter only delegates to the base class, so
 * the filter reaches the request through getFilter.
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
import com.brivilio.novelfull.activity.VideoDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.CategoryAdapter;
import com.brivilio.novelfull.entity.CategoryMallItemEntity;
import com.brivilio.novelfull.entity.CategroyFilterEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SearchMallCategoryEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategoryVideoRequest;

public class CategoryVideoFragment extends BaseCategoryFragment {


    private static final String TAG = CategoryVideoFragment.class.getSimpleName();
    /**
     * Null until onViewCreated reads it from the arguments, so setKeyword and setStatus must only
     * run after the view exists.
     */
    private SearchMallCategoryEntity mSearchCondition;

    private CategoryAdapter mAdapter;

    @Override
    protected ABaseAdapter<CategoryMallItemEntity> createAdapter() {
        mAdapter = new CategoryAdapter(getActivity());
        // Shares the CategoryAdapter class with the course and SOP fragments; only this type
        // string differs.
        mAdapter.setType("video");
        return mAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryMallItemEntity item = (CategoryMallItemEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        // Unlike the course and SOP screens, this also passes "where" as 2, next to
        // "videoDetailFromType" 2 and the item's id under "video_id".
        intent.putExtra("where",2);
        intent.putExtra("videoDetailFromType", 2);
        intent.putExtra("video_id",item.getId());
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
        // Built again on each load so the page, filter and condition are current when it is sent.
        CategoryVideoRequest request = new CategoryVideoRequest(TAG, getPageHelper(),getFilter(),mSearchCondition);
        request.send(callback);
    }

    @Override
    public void setFilter(CategroyFilterEntity entity) {
        // Adds no behaviour; the stored filter reaches the request through getFilter in loadData.
        super.setFilter(entity);
    }

    @Override
    public void setKeyword(String text) {
        super.setKeyword(text);
        // Copied into the search condition because that object is what the request receives.
        mSearchCondition.setKeyword(text);
    }

    @Override
    public void setStatus(String status) {
        super.setStatus(status);
        // Same as setKeyword: the status is kept in the base class and in the condition sent next.
        mSearchCondition.setStatus(status);
    }
    @Override
    protected int getPageSize() {
        return 10;
    }
}
