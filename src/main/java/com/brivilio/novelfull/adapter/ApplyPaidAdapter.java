/*
 * Binds each paid-application entry to a recycled row showing its username, creation time and
 * remark, and caches the row's three text views in a ViewHolder stored as the view's tag.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ApplyPaidEntity;
import com.brivilio.novelfull.util.TimeUtil;

public class ApplyPaidAdapter extends ABaseAdapter<ApplyPaidEntity>{
	
	public ApplyPaidAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, ApplyPaidEntity item, View inflatedView) {
		ViewHolder holder = null;
		// A fresh row is inflated and given a holder only when no view is recycled, and a recycled
		// row reuses the holder from its tag.
		if (inflatedView == null) {
			inflatedView = View.inflate(getContext(), R.layout.item_apply_paid, null);
			holder = new ViewHolder(inflatedView);
			inflatedView.setTag(holder);
		} else {
			holder = (ViewHolder) inflatedView.getTag();
		}
		// 用户名
		holder.usernameTv.setText(item.getUsername());
		// 时间
		int createTime = Integer.valueOf(item.getCreateTime());
		// The creation time is parsed from its string form with Integer.valueOf just above, which
		// throws NumberFormatException for non-numeric text, and is then formatted by TimeUtil.
		holder.paidTimeTv.setText(TimeUtil.getStrTime(createTime));
		// 备注
		holder.messageTv.setText(item.getRemark());
		
		return inflatedView;
	}
	
	private static class ViewHolder {
		TextView usernameTv;
		TextView paidTimeTv;
		TextView messageTv;
		
		public ViewHolder(View view) {
			usernameTv = (TextView) view.findViewById(R.id.usernameLabel);
			paidTimeTv = (TextView) view.findViewById(R.id.paidTimeLabel);
			messageTv = (TextView) view.findViewById(R.id.messageLabel);
		}
	}

}
