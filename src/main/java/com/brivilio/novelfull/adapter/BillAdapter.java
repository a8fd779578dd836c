/*
 * Binds bill records to recycled rows showing a thumbnail, the payment time, a title, an expense
 * or income label and the amount. The amount is colored orange for expenses and green for income.
 * Whether a row counts as an expense comes from mIsPayOut when it is set, and otherwise from the
 * item's type.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.BillEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BillAdapter extends ABaseAdapter<BillEntity> {
	
	private ImageLoader mImageLoader;
	/** Set by StatisticsBillAdapter, whose rows are all of one kind; null lets each item's type decide. */
	Boolean mIsPayOut;

	public BillAdapter(Context context) {
		super(context);
		// One image loader is created per adapter and reused for every row's thumbnail.
		mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
	}

	@Override
	protected View getItemView(int position, BillEntity item, View inflatedView) {
		ViewHolder holder = null;
		// payTime must be a numeric string, because Long.parseLong below throws
		// NumberFormatException otherwise. The value is then formatted as yyyy-MM-dd HH:mm.
		if (inflatedView == null) {
			inflatedView = View.inflate(getContext(), R.layout.item_bill_lv, null);
			holder = new ViewHolder(inflatedView);
			inflatedView.setTag(holder);
		} else {
			holder = (ViewHolder) inflatedView.getTag();
		}
		// 图片
		mImageLoader.displayImage(item.getPicUrl(), holder.picIm, ImageLoaderUtils.getDisplayImageOptions());
		// 时间
		holder.timeTv.setText(TimeUtil.getStrTime(Long.parseLong(item.getPayTime()), "yyyy-MM-dd HH:mm"));
		// 标题
		holder.titleTv.setText(item.getTitle());
		// 收入还是支出
		if(mIsPayOut != null ? mIsPayOut : "1".equals(item.getType())) {
			// A row is an expense when mIsPayOut is TRUE, or when it is null and type is exactly
			// "1". For example, mIsPayOut null with type "2" falls to the green income branch.
			holder.typeTv.setText("视频支出");
			// 金额颜色 橙色
			holder.moneyTv.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
		} else {
			holder.typeTv.setText("视频收入");
			// 金额颜色 绿色
			holder.moneyTv.setTextColor(getContext().getResources().getColor(R.color.main_color_green));
		}
		// 金额
		holder.moneyTv.setText(item.getMoney());
				
		return inflatedView;
	}

	/**
	 * Caches the five row views once per inflated row so that rebinding skips findViewById.
	 */
	private static class ViewHolder {

		private TextView titleTv;
		private TextView timeTv;
		private ImageView picIm;
		private TextView typeTv;
		private TextView moneyTv;

		private ViewHolder(View view) {
			picIm = (ImageView) view.findViewById(R.id.pic_im);
			timeTv = (TextView) view.findViewById(R.id.time_tv);
			titleTv = (TextView) view.findViewById(R.id.title_tv);
			typeTv = (TextView) view.findViewById(R.id.type_tv);
			moneyTv = (TextView) view.findViewById(R.id.personal_money_text);
		}
	}
}
