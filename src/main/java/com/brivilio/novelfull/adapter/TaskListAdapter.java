/*
 * Binds TaskListEntity items to item_task_list rows through a holder kept in the row's tag, and
 * the picture loads asynchronously. The type label comes from mTaskType and is the same on every
 * row. The term is the start and end seconds, each formatted as yyyy/MM/dd and joined by " - ",
 * and the status text comes from TaskHelper.getStatusLabel.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.TaskListEntity;
import com.brivilio.novelfull.helper.TaskHelper;
import com.brivilio.novelfull.http.request.TaskListRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Published tasks: picture, name, term, state and places left. Every row carries the label of the
 * task type the list shows (member, training or recruiting).
 */
public class TaskListAdapter extends ABaseAdapter<TaskListEntity> {
	private String mTaskType;
	private ImageLoader mImageLoader = ImageLoaderUtils.createImageLoader(getContext());

	public TaskListAdapter(Context context, String type) {
		super(context);
		this.mTaskType = type;
	}

	/**
	 * Only stores the type. Rows already on screen keep their old label until they are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setTaskType(String type) {
		this.mTaskType = type;
	}

	@Override
	protected View getItemView(int position, TaskListEntity item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_task_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.displayImage(item.getPicUrl(), holder.picIm, ImageLoaderUtils.getDisplayImageOptions());
		holder.titleTv.setText(item.getName());
		// Each comparison calls equals on the constant, so a null mTaskType, like any unknown
		// type, leads to the empty label.
		if (TaskListRequest.TYPE_HUIYUAN.equals(mTaskType)) {
			holder.typeTv.setText("会员");
		} else if (TaskListRequest.TYPE_NEIXUN.equals(mTaskType)) {
			holder.typeTv.setText("内训");
		} else if (TaskListRequest.TYPE_ZHAOPING.equals(mTaskType)) {
			holder.typeTv.setText("招聘");
		} else {
			holder.typeTv.setText("");
		}
		holder.timeTv.setText(getTime(item.getStartTime()) + " - " + getTime(item.getEndTime()));
		holder.statusTv.setText(TaskHelper.getStatusLabel(item.getStatus()));
		holder.remainTv.setText(item.getRemainCount());
		return convertView;
	}

	/** Server times are in seconds. */
	private String getTime(String seconds) {
		// A null or empty time gives an empty string, so a missing start leaves the row as " - "
		// followed by the end date. Any other text that is not a whole number makes Long.parseLong
		// throw NumberFormatException.
		return TextUtils.isEmpty(seconds) ? "" : TimeUtil.getStrTime(Long.parseLong(seconds), "yyyy/MM/dd");
	}

	private static class ViewHolder {
		ImageView picIm;
		TextView titleTv;
		TextView typeTv;
		TextView timeTv;
		TextView statusTv;
		TextView remainTv;

		private ViewHolder(View view) {
			picIm = (ImageView) view.findViewById(R.id.pic_im);
			titleTv = (TextView) view.findViewById(R.id.title_tv);
			typeTv = (TextView) view.findViewById(R.id.type_tv);
			timeTv = (TextView) view.findViewById(R.id.time_tv);
			statusTv = (TextView) view.findViewById(R.id.status_tv);
			remainTv = (TextView) view.findViewById(R.id.remain_tv);
		}
	}
}
