/*
 * Extends GooglePayActivity with a list of pay options. initView sets the title and sends list
 * taps to this activity. initData first runs the parent setup and GoPay.httpHisOrder, then
 * requests the options, filtered by the RechargeType extra when present. initInfo keeps the parsed
 * items and shows one row per item. onItemClick sets the inherited payItem to the tapped item,
 * then starts the purchase with its android_key.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivilio.lovenovel.comicmodel.PayBeen;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.pay.GoPay;
import com.brivilio.lovenovel.pay.GooglePayActivity;
import com.brivilio.novelfull.R;
import com.tjhello.easy.billing.java.BillingEasy;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值/订阅: lists the pay options of the RechargeType given (/pay/center) and buys the one tapped
 * through Google Play. Orders kept from an earlier failed submit are sent again on opening.
 */
public class NewRechargeActivity extends GooglePayActivity {
    private ListView listView;
    /**
     * Index i is row i of the list, as built in initInfo; onItemClick reads it by the tapped
     * position.
     */
    private List<PayBeen.ItemsBean> items = new ArrayList<>();

    @Override
    public int initContentView() {
        usePublicHeader = true;
        useBackButton = true;
        return R.layout.activity_new_recharge;
    }

    @Override
    public void initView() {
        titleTextView.setText(getIntent().getStringExtra("RechargeTitle"));
        listView = findViewById(R.id.activity_new_recharge_list);
        // The activity itself is the click listener, since it overrides onItemClick.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The parent's setup runs before the old orders are sent and the options requested.
        super.initData();
        GoPay.httpHisOrder(activity);
        ReaderParams params = new ReaderParams(activity);
        String rechargeType = getIntent().getStringExtra("RechargeType");
        // Without a RechargeType extra, the type parameter is left out and the server decides what
        // to list.
        if (rechargeType != null) {
            params.putExtraParams("type", rechargeType);
        }
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/center", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public int onErrorResponse(String error) {
                return 0;
            }
        });
    }

    @Override
    public void initInfo(String json) {
        PayBeen payBeen = HttpUtils.getGson().fromJson(json, PayBeen.class);
        // A null reply or null items becomes an empty list. The list then shows no rows, so no
        // purchase can start.
        items = payBeen == null || payBeen.items == null ? new ArrayList<PayBeen.ItemsBean>() : payBeen.items;
        List<String> lines = new ArrayList<>();
        for (PayBeen.ItemsBean item : items) {
            // Each row is the title, two spaces, then the price text from getPrice.
            lines.add(item.title + "  " + item.getPrice());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // payItem is set before purchase starts, so it holds the tapped item while the purchase
        // runs.
        payItem = items.get(position);
        BillingEasy.purchase(this, payItem.android_key);
    }
}
