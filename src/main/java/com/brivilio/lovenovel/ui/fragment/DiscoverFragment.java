/*
 * onCreateView binds the list, attaches the adapter and requests the featured books. The reply's
 * item_list list is turned into book names and handed to the adapter. An error leaves the list as
 * it was.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivilio.lovenovel.comicmodel.BaseBookComic;
import com.brivilio.lovenovel.comicmodel.DiscoverComicData;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.novelfull.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现: the featured books (/book/new-featured).
 */
public class DiscoverFragment extends Fragment {
    SCRecyclerView mPublicRecycleview;

    private Unbinder unbinder;
    private final TextItemAdapter adapter = new TextItemAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter goes on the list before loading, so the later setItems call updates a list
        // already on screen.
        mPublicRecycleview.setAdapter(adapter);
        loadData();
        return view;
    }

    private void loadData() {
        ReaderParams params = new ReaderParams(getActivity());
        HttpUtils.getInstance().sendRequestRequestParams(getActivity(), "/book/new-featured", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                DiscoverComicData data = HttpUtils.getGson().fromJson(response, DiscoverComicData.class);
                List<String> names = new ArrayList<>();
                // Any null level (the reply, item_list or its list) gives an empty name list,
                // which clears the adapter.
                if (data != null && data.getItem_list() != null && data.getItem_list().getList() != null) {
                    for (BaseBookComic item : data.getItem_list().getList()) {
                        names.add(item.name);
                    }
                }
                // Only the adapter field is touched, with no bound view, so this works even if the
                // view was destroyed before the reply arrived.
                adapter.setItems(names);
            }

            @Override
            public int onErrorResponse(String error) {
                // An error changes nothing and shows no message.
                return 0;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null when the view goes away.
        unbinder.unbind();
    }
}
