/*
 * Binds MemberAmountItemEntity rows into item_amount with a ViewHolder kept in the view's tag.
 * Each row shows the member name and the person total formatted through the person_unit string.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MemberAmountItemEntity;

/**
 * Member statistics rows: a member's name and the number of people.
 */
public class MemberAmountAdapter extends ABaseAdapter<MemberAmountItemEntity> {

	public MemberAmountAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, MemberAmountItemEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_amount, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTv.setText(item.getReadName());
		// The total is turned into a string before formatting, so 12 is passed as "12".
		holder.amountTv.setText(getFormattedString(R.string.person_unit, String.valueOf(item.getPersonTotal())));
		return convertView;
	}

	private static class ViewHolder {
		TextView nameTv;
		TextView amountTv;

		private ViewHolder(View view) {
			nameTv = (TextView) view.findViewById(R.id.name_tv);
			amountTv = (TextView) view.findViewById(R.id.amount_tv);
		}
	}
}
