/*
 * List of SopCourseItem blocks, one per course of a SopEntity, stacked in courseContent. Each
 * item's chapter click becomes an OnSopPlay call with the entity's sopId, the course position and
 * the chapter position.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.SopEntity;

public class SopCourseView extends FrameLayout {
  public interface OnSopPlay {
    void onPlay(String sopId, int courseIndex, int chapterIndex);
  }
  private LinearLayout courseContent;
  private SopEntity entity;
  private OnSopPlay mOnSopPlay;

  private int courseIndex = 0;

  public SopCourseView(Context context) {
    this(context, null);
  }

  public SopEntity getSopEntity() {
    return entity;
  }

  public void setOnSopPlay(OnSopPlay onSopPlay) {
    this.mOnSopPlay = onSopPlay;
  }

  public void setSopEntity(final SopEntity sopEntity) {
    this.entity = sopEntity;
    courseIndex = 0;
    // Reset and clear so that calling again replaces the courses. courseIndex ends equal to the
    // course count.
    courseContent.removeAllViews();
    for (SopEntity.SopCourse course: sopEntity.courseList) {
      final SopCourseItem sopCourseView = new SopCourseItem(getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // The 20 is in pixels, not density-independent units.
      layoutParams.topMargin = 20;
      courseContent.addView(sopCourseView, layoutParams);
      sopCourseView.setSopCourse(course);
      final int currentCourseIndex = courseIndex;
      sopCourseView.setOnChapterClick(new SopCourseItem.OnChapterClick() {
        @Override
        public void onClick(int chapterIndex) {
          if (mOnSopPlay != null) {
            // For example, the third chapter of the second course gives onPlay(sopId, 1, 2). sopId
            // is read from the entity passed to this setSopEntity call.
            mOnSopPlay.onPlay(sopEntity.sopId, currentCourseIndex, chapterIndex);
          }
        }
      });
      courseIndex++;
    }
  }

  public SopCourseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The layout is attached to this view and inflate returns this view, so the lookup searches
    // the whole view.
    View view = FrameLayout.inflate(getContext(), R.layout.course_view, this);
    courseContent = view.findViewById(R.id.courseContent);
  }
}
