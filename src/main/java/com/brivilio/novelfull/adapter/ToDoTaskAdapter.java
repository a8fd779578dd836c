package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ToDoTaskEntity;
import com.brivilio.novelfull.util.UIUtils;

/**
 * My to-do tasks: name, deadline, my accuracy and rank, pass or fail once the task has ended, and
 * a mark while the task is unread.
 */
public class ToDoTaskAdapter extends ABaseAdapter<ToDoTaskEntity> {

	public ToDoTaskAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, ToDoTaskEntity item, View convertView) {
		int stateRes = item.getIsEnd() == 0 ? 0 : (item.getPassed() == 1 ? R.drawable.pass : R.drawable.unpass);
		return bindRow(this, convertView, item.getTaskName(), UIUtils.getTime(item.getEndTime()), item.getUserRate(), item.getRank(),
				stateRes, item.getIsRead() == 0);
	}

	/**
	 * Binds a task row; TaskHistoryAdapter's rows are the same. stateRes 0 shows no state icon.
	 */
	static View bindRow(ABaseAdapter<?> adapter, View convertView, String name, String deadline, int rate, int rank,
			int stateRes, boolean unread) {
		if (convertView == null) {
			convertView = View.inflate(adapter.getContext(), R.layout.item_to_do_task, null);
		}
		((TextView) convertView.findViewById(R.id.title_tv)).setText(name);
		((TextView) convertView.findViewById(R.id.time_tv)).setText(adapter.getFormattedString(R.string.dead_line, deadline));
		((TextView) convertView.findViewById(R.id.rate_tv)).setText(adapter.getFormattedString(R.string.task_accuracy, String.valueOf(rate)));
		((TextView) convertView.findViewById(R.id.rank_tv)).setText(adapter.getFormattedString(R.string.task_rank, String.valueOf(rank)));
		ImageView stateIm = (ImageView) convertView.findViewById(R.id.state_im);
		stateIm.setVisibility(stateRes == 0 ? View.GONE : View.VISIBLE);
		if (stateRes != 0) {
			stateIm.setImageResource(stateRes);
		}
		convertView.findViewById(R.id.unread_im).setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
