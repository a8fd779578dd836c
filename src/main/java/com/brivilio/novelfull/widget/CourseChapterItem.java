/*
 * Shows a single chapter row: it inflates course_chapter_item into itself, and setChapter stores
 * the chapter and shows its name in the label.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CourseChapter;

public class CourseChapterItem extends FrameLayout {

    private TextView chapterLabel;

    private CourseChapter chapter;

    public CourseChapterItem(Context context){
        this(context,null);
    }

    public CourseChapterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
    }

    private void findViews(Context context) {
        // Passing this as root attaches the layout to this FrameLayout, so findViewById on the
        // returned view finds the label.
        View contentView = inflate(context, R.layout.course_chapter_item,this);
        chapterLabel = (TextView)contentView.findViewById(R.id.chapterLabel);
    }

    public CourseChapter getChapter() {
        return chapter;
    }

    public void setChapter(CourseChapter chapter) {
        this.chapter = chapter;
        // A null chapter throws here, since getName is called on it.
        chapterLabel.setText(chapter.getName());
    }
}
