package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.TaskJoinMemberEntity;

/**
 * Members taking part in a task: name, accuracy, rank and pass or fail. While a message is being
 * written each row shows a toggle that marks the member as a receiver.
 */
public class TaskJoinMemberAdapter extends ABaseAdapter<TaskJoinMemberEntity> {
	private boolean mShowSelectButton;

	public TaskJoinMemberAdapter(Context context) {
		super(context);
	}

	public void setShowSelectButton(boolean show) {
		this.mShowSelectButton = show;
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, final TaskJoinMemberEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_task_join_member, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTv.setText(item.getRealname());
		holder.rateTv.setText(item.getUserRate());
		holder.rankTv.setText(item.getRank());
		if ("1".equals(item.getPassed())) {
			holder.stateIm.setImageResource(R.drawable.pass);
		} else if ("0".equals(item.getPassed())) {
			holder.stateIm.setImageResource(R.drawable.unpass);
		}
		holder.stateIm.setVisibility("1".equals(item.getPassed()) || "0".equals(item.getPassed()) ? View.VISIBLE : View.GONE);
		holder.toggleBtn.setVisibility(mShowSelectButton ? View.VISIBLE : View.GONE);
		// Detached first, so showing a recycled row does not change the member it showed before.
		holder.toggleBtn.setOnCheckedChangeListener(null);
		holder.toggleBtn.setChecked(item.isSelected());
		holder.toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setSelected(isChecked);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView nameTv;
		TextView rateTv;
		TextView rankTv;
		ImageView stateIm;
		ToggleButton toggleBtn;

		private ViewHolder(View view) {
			nameTv = (TextView) view.findViewById(R.id.name_tv);
			rateTv = (TextView) view.findViewById(R.id.rate_tv);
			rankTv = (TextView) view.findViewById(R.id.rank_tv);
			stateIm = (ImageView) view.findViewById(R.id.state_im);
			toggleBtn = (ToggleButton) view.findViewById(R.id.toggleBtn);
			// Not focusable, so a tap on the row still reaches the list's item click.
			toggleBtn.setFocusable(false);
		}
	}
}
