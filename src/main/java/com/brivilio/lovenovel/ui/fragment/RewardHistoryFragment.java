/*
 * onCreateView binds the views, attaches the adapter and calls loadData. loadData turns the reply
 * into one line per record, then calls showNoResult. showNoResult switches between the list and
 * the no-result view. onClick calls loadData again from that view's retry button, and the new
 * reply replaces the list.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivilio.lovenovel.comicmodel.PayGoldDetail;
import com.brivilio.lovenovel.comicmodel.RewardHistoryBean;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏记录 (/reward/history). With no record, or when loading failed, the no-result view shows and
 * its button loads again.
 */
public class RewardHistoryFragment extends Fragment {
    SCRecyclerView publicRecycleview;
    LinearLayout fragmentReadhistoryPop;
    TextView fragmentHistoryNoResult;
    TextView fragmentHistoryGoLogin;

    private Unbinder unbinder;
    /**
     * Made once per fragment and set again on each new list in onCreateView, so it outlives a
     * destroyed view.
     */
    private final TextItemAdapter adapter = new TextItemAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        publicRecycleview.setAdapter(adapter);
        // The first load starts as the view is created; later loads come only from the retry
        // button.
        loadData();
        return view;
    }

    private void loadData() {
        ReaderParams params = new ReaderParams(getActivity());
        HttpUtils.getInstance().sendRequestRequestParams(getActivity(), "/reward/history", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                RewardHistoryBean bean = HttpUtils.getGson().fromJson(response, RewardHistoryBean.class);
                List<String> lines = new ArrayList<>();
                if (bean != null && bean.list != null) {
                    for (PayGoldDetail detail : bean.list) {
                        // Each line is the record's title, two spaces, then its time text.
                        lines.add(detail.title + "  " + detail.time);
                    }
                }
                adapter.setItems(lines);
                // An empty list, whether from no records or a null reply, shows the no-result view
                // in place of the list.
                showNoResult(lines.isEmpty());
            }

            @Override
            public int onErrorResponse(String error) {
                // A failed load also shows the no-result view, so its retry button is offered in
                // both cases.
                showNoResult(true);
                return 0;
            }
        });
    }

    private void showNoResult(boolean noResult) {
        // The views may already be unbound when a reply arrives; this check keeps them from being
        // touched then.
        if (fragmentReadhistoryPop == null) {
            return;
        }
        fragmentReadhistoryPop.setVisibility(noResult ? View.VISIBLE : View.GONE);
        publicRecycleview.setVisibility(noResult ? View.GONE : View.VISIBLE);
        // The text is set on every call, whichever way noResult goes.
        fragmentHistoryNoResult.setText(LanguageUtil.getString(getActivity(), R.string.app_no_result));
    }

    public void onClick(View view) {
        // Retry sends the same request again; the list or no-result view switches when the reply
        // comes.
        if (view.getId() == R.id.fragment_option_noresult_try) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which showNoResult checks.
        unbinder.unbind();
    }
}
