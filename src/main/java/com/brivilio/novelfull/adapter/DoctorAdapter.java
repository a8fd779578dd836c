/*
 * Binds DoctorEntity rows to item_doctor: name, a labelled job title, a labelled specialty, an
 * avatar, and an authentication badge shown only for authenticated entries. The two label strings
 * and the image loader are built once per adapter, and child views are cached in a ViewHolder kept
 * in each row's tag so recycled rows skip inflation and lookups.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DoctorAdapter extends ABaseAdapter<DoctorEntity> {
	/**
	 * Fetched once after super(context); both labels are prepended to entity text in getItemView.
	 */
	private String jobLabel = getContext().getResources().getString(R.string.job);
	private String dowellLabel = getContext().getResources().getString(R.string.dowell);
	private ImageLoader imageLoader = ImageLoaderUtils.createImageLoader(getContext());
	public DoctorAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, DoctorEntity entity, View convertView) {
		ViewHolder holder;
		// Inflate and look up children only for a new row; recycled rows reuse the holder from
		// their tag.
		if(convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_doctor, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(entity.getRealname());
		// Labels are concatenated with no separator, e.g. jobLabel + "Chief" yields the label
		// followed directly by "Chief".
		holder.jobView.setText(jobLabel + entity.getJobTitleName());
		holder.goodatView.setText(dowellLabel + entity.getGoodat());
		// Only the exact string "1" shows the badge; any other value hides it. A null isAuth
		// throws NullPointerException at equals.
		if(entity.getIsAuth().equals("1")) {
			holder.authView.setVisibility(View.VISIBLE);
		} else {
			// Both branches set visibility because a recycled row would otherwise keep the
			// previous doctor's badge state; GONE also frees the badge's space.
			holder.authView.setVisibility(View.GONE);
		}
		imageLoader.displayImage(entity.getImgUrl(), holder.iconView, ImageLoaderUtils.getDisplayImageOptions());
		convertView.setBackgroundResource(R.drawable.bg_list_item);
		return convertView;
	}

	private static class ViewHolder {
		TextView nameView;
		TextView jobView;
		TextView goodatView;
		TextView authView;
		CircleImageView iconView;

		public ViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.name);
			jobView = (TextView) view.findViewById(R.id.job);
			goodatView = (TextView) view.findViewById(R.id.goodat);
			authView = (TextView) view.findViewById(R.id.auth);
			// The avatar uses the id doctor_icon in this layout rather than icon.
			iconView = (CircleImageView) view.findViewById(R.id.doctor_icon);
		}
	}
}
