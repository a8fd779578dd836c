/*
 * Shows a pull-to-refresh, paged list of employee study-hour entries for the date passed in the
 * "date" extra. Each page request is an EmployeeStudyHoursRequest built in fetchData from the base
 * class's page helper and that date, ten rows per page. The adapter is EmployeeStudyHoursAdapter,
 * and item taps do nothing.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.EmployeeStudyHoursAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EmployeeStudyHoursEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.EmployeeStudyHoursRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class EmployeeStudyHoursActivity extends RefreshListActivity<EmployeeStudyHoursEntity> implements TopNavigationBar.OnLeftBtnClickedListener {
    private static final String TAG = EmployeeStudyHoursActivity.class.getSimpleName();

    /**
     * Date filter sent with every page request. getStringExtra returns null when the extra is
     * absent, which replaces this empty default.
     */
    private String mDate = "";

    @Override
    protected ABaseAdapter<EmployeeStudyHoursEntity> createAdapter() {
        return new EmployeeStudyHoursAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);
        mDate = getIntent().getStringExtra("date");

        TopNavigationBar bar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        bar.setLeftBtnOnClickedListener(this);
        bar.setTitle(getString(R.string.study_hours));
        // Binds the list view only after setContentView, because the amount_lv id comes from this
        // layout.
        initRefreshView(R.id.amount_lv);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<EmployeeStudyHoursEntity>> listener) {
        // Returns no request; pages are loaded through fetchData instead.
        return null;
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // Runs the base class's step first, then sends the request with the page helper's current
        // paging state and mDate to the given callback.
        super.fetchData(callback);
        EmployeeStudyHoursRequest req = new EmployeeStudyHoursRequest(TAG, getPageHelper(), mDate);
        req.send(callback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
