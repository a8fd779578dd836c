/*
 * Shows the pending entries of the employee-paid list, sortable by newest or by count, and opens
 * EmployeePaidOptActivity with the tapped entity.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.activity.EmployeePaidOptActivity;
import com.brivilio.novelfull.entity.EmployeePaidItemEntity;
import com.brivilio.novelfull.http.request.EmployeePaidRequest;

public class EmployeePaidPendingFragment extends BaseEmployeePaidFrament {
    private String mSort = "updateTime";//查询类型,默认最新 - updateTime ,最多- totalApply


    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base click handling runs before the detail screen is opened.
        super.handleItemClick(parent, view, position, id);


        Intent intent = new Intent(getActivity(), EmployeePaidOptActivity.class);
        // The list has no leading row, so position indexes the adapter.
        EmployeePaidItemEntity entity = (EmployeePaidItemEntity) getAdapter().getItem(position);
        // The whole entity is passed under the key entity.
        intent.putExtra("entity", entity);
        getActivity().startActivity(intent);
    }

    @Override
    public void refreshDataSortByCount() {
        // mSort is changed before refresh, so a filter made by createFilter afterward carries the
        // new order.
        mSort = "totalApply";
        refresh(true);
    }

    @Override
    public void refreshDataSortByNewest() {
        mSort = "updateTime";
        refresh(true);
    }

    @Override
    protected EmployeePaidRequest.RequestFilter createFilter() {
        // The status is always pending; only the sort varies.
        return new EmployeePaidRequest.RequestFilter("pending", mSort);
    }
}
