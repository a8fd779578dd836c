/*
 * Binds HospitalEntity rows into the shared item_depart layout with a ViewHolder kept in the
 * view's tag. The skill text is prefixed by the dowell string resource, read once per adapter, and
 * the icon is loaded through one image loader per adapter.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.HospitalEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row adapter for hospitals: name, level, labelled skills and a round icon (DepartAdapter's row).
 */
public class HospitalAdapter extends ABaseAdapter<HospitalEntity> {
	/**
	 * Field initializers run after super(context) returns, so getContext() is called after the
	 * base constructor.
	 */
	private String dowellLabel = getContext().getResources().getString(R.string.dowell);
	private ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public HospitalAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, HospitalEntity entity, View convertView) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_depart, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(entity.getRealnmae());
		holder.levelView.setText(entity.getLevelStr());
		// Plain concatenation: the R.string.dowell label followed directly by getSkill() with no
		// separator added here. A null skill shows as "null".
		holder.goodatView.setText(dowellLabel + entity.getSkill());
		imageLoader.displayImage(entity.getImgUrl(), holder.iconView, ImageLoaderUtils.getDisplayImageOptions());
		// Set on every bind, so new and recycled rows all get bg_list_item.
		convertView.setBackgroundResource(R.drawable.bg_list_item);
		return convertView;
	}

	private static class ViewHolder {
		TextView titleView;
		TextView levelView;
		TextView goodatView;
		CircleImageView iconView;

		public ViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.title);
			levelView = (TextView) view.findViewById(R.id.hospital);
			goodatView = (TextView) view.findViewById(R.id.goodat);
			iconView = (CircleImageView) view.findViewById(R.id.icon);
		}
	}
}
