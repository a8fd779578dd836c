package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.TaskResultEntity;

/**
 * Finished tasks: ToDoTaskAdapter's rows with the result (passed 1, failed 0, not examined -1).
 */
public class TaskHistoryAdapter extends ABaseAdapter<TaskResultEntity> {

	public TaskHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, TaskResultEntity item, View convertView) {
		// A value of 1 gives pass and 0 gives unpass; any other value, such as -1, gives 0, which
		// names no drawable resource.
		int stateRes = item.getIsPassed() == 1 ? R.drawable.pass : (item.getIsPassed() == 0 ? R.drawable.unpass : 0);
		return ToDoTaskAdapter.bindRow(this, convertView, item.getName(), item.getDeadline(), item.getScore(),
				item.getRank(), stateRes, false);
	}
}
