/*
 * Lists EmployeeStudyHoursEntity rows from item_employee_study_hours, each with a course picture,
 * a title and an hours line. Child views are cached in a ViewHolder kept in the view's tag, and
 * one image loader created with the adapter serves every row.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.EmployeeStudyHoursEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EmployeeStudyHoursAdapter extends ABaseAdapter<EmployeeStudyHoursEntity> {
	private ImageLoader mImageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public EmployeeStudyHoursAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, EmployeeStudyHoursEntity entity, View convertView) {
		ViewHolder holder;
		// Only a null convertView is inflated; recycled rows reuse the holder stored in their tag.
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_employee_study_hours, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.displayImage(entity.getPicUrl(), holder.courseView, ImageLoaderUtils.getDisplayImageOptions());
		holder.titleView.setText(entity.getTitle());
		// Passes the hour_unit resource and the hours value to the base class's getFormattedString
		// to build the text.
		holder.hoursView.setText(getFormattedString(R.string.hour_unit, entity.getHours()));
		return convertView;
	}

	private static class ViewHolder {
		ImageView courseView;
		TextView titleView;
		TextView hoursView;

		/**
		 * Private is enough because only the enclosing adapter constructs holders.
		 */
		private ViewHolder(View view) {
			courseView = (ImageView) view.findViewById(R.id.course_im);
			titleView = (TextView) view.findViewById(R.id.title_tv);
			hoursView = (TextView) view.findViewById(R.id.hours_tv);
		}
	}
}
