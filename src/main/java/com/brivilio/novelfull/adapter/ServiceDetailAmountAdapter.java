/*
 * Shows each ServiceDetailAmountItemEntity in an item_amount row, reusing a holder kept in the
 * row's tag. The person total is turned into text and handed to getFormattedString with the
 * person_unit string resource.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ServiceDetailAmountItemEntity;

/**
 * Service statistics rows: a service's name and the number of people in it.
 */
public class ServiceDetailAmountAdapter extends ABaseAdapter<ServiceDetailAmountItemEntity> {

	public ServiceDetailAmountAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, ServiceDetailAmountItemEntity item, View convertView) {
		ViewHolder holder;
		// Only a freshly inflated row gets a new holder; a reused row already carries its holder
		// in the tag.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_amount, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTv.setText(item.getName());
		// String.valueOf turns the total into text before formatting, so a total of 12 is passed
		// as "12".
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
