/*
 * Fills each grid cell with an item's picture, name, click count and like count, plus a type label
 * chosen by the number passed to the constructor. The constructor computes one image height from
 * the screen width and creates one image loader, and every bound cell reuses both. Cells are
 * recycled through a ViewHolder kept in the view's tag, so views are looked up only when a cell is
 * first inflated.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of the video space tabs. The type given at construction (0 video, 1 course, 2 SOP) labels
 * every cell.
 */
public class VideoSpaceAdapter extends ABaseAdapter<BaseCenterItemEntity> {
	private final int mType;
	private final float mImageHeight;
	private ImageLoader mImageLoader;

	public VideoSpaceAdapter(Context context, int type) {
		super(context);
		this.mType = type;
		// Half of the screen width less 10dp, times two thirds: a difference of 1050 px gives 525
		// and then 350 px.
		mImageHeight = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 10)) / 2 * 2 / 3f;
		mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
	}

	@Override
	protected View getItemView(int position, BaseCenterItemEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_video_space_gv, null);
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
		// A type other than 0, 1 or 2 leaves whatever label the inflated or recycled cell already
		// had.
		if (mType == 0) {
			holder.typeTv.setText("视频");
		} else if (mType == 1) {
			holder.typeTv.setText("教程");
		} else if (mType == 2) {
			holder.typeTv.setText("SOP");
		}
		// Set on every bind, so each cell's picture area has the same height whatever the image
		// size.
		holder.picIv.getLayoutParams().height = (int) mImageHeight;
		mImageLoader.displayImage(item.getPicUrl(), holder.picIv, ImageLoaderUtils.getDisplayImageOptions());
		holder.nameTv.setText(item.getName());
		holder.clickNumTv.setText(item.getClickNum());
		// "" + so the int is shown as text, not read as a resource id.
		holder.praiseTv.setText("" + item.getPraiseNum());
		return convertView;
	}

	/**
	 * Holds the views found once at inflation, so a recycled cell skips findViewById.
	 */
	private class ViewHolder {
		TextView nameTv;
		TextView typeTv;
		TextView clickNumTv;
		TextView praiseTv;
		ImageView picIv;
	}
}
