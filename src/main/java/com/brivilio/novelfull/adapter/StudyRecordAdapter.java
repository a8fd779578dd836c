/*
 * Binds StudyRecordEntity items to item_study_record rows, keeping the three text views in a
 * holder in the row's tag. Each row shows the staff name, the course name and the add time as a
 * date.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.StudyRecordEntity;
import com.brivilio.novelfull.util.TimeUtil;

/**
 * A member's study records, one row per record under the list's header: who, which course and
 * when.
 */
public class StudyRecordAdapter extends ABaseAdapter<StudyRecordEntity> {

	public StudyRecordAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, StudyRecordEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_study_record, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.staffTv.setText(item.getStaff());
		// For the time below, the empty check comes before parsing, so a null or empty time shows
		// as empty text. Any other text that is not a whole number makes Long.parseLong throw
		// NumberFormatException; a number is shown in yyyy-MM-dd form.
		holder.courseTv.setText(item.getCourseName());
		// addTime is in seconds, as the server sends every time.
		holder.timeTv.setText(TextUtils.isEmpty(item.getAddTime()) ? "" : TimeUtil.getStrTime(Long.parseLong(item.getAddTime()), "yyyy-MM-dd"));
		return convertView;
	}

	private static class ViewHolder {
		TextView staffTv;
		TextView courseTv;
		TextView timeTv;

		private ViewHolder(View view) {
			staffTv = (TextView) view.findViewById(R.id.staff_tv);
			courseTv = (TextView) view.findViewById(R.id.course_tv);
			timeTv = (TextView) view.findViewById(R.id.time_tv);
		}
	}
}
