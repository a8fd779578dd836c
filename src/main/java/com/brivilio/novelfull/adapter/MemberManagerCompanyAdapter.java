/*
 * Binds each CompanyMemberEntity to a recycled item_member_company row. The avatar loads
 * asynchronously through the adapter's image loader, and the name, grade name and grade total go
 * into text views that are found once per inflated row.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CompanyMemberEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A company's member agencies: avatar, name, service grade and the number of its services.
 */
public class MemberManagerCompanyAdapter extends ABaseAdapter<CompanyMemberEntity> {
	/**
	 * Field initializers run after super(context) returns, so getContext() is called only once the
	 * base constructor has finished.
	 */
	private ImageLoader mImageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public MemberManagerCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, CompanyMemberEntity item, View convertView) {
		ViewHolder holder;
		// A null convertView means the list has no row to reuse, so the holder is built once here
		// and stored as the tag; later binds then skip the findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_member_company, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.displayImage(item.avatar, holder.avatarIv, ImageLoaderUtils.getDisplayImageOptions());
		holder.nameTv.setText(item.realname);
		holder.gradeTv.setText(item.gradeName);
		holder.totalTv.setText(item.gradeTotal);
		return convertView;
	}

	private static class ViewHolder {
		ImageView avatarIv;
		TextView nameTv;
		TextView gradeTv;
		TextView totalTv;

		private ViewHolder(View view) {
			avatarIv = (ImageView) view.findViewById(R.id.avatar_iv);
			nameTv = (TextView) view.findViewById(R.id.name_tv);
			gradeTv = (TextView) view.findViewById(R.id.grade_tv);
			totalTv = (TextView) view.findViewById(R.id.total_tv);
		}
	}
}
