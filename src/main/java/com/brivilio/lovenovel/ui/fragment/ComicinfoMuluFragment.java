/*
 * onCreateView binds the views, attaches the adapter and starts loadData with the comic id
 * argument. The reply becomes a list of chapter titles. showNoResult switches between the
 * no-result view and the top line, and the last title goes in the newest-chapter text. Views are
 * unbound in onDestroyView, so the callbacks check noResultLayout for null before touching any
 * view.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivilio.lovenovel.comicmodel.ComicChapter;
import com.brivilio.lovenovel.comicmodel.ComicChapterList;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.novelfull.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画目录: the chapters of the comic given in the "comic_id" argument (/comic/catalog); the top
 * line names the newest chapter.
 */
public class ComicinfoMuluFragment extends Fragment {
    LinearLayout topLayout;
    TextView comicNewChapterText;
    TextView fragment_comicinfo_mulu_xu;
    ImageView fragment_comicinfo_mulu_xu_img;
    RelativeLayout fragment_comicinfo_mulu_layout;
    SCRecyclerView fragment_comicinfo_mulu_list;
    NestedScrollView noResultLayout;

    private Unbinder unbinder;
    /**
     * Made once per fragment and set again on each new list in onCreateView, so it outlives a
     * destroyed view.
     */
    private final TextItemAdapter adapter = new TextItemAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comicinfo_mulu, container, false);
        unbinder = ButterKnife.bind(this, view);
        fragment_comicinfo_mulu_list.setAdapter(adapter);
        // The id is 0 when there are no arguments, and getLong also gives 0 when the key is
        // missing.
        loadData(getArguments() == null ? 0 : getArguments().getLong("comic_id"));
        return view;
    }

    private void loadData(long comic_id) {
        ReaderParams params = new ReaderParams(getActivity());
        params.putExtraParams("comic_id", comic_id);
        HttpUtils.getInstance().sendRequestRequestParams(getActivity(), "/comic/catalog", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The reply can arrive after onDestroyView has unbound the views; this returns
                // before any view is touched.
                if (noResultLayout == null) {
                    return;
                }
                ComicChapterList list = HttpUtils.getGson().fromJson(response, ComicChapterList.class);
                List<String> titles = new ArrayList<>();
                // A null reply or chapter list leaves titles empty, which clears the adapter and
                // shows the no-result view.
                if (list != null && list.chapter_list != null) {
                    for (ComicChapter chapter : list.chapter_list) {
                        titles.add(chapter.chapter_title);
                    }
                }
                adapter.setItems(titles);
                showNoResult(titles.isEmpty());
                if (!titles.isEmpty()) {
                    // The newest chapter is taken as the last entry in the server's order: for
                    // titles Ch1, Ch2, Ch3 the top line shows Ch3.
                    comicNewChapterText.setText(titles.get(titles.size() - 1));
                }
            }

            @Override
            public int onErrorResponse(String error) {
                // An error always shows the no-result view; showNoResult has its own null guard in
                // case the view is gone.
                showNoResult(true);
                return 0;
            }
        });
    }

    private void showNoResult(boolean noResult) {
        if (noResultLayout == null) {
            return;
        }
        noResultLayout.setVisibility(noResult ? View.VISIBLE : View.GONE);
        // The top line is hidden whenever the no-result view shows, and shown otherwise.
        topLayout.setVisibility(noResult ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the null checks in the callbacks rely on.
        unbinder.unbind();
    }
}
