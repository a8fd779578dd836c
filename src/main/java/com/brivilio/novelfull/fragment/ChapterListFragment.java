/*
 * Shows a fixed list of chapters passed in the arguments and decides on each tap whether to play
 * the chapter, ask for a verification code or tell the user to pay first. Nothing is loaded from
 * the network: the "chapters" list is added to a ChaptersAdapter once, in onViewCreated. The
 * "canPlay" and "is_need_verify" flags are read once and captured by the click listener, so
 * changing access requires a new fragment with new arguments.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.CourseDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ChaptersAdapter;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

public class ChapterListFragment extends BaseFragment {

    public ChapterListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chapter_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Declared final so the anonymous click listener below can capture them; both default to
        // false if the key is absent.
        final boolean canPlay = getArguments().getBoolean("canPlay");
        final boolean is_need_verify = getArguments().getBoolean("is_need_verify");
        ArrayList<BaseChapterEntity> list = getArguments().getParcelableArrayList("chapters");


        ListView listView = (ListView) view.findViewById(R.id.chapters_lv);
        ABaseAdapter adapter = new ChaptersAdapter(getActivity());
        listView.setAdapter(adapter);
        // The whole chapter list is added in one call, in the order it came in the arguments.
        adapter.addItem(list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Playing takes priority: when canPlay is true, the verification flag is never
                // checked.
                if (canPlay) {
                    BaseChapterEntity item = (BaseChapterEntity) parent.getItemAtPosition(position);
                    // Wraps the chapter in a VideoDetailEntity, which is the form the player
                    // screen is opened with.
                    VideoDetailEntity videoDetailEntity = new VideoDetailEntity(item);

                    UIUtils.openPlayVideoActivity(getActivity(), videoDetailEntity);
                } else {
                    if (is_need_verify){
                        // The dialog is only shown when the host is a CourseDetailActivity; in any
                        // other host, the tap does nothing.
                        if (getActivity() instanceof CourseDetailActivity){
                            ((CourseDetailActivity) getActivity()).showInputVerificationCodeDialog();
                        }
                    }else{
                        // Reached only when the chapter can't be played and no verification
                        // applies.
                        Toast.makeText(getActivity(), getString(R.string.notice_pay_for_it_first_please), Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });

    }
}
