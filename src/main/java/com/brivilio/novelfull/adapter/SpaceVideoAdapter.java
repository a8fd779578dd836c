/*
 * Binds SpaceVideoEntity items to item_mall_gv cells. The cover loads asynchronously into a
 * picture view whose height is fixed from the screen width, and the title, view count, praise
 * count and a type label are set as text.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.SpaceVideoEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of a home page's space: cover, title, views, praises and the video/course/SOP label.
 */
public class SpaceVideoAdapter extends ABaseAdapter<SpaceVideoEntity> {
	private final float mImageHeight;
	private ImageLoader mImageLoader;

	public SpaceVideoAdapter(Context context) {
		super(context);
		// Half the screen width less a 10dp gap, times two thirds. With int widths, e.g. 1080 px
		// and a 30 px gap: 1050 / 2 = 525, then × 2 = 1050, then / 3f = 350.
		mImageHeight = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 10)) / 2 * 2 / 3f;
		mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
	}

	@Override
	protected View getItemView(int position, SpaceVideoEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_mall_gv, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.typeTv = (TextView) convertView.findViewById(R.id.type);
			holder.clickNumTv = (TextView) convertView.findViewById(R.id.click_num_tv);
			holder.praiseTv = (TextView) convertView.findViewById(R.id.praise);
			holder.picIv = (ImageView) convertView.findViewById(R.id.pic_im);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The type is compared from the constant side, so a null type falls through to the empty
		// label. Any type other than "video", "course" or "sop" also clears the label, which a
		// recycled cell may still be showing.
		if ("video".equals(item.getType())) {
			holder.typeTv.setText("视频");
		} else if ("course".equals(item.getType())) {
			holder.typeTv.setText("教程");
		} else if ("sop".equals(item.getType())) {
			holder.typeTv.setText("SOP");
		} else {
			holder.typeTv.setText("");
		}
		holder.picIv.getLayoutParams().height = (int) mImageHeight;
		mImageLoader.displayImage(item.getCoverUrl(), holder.picIv, ImageLoaderUtils.getDisplayImageOptions());
		holder.nameTv.setText(item.getTitle());
		holder.clickNumTv.setText(item.getViewNum());
		holder.praiseTv.setText(item.getPraiseNum());
		return convertView;
	}

	private class ViewHolder {
		TextView nameTv;
		TextView typeTv;
		TextView clickNumTv;
		TextView praiseTv;
		ImageView picIv;
	}
}
