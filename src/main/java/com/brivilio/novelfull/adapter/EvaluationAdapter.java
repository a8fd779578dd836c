/*
 * Binds each EvaluationEntity to a recycled item_evaluation row through a ViewHolder kept in the
 * view's tag. The avatar is loaded with the shared image-loader options, and the text fields come
 * straight from the entity.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.EvaluationEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A doctor's reviews: the reviewer's avatar and name, the stars given, the text, the date and the
 * praise count.
 */
public class EvaluationAdapter extends ABaseAdapter<EvaluationEntity> {
	/**
	 * A field initializer runs after super(context) returns, so getContext() is called only once
	 * the base constructor is done. One loader serves every row.
	 */
	private ImageLoader mImageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public EvaluationAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, EvaluationEntity item, View convertView) {
		ViewHolder holder;
		// A row is inflated and its holder cached in the tag only once. Recycled rows reuse the
		// holder, so every field is set on each bind to replace the previous row's data.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_evaluation, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty time leaves the date blank below; any other value must parse as a long, or
		// Long.parseLong throws NumberFormatException while the row is bound.
		mImageLoader.displayImage(item.getImgUrl(), holder.avatarIv, ImageLoaderUtils.getDisplayImageOptions());
		holder.nameTv.setText(item.getName());
		holder.ratingBar.setRating(item.getStarNum());
		holder.contentTv.setText(item.getContent());
		// addTime is in seconds, as the server sends every time.
		holder.timeTv.setText(TextUtils.isEmpty(item.getTime()) ? "" : TimeUtil.getStrTime(Long.parseLong(item.getTime())));
		holder.praiseTv.setText(item.getPraise());
		return convertView;
	}

	/**
	 * Looks up the six child views once per inflated row.
	 */
	private static class ViewHolder {
		CircleImageView avatarIv;
		TextView nameTv;
		RatingBar ratingBar;
		TextView contentTv;
		TextView timeTv;
		TextView praiseTv;

		private ViewHolder(View view) {
			avatarIv = (CircleImageView) view.findViewById(R.id.avatar_iv);
			nameTv = (TextView) view.findViewById(R.id.name_tv);
			ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
			contentTv = (TextView) view.findViewById(R.id.content_tv);
			timeTv = (TextView) view.findViewById(R.id.time_tv);
			praiseTv = (TextView) view.findViewById(R.id.praise_tv);
		}
	}
}
