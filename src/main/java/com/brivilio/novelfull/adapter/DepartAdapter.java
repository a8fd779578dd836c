/*
 * Renders each DepartEntity as a list row showing the person's name, division, skill line and a
 * round avatar. getItemView inflates item_depart only when no recycled view is given, keeps the
 * child views in a ViewHolder stored as the view's tag, then rebinds every field. The skill label
 * and the image loader are created once per adapter and shared by all rows.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DepartAdapter extends ABaseAdapter<DepartEntity> {
	/**
	 * Java runs these field initializers after super(context) returns, so the string lookup and
	 * loader creation happen once per adapter, not once per row.
	 */
	private String dowellLabel = getContext().getResources().getString(R.string.dowell);
	private ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public DepartAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, DepartEntity entity, View convertView) {
		ViewHolder holder;
		// A recycled convertView already carries its ViewHolder as its tag, so only a null one is
		// inflated, which keeps findViewById out of scrolling.
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_depart, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(entity.getRealname());
		holder.hospitalView.setText(entity.getDivisionName());
		// The label is joined straight to the skill text, with no separator added here.
		holder.goodatView.setText(dowellLabel + entity.getSkill());
		// The image is loaded on every bind, so a recycled row gets the new entity's picture
		// rather than keeping the old one.
		imageLoader.displayImage(entity.getImgUrl(), holder.iconView, ImageLoaderUtils.getDisplayImageOptions());
		// The background is set on every bind, so new and recycled rows look the same.
		convertView.setBackgroundResource(R.drawable.bg_list_item);
		return convertView;
	}

	private static class ViewHolder {
		TextView titleView;
		TextView hospitalView;
		TextView goodatView;
		CircleImageView iconView;

		public ViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.title);
			hospitalView = (TextView) view.findViewById(R.id.hospital);
			goodatView = (TextView) view.findViewById(R.id.goodat);
			iconView = (CircleImageView) view.findViewById(R.id.icon);
		}
	}
}
