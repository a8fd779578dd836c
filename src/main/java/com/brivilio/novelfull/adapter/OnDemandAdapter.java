/*
 * Fills item_mall_gv grid cells from OnDemandNumEntity items, loading each picture asynchronously.
 * The picture view gets a fixed height that is computed once from the screen width.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.OnDemandNumEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of the month's on-demand counts: picture, title and click count (EmployeeOnDemandAdapter's
 * cell).
 */
public class OnDemandAdapter extends ABaseAdapter<OnDemandNumEntity> {
	private ImageLoader mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
	private final float mImageHeight;

	public OnDemandAdapter(Context context) {
		super(context);
		// Half the screen width less a 5dp gap, times two thirds. With int widths, e.g. a 1080 px
		// screen and a 15 px gap: 1065 / 2 = 532, then × 2 = 1064, then / 3f ≈ 354.7.
		mImageHeight = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 5)) / 2 * 2 / 3f;
	}

	@Override
	protected View getItemView(int position, OnDemandNumEntity entity, View convertView) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_mall_gv, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.clickNumView = (TextView) convertView.findViewById(R.id.click_num_tv);
			holder.picView = (ImageView) convertView.findViewById(R.id.pic_im);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because a recycled cell keeps whatever params it had; the cast cuts
		// the float, e.g. 354.7 becomes 354.
		holder.picView.getLayoutParams().height = (int) mImageHeight;
		mImageLoader.displayImage(entity.getPicUrl(), holder.picView, ImageLoaderUtils.getDisplayImageOptions());
		holder.nameView.setText(entity.getTitle());
		holder.clickNumView.setText(entity.getClickNum());
		return convertView;
	}

	private class ViewHolder {
		ImageView picView;
		TextView nameView;
		TextView clickNumView;
	}
}
