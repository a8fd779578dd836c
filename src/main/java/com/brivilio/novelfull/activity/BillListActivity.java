/*
 * Lists bills page by page, filtered by a type spinner and by the month shown in
 * StatisticsDateView. Picking a type, or moving the month with either arrow, sets mBillStatus,
 * asks for the matching total to show in the title bar, and then refreshes the list. fetchData
 * builds each page's BillListRequest from the page helper, the current date and mBillStatus.
 * Tapping a row opens BillDetailActivity for that order.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.BillAdapter;
import com.brivilio.novelfull.entity.BillEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.BillListRequest;
import com.brivilio.novelfull.http.request.StatisticsRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.StatisticsDateView;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class BillListActivity extends RefreshListActivity<BillEntity> implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = BillListActivity.class.getSimpleName();

    /**
     * Status filter read by fetchData: "" for all, "income" or "payOut".
     */
    private String mBillStatus = "";

    private Spinner mTypeSpinner;
    private StatisticsDateView mDateView;
    private TopNavigationBar mTopNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);

        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        initSpinner();

        mDateView = (StatisticsDateView) findViewById(R.id.date_view);
        mDateView.setOnDateChangeListener(new MyOnDateChangeListener());

        initRefreshView(R.id.bill_lv);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Spinner positions follow the bill_type array: 0 is all, 1 income, 2 payOut. mBillStatus is
     * set before refresh(), so the reload already uses the new filter. A position above 2 only
     * refreshes, keeping the earlier status.
     */
    private void initSpinner() {
        mTypeSpinner = (Spinner) findViewById(R.id.type_spinner);
        ArrayAdapter<CharSequence> adapter =  ArrayAdapter.createFromResource(this, R.array.bill_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpinner.setAdapter(adapter);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MyLog.d("position = " + position);
                switch (position) {
                    case 0:
                        mBillStatus = "";
                        requestAll();
                        break;
                    case 1:
                        mBillStatus = "income";
                        request("income", "总收入", "+");
                        break;
                    case 2:
                        mBillStatus = "payOut";
                        request("payOut", "总支出", "-");
                        break;
                }
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches one total for billStatus in the current month and shows it in the title with the
     * given label and sign.
     */
    private void request(String billStatus, final String title, final String symbol) {
        StatisticsRequest request = new StatisticsRequest(TAG, billStatus, mDateView.getDate());
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String msg) {
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String result) {
                // Strips the JSON wrapper text to leave the bare number. For example,
                // {"total":250} gives "250", and the title receives ("总收入", "+250").
                String total = result.replace("{\"total\":", "").replace("}", "");
                mTopNavigationBar.setTitle(getString(R.string.bill_title, title, symbol + total));
            }
        });
    }

    /**
     * Holds the income total between requestAll and requestPayOut.
     */
    private int mIncome = 0;

    /**
     * Chains two requests: the pay-out total is only asked for after the income total succeeds. A
     * failure at either step shows a message and leaves the title as it was.
     */
    private void requestAll() {
        // 请求收入
        StatisticsRequest incomeRequest = new StatisticsRequest(TAG, "income", mDateView.getDate());
        incomeRequest.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String msg) {
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String result) {
                result = result.replace("{\"total\":", "");
                result = result.replace("}", "");
                // The total must be plain integer text, since Integer.parseInt accepts no decimal
                // point.
                mIncome = Integer.parseInt(result);
                requestPayOut();
            }
        });
    }

    private void requestPayOut() {
        // 请求支出
        StatisticsRequest payOutRequest = new StatisticsRequest(TAG, "payOut", mDateView.getDate());
        payOutRequest.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String msg) {
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String result) {
                result = result.replace("{\"total\":", "");
                result = result.replace("}", "");
                int payOut = Integer.parseInt(result);
                String balance;
                // The title shows income minus pay-out with an explicit sign. For example, 300 and
                // 450 give "-150", 450 and 300 give "+150", and equal totals give "+0".
                if (mIncome - payOut < 0) {
                    balance = "-" + (payOut -mIncome);
                } else {
                    balance = "+" + (mIncome - payOut);
                }
                mTopNavigationBar.setTitle(getString(R.string.bill_title, "全部", balance));
            }
        });
    }

    @Override
    protected ABaseAdapter<BillEntity> createAdapter() {
        return new BillAdapter(this);
    }

    /**
     * Passes the row's order id as "order_id", the extra that BillDetailActivity reads.
     */
    @Override
    protected void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        BillEntity entity = (BillEntity) adapterView.getItemAtPosition(position);

        Intent intent = new Intent(this, BillDetailActivity.class);
        intent.putExtra("order_id", entity.getOrderId());
        startActivity(intent);
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 10 bills.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<BillEntity>> responseListener) {
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // super runs first, then the page request is sent with the callback supplied by the base
        // class, filtered by month and mBillStatus.
        super.fetchData(callback);
        BillListRequest request = new BillListRequest(TAG, getPageHelper(), mDateView.getDate(), mBillStatus);
        request.send(callback);
    }

    /**
     * Both arrows ask for the new month's total and reload the list, as picking a type does. The
     * requests read the date from mDateView, so the date argument is not needed here.
     */
    private class MyOnDateChangeListener implements StatisticsDateView.OnDateChangeListener {
        @Override
        public void last(String date) {
            // The listener is called directly because Spinner does not report a re-pick of the
            // current item. The null view is never read by the listener.
            mTypeSpinner.getOnItemSelectedListener().onItemSelected(mTypeSpinner, null, mTypeSpinner.getSelectedItemPosition(), 0);
        }

        @Override
        public void next(String date) {
            mTypeSpinner.getOnItemSelectedListener().onItemSelected(mTypeSpinner, null, mTypeSpinner.getSelectedItemPosition(), 0);
        }
    }
}
