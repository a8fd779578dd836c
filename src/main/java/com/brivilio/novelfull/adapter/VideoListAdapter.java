package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.SopChapterEntity;

/**
 * The chapters of the course being played (ChaptersAdapter's numbered rows); the chapter to play
 * (the course's readyStudyId) is shown selected.
 */
public class VideoListAdapter extends ABaseAdapter<SopChapterEntity> {
	private CourseEntity mCourse;

	public VideoListAdapter(Context context, CourseEntity course) {
		super(context);
		addEntity(course);
	}

	/** Shows the given course's chapters in place of the earlier ones. */
	public void addEntity(CourseEntity course) {
		mCourse = course;
		items.clear();
		if (course.getChapters() != null) {
			items.addAll(course.getChapters());
		}
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, SopChapterEntity item, View convertView) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_chapter_list, null);
		}
		TextView chapterTv = (TextView) convertView.findViewById(R.id.chapter_tv);
		chapterTv.setText(getFormattedString(R.string.chpater_title, (position + 1), item.getName()));
		chapterTv.setSelected(item.getId() == mCourse.getReadyStudyId());
		return convertView;
	}
}
