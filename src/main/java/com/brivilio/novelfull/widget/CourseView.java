/*
 * Lists a course's chapters as stacked rows and reports which row was tapped by its index.
 * setEntity clears courseContent and adds one CourseChapterItem per chapter, in list order. Each
 * row gets a click handler that forwards its index to the OnChapterClick set by setOnChapterClick,
 * whether that was set before or after setEntity.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CourseChapter;
import com.brivilio.novelfull.entity.CourseEntity;

public class CourseView extends FrameLayout {

    private CourseEntity entity;

    private LinearLayout courseContent;

    /**
     * Running counter used only while setEntity builds rows; it ends equal to the number of
     * chapters.
     */
    private int index = 0;

    private OnChapterClick mOnChapterClick;

    public CourseView(Context context) {
        this(context,null);
    }

    public CourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
    }

    private void findViews(Context context) {
        View contentView = inflate(context, R.layout.course_view,this);
        courseContent = (LinearLayout)contentView.findViewById(R.id.courseContent);
    }

    public CourseEntity getEntity() {
        return entity;
    }

    public void setEntity(CourseEntity entity) {
        this.entity = entity;
        // Reset together with removeAllViews so a second call numbers rows from 0 again instead of
        // continuing.
        index = 0;
        courseContent.removeAllViews();
        // A null entity or a null chapter list leaves the view empty.
        if(entity != null && entity.getCourseChapters() != null){
            for(CourseChapter chapter : entity.getCourseChapters()){
                CourseChapterItem chapterItem = new CourseChapterItem(getContext());
                chapterItem.setChapter(chapter);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Puts a 20 px gap above every row, the first one included.
                lp.topMargin = 20;
                courseContent.addView(chapterItem,lp);

                // Copied into a final local so each handler keeps its own index, e.g. the third
                // row reports 2.
                final int chapterIndex = index;
                chapterItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setting it after setEntity still
                        // works.
                        if(mOnChapterClick != null){
                            mOnChapterClick.onClick(chapterIndex);
                        }
                    }
                });
                index ++;
            }
        }
    }



    public void setOnChapterClick(OnChapterClick onChapterClick){
        this.mOnChapterClick = onChapterClick;
    }

    public static interface OnChapterClick{
        void onClick(int pos);
    }
}
