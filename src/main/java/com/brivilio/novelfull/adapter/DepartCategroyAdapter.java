/*
 * Renders DepartEntity rows from item_depart_categroy that show only one combined title and a
 * round avatar. Views are inflated once and reused through a ViewHolder kept in the view's tag,
 * and the image loader is shared by all rows of the adapter.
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

public class DepartCategroyAdapter extends ABaseAdapter<DepartEntity> {
	private String dowellLabel = getContext().getResources().getString(R.string.dowell);
	private ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(getContext());
	public DepartCategroyAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, DepartEntity entity, View convertView) {
		ViewHolder holder;
		// Only a null convertView is inflated; a recycled one is rebound through the holder
		// already stored in its tag.
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_depart_categroy, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Name and division are concatenated with no separator, e.g. "Wang" and "Surgery" give
		// "WangSurgery".
		holder.titleView.setText(entity.getRealname() + entity.getDivisionName());
		// The loader works asynchronously and is called on every bind, so a reused icon is pointed
		// at the current row's URL.
		imageLoader.displayImage(entity.getImgUrl(), holder.iconView, ImageLoaderUtils.getDisplayImageOptions());
		convertView.setBackgroundResource(R.drawable.bg_list_item);
		return convertView;
	}

	private static class ViewHolder {
		TextView titleView;
		TextView hospitalView;
		TextView goodatView;
		CircleImageView iconView;

		/**
		 * Each lookup runs once per inflated view; later binds reuse these references.
		 */
		public ViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.title);
			hospitalView = (TextView) view.findViewById(R.id.hospital);
			goodatView = (TextView) view.findViewById(R.id.goodat);
			iconView = (CircleImageView) view.findViewById(R.id.icon);
		}
	}
}
