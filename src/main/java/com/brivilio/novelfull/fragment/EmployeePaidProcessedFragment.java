/*
 * Shows the processed entries of the employee-paid list, sortable by newest or by count, and opens
 * EmployeePaidOptActivity with the tapped entity.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.activity.EmployeePaidOptActivity;
import com.brivilio.novelfull.entity.EmployeePaidItemEntity;
import com.brivilio.novelfull.http.request.EmployeePaidRequest;

public class EmployeePaidProcessedFragment extends BaseEmployeePaidFrament {
    private String mSort = "updateTime";//查询类型,默认最新 - updateTime ,最多- totalApply

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), EmployeePaidOptActivity.class);
        // The entity is read through the list view's own position mapping and passed whole under
        // the key entity.
        EmployeePaidItemEntity entity = (EmployeePaidItemEntity) adapterView.getItemAtPosition(position);
        intent.putExtra("entity", entity);
        getActivity().startActivity(intent);
    }

    @Override
    public void refreshDataSortByCount() {
        // mSort is changed before refresh, so a filter made by createFilter afterward carries the
        // new order.
        mSort = "totalApply";
        refresh(false);
    }

    @Override
    public void refreshDataSortByNewest() {
        mSort = "updateTime";
        refresh(false);
    }

    @Override
    protected EmployeePaidRequest.RequestFilter createFilter() {
        // The status is always processed; only the sort varies.
        return new EmployeePaidRequest.RequestFilter("processed", mSort);
    }
}
