package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.entity.InboxMessageEntity;
import com.brivilio.novelfull.entity.MessageEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.DeleteMsgRequest;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.util.UIUtils;

/**
 * Inbox rows. Swiping a row left shows its delete button; a delete that the server accepts is
 * sent to Session as action 11 with the adapter's tag (0 inbox, 1 outbox), and the mailbox screen
 * then removes the row.
 */
public class SwipeInBoxAdapter extends ABaseAdapter<InboxMessageEntity> {
	private static final String TAG = SwipeInBoxAdapter.class.getSimpleName();
	private int mTag;

	public SwipeInBoxAdapter(Context context) {
		super(context);
	}

	public void setTag(int tag) {
		this.mTag = tag;
	}

	@Override
	protected View getItemView(int position, InboxMessageEntity item, View convertView) {
		return bindRow(this, mTag, convertView, item, item.getSenderName(), item.getId());
	}

	/**
	 * Binds a message row; SwipeOutAdapter's rows are the same. name is the other party, msgId the
	 * id the server deletes by.
	 */
	static View bindRow(final ABaseAdapter<?> adapter, final int tag, View convertView, MessageEntity item,
			String name, final String msgId) {
		final Context context = adapter.getContext();
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_swipe_message, null);
			// The content fills the row, so the delete button sits off screen until swiped in.
			convertView.findViewById(R.id.content_ll).getLayoutParams().width = UIUtils.getScreenWidth(context);
		}
		final View row = convertView;
		((HorizontalScrollView) row.findViewById(R.id.swipe_hsv)).scrollTo(0, 0);
		row.findViewById(R.id.unread_im).setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
		((TextView) row.findViewById(R.id.name_tv)).setText(name);
		((TextView) row.findViewById(R.id.title_tv)).setText(item.getTitle());
		// Server times are in seconds.
		((TextView) row.findViewById(R.id.time_tv)).setText(TextUtils.isEmpty(item.getSendTime()) ? ""
				: TimeUtil.getStrTime(Long.parseLong(item.getSendTime())));
		// The scroll view takes the touches, so a tap on the content is handed to the list as an
		// item click.
		row.findViewById(R.id.content_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
			}
		});
		row.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "from=send" marks a message of the outbox.
				new DeleteMsgRequest(TAG, msgId, tag == 1).send(new BaseDataModel.RequestCallback<String>() {
					@Override
					public void onFailure(String msg) {
						adapter.showToast(msg, false);
					}

					@Override
					public void onSuccess(String data) {
						Session.getInstance().deleteCurrentItem(tag, msgId);
					}
				});
			}
		});
		return row;
	}
}
