/*
 * Fills item_amount rows from StudyTaskAmontItemEntity items, one name and one study count per
 * row, reusing a holder kept in the row's tag.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.StudyTaskAmontItemEntity;

/**
 * Study task statistics rows: a person's name and the number of study tasks.
 */
public class StudyTaskAmountAdapter extends ABaseAdapter<StudyTaskAmontItemEntity> {

	public StudyTaskAmountAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, StudyTaskAmontItemEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_amount, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTv.setText(item.getReadName());
		// If getStudyCount returns an int, passing it straight to setText would pick the
		// setText(int) overload, which takes a string resource id. String.valueOf instead shows
		// e.g. 7 as "7".
		holder.amountTv.setText(String.valueOf(item.getStudyCount()));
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
