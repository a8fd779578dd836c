/*
 * Shows a course's chapters in an expandable list grouped by course and decides what a chapter tap
 * does. The course list and two flags come from the fragment arguments when the view is created. A
 * tap opens the video player for that chapter, asks the host SopDetailActivity for a verification
 * code, or shows a pay-first toast.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.SopDetailActivity;
import com.brivilio.novelfull.adapter.CourseExpandAdapter;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.util.UIUtils;

import java.util.List;

public class CourseListFragment extends LoadingFragment {
    private ExpandableListView mExpandableLv;
    private List<CourseEntity> mData;
    private CourseExpandAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be set. The courses list, canPlay and is_need_verify are read once here,
        // and the flags stay fixed for this view's lifetime because the click listener captures
        // them.
        mData = getArguments().getParcelableArrayList("courses");
        final boolean canPlay = getArguments().getBoolean("canPlay");
        final boolean needVerify = getArguments().getBoolean("is_need_verify");

        mExpandableLv = (ExpandableListView) view.findViewById(R.id.course_expand_lv);
        // Null removes the default expand arrow beside each group.
        mExpandableLv.setGroupIndicator(null);
        mAdapter = new CourseExpandAdapter(getActivity(), mData);
        mExpandableLv.setAdapter(mAdapter);
        mExpandableLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                if (canPlay) {//可播放状态
                    // groupPosition picks the course and childPosition its chapter, so both index
                    // the same mData the adapter shows.
                    BaseChapterEntity chapterEntity = mData.get(groupPosition).getChapters().get(childPosition);
                    VideoDetailEntity entity = new VideoDetailEntity(chapterEntity);
                    UIUtils.openPlayVideoActivity(getActivity(), entity);
                } else {//不可播放状态
                    if (needVerify) {//需要验证,弹出验证码输入
                        // If the host is any other activity, a tap on a locked chapter that needs
                        // verification does nothing.
                        if (getActivity() instanceof SopDetailActivity) {
                            ((SopDetailActivity) getActivity()).showInputVerificationCodeDialog();
                        }
                    } else {//不需要验证,提示需要付费
                        Toast.makeText(getActivity(), getString(R.string.notice_pay_for_it_first_please), Toast.LENGTH_SHORT).show();
                    }

                }

                // Returning true marks every child tap as handled, whichever branch ran.
                return true;
            }
        });

    }
}
