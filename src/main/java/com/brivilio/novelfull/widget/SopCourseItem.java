/*
 * Expandable course block: a checkbox carries the course name and shows or hides a box of chapter
 * rows. setSopCourse rebuilds the rows for one course and ties each row to its position. A click
 * on a row goes to the OnChapterClick listener as that position. The checkbox only toggles
 * visibility, and rows exist only after setSopCourse.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.SopEntity;

public class SopCourseItem extends FrameLayout {
  public interface OnChapterClick {
    void onClick(int chapterIndex);
  }

  private LinearLayout chaptersBox;

  /**
   * Counts rows while setSopCourse builds them, and ends equal to the chapter count.
   */
  private int chapterIndex = 0;
  private CheckBox courseCB;
  private OnChapterClick mOnChapterClick;

  private SopEntity.SopCourse course;

  public SopCourseItem(Context context) {
    this(context, null);
  }

  public SopEntity.SopCourse getCourse() {
    return course;
  }

  public void setOnChapterClick(OnChapterClick onChapterClick) {
    this.mOnChapterClick = onChapterClick;
  }

  public void setSopCourse(SopEntity.SopCourse course) {
    this.course = course;
    // The index is reset and the old rows removed, so a second call replaces the rows instead of
    // adding to them. For three chapters the rows get positions 0, 1 and 2.
    chapterIndex = 0;
    chaptersBox.removeAllViews();
    courseCB.setText(course.name);
    for (SopEntity.SopCourse.SopChapter chapter: course.chapterList) {
      // No parent is passed, so layout attributes on the row's root are not applied and the box
      // gives the row default params.
      View chapterView = FrameLayout.inflate(getContext(), R.layout.sop_chapter_item, null);
      TextView labelTV = chapterView.findViewById(R.id.chapterLabel);
      labelTV.setText(chapter.name);
      chaptersBox.addView(chapterView);
      final int chapterPosition = chapterIndex;
      chapterView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The listener is looked up at click time, so it can be set before or after
          // setSopCourse.
          if (mOnChapterClick != null) {
            mOnChapterClick.onClick(chapterPosition);
          }
        }
      });
      chapterIndex++;
    }
  }

  public SopCourseItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater.inflate(R.layout.sop_course_item, this, true);
    courseCB = view.findViewById(R.id.courseCB);
    chaptersBox = view.findViewById(R.id.chaptersBox);
    courseCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        chaptersBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
    });
  }
}
