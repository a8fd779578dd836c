/*
 * Binds LaboratoryEntity rows into the shared item_enterprise layout with a ViewHolder kept in the
 * view's tag. It shows the name, the dowell label followed by the skills, and an icon loaded by
 * one image loader per adapter.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row adapter for laboratories: name, labelled skills and a round icon (EnterpriseAdapter's row).
 */
public class LaboratoryAdapter extends ABaseAdapter<LaboratoryEntity> {
	/**
	 * Field initializers run after super(context) returns, so getContext() is called after the
	 * base constructor. The label is read once per adapter.
	 */
	private String dowellLabel = getContext().getResources().getString(R.string.dowell);
	private ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public LaboratoryAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, LaboratoryEntity entity, View convertView) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_enterprise, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(entity.getRealname());
		// Plain concatenation with no separator; a null skill shows as "null".
		holder.goodatView.setText(dowellLabel + entity.getSkill());
		imageLoader.displayImage(entity.getImgUrl(), holder.iconView, ImageLoaderUtils.getDisplayImageOptions());
		// Set on every bind, so new and recycled rows all get bg_list_item.
		convertView.setBackgroundResource(R.drawable.bg_list_item);
		return convertView;
	}

	private static class ViewHolder {
		TextView titleView;
		TextView goodatView;
		CircleImageView iconView;

		public ViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.title_name);
			goodatView = (TextView) view.findViewById(R.id.goodat);
			iconView = (CircleImageView) view.findViewById(R.id.icon);
		}
	}
}
