/*
 * Feeds an expandable list in which each group is a course and each child is one of its chapters.
 * Groups are numbered from 1 and switch their arrow image and bottom spacer with their expanded
 * state. Chapters are numbered from 1 within their course, and only the last chapter of a group
 * shows a bottom spacer. The list starts empty, and addData replaces it before refreshing the
 * view.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseExpandAdapter extends BaseExpandableListAdapter {
    private List<CourseEntity> mCourseList;
    private Context mContext;

    /**
     * Starts with an empty list, so every count is zero until addData is called.
     */
    public CourseExpandAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public CourseExpandAdapter(Context context, List<CourseEntity> list) {
        this.mContext = context;
        this.mCourseList = list;
    }

    /**
     * Replaces the list reference instead of appending to it, and keeps the caller's list itself
     * rather than a copy.
     */
    public void addData(List<CourseEntity> list) {
        mCourseList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mCourseList.size();
    }

    @Override
    public int getChildrenCount(int index) {
        // Each course needs a non-null chapter list, since its size is read directly.
        return mCourseList.get(index).getChapters().size();
    }

    @Override
    public Object getGroup(int index) {
        return mCourseList.get(index);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCourseList.get(groupPosition).getChapters().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which hasStableIds reports as stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int index, boolean isExpand, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_course_expand_lv_group, null);
        }
        TextView groupPositionTv = (TextView) convertView.findViewById(R.id.group_position_tv);//组号
        TextView groupTitleTv = (TextView) convertView.findViewById(R.id.group_title_tv);//组标题
        ImageView groupArrowIm = (ImageView) convertView.findViewById(R.id.group_arrow_im);//群组箭头
        groupPositionTv.setText((index + 1) + "");
        groupTitleTv.setText(mCourseList.get(index).getName());
        groupArrowIm.setImageResource(isExpand ? R.drawable.group_arrow_expand : R.drawable.group_arrow);
        // The spacer shows only while the group is collapsed; expanding it hides the gap.
        convertView.findViewById(R.id.padding_layout).setVisibility(isExpand ? View.GONE : View.VISIBLE);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_course_expand_lv_child, null);
        }
        // The child text is the chpater_title string filled with the 1-based number and the
        // chapter name, so the first chapter is shown as number 1.
        BaseChapterEntity chapterEntity = mCourseList.get(groupPosition).getChapters().get(childPosition);
        TextView chapterTv = (TextView) convertView.findViewById(R.id.chapter_tv);
        //设置内容
        chapterTv.setText(mContext.getString(R.string.chpater_title, childPosition + 1, chapterEntity.getName()));
        //设置最底边补填
        View paddingLayout = convertView.findViewById(R.id.child_padding_layout);
        // Only the last child of a group shows its bottom spacer, which closes off the expanded
        // group.
        paddingLayout.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
