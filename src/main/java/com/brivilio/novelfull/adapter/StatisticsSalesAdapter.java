/*
 * Binds SalesEntity items to item_statistics_sales rows, keeping the five views in a holder stored
 * as the row's tag. The picture loads asynchronously through an image loader made once per
 * adapter. The sold count and the two prices are each passed to getFormattedString with their own
 * string resource: sales_count, personal_buy and group_buy.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.SalesEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sales statistics rows: goods picture and title, the number sold and the personal and group
 * prices.
 */
public class StatisticsSalesAdapter extends ABaseAdapter<SalesEntity> {
	/**
	 * Created as a field initializer, which runs after super(context), so getContext() is used
	 * only after the base constructor has finished.
	 */
	private ImageLoader mImageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public StatisticsSalesAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, SalesEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_statistics_sales, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Called on every bind, whether the row is new or recycled, so a reused row gets a picture
		// request for the new item.
		mImageLoader.displayImage(item.getPicUrl(), holder.picIm, ImageLoaderUtils.getDisplayImageOptions());
		holder.titleTv.setText(item.getTitle());
		holder.salesCountTv.setText(getFormattedString(R.string.sales_count, item.getSalesCount()));
		holder.personalPriceTv.setText(getFormattedString(R.string.personal_buy, item.getPersonalPrice()));
		holder.groupPriceTv.setText(getFormattedString(R.string.group_buy, item.getGroupPrice()));
		return convertView;
	}

	private static class ViewHolder {
		ImageView picIm;
		TextView titleTv;
		TextView salesCountTv;
		TextView personalPriceTv;
		TextView groupPriceTv;

		private ViewHolder(View view) {
			picIm = (ImageView) view.findViewById(R.id.pic_im);
			titleTv = (TextView) view.findViewById(R.id.title_tv);
			salesCountTv = (TextView) view.findViewById(R.id.sales_count_tv);
			personalPriceTv = (TextView) view.findViewById(R.id.personal_price_tv);
			groupPriceTv = (TextView) view.findViewById(R.id.group_price_tv);
		}
	}
}
