/*
 * Hands each OutMessageEntity to SwipeInBoxAdapter.bindRow, which inflates or reuses the row and
 * wires its tap and delete actions.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;

import com.brivilio.novelfull.entity.OutMessageEntity;

/**
 * Outbox rows: SwipeInBoxAdapter's swipe-to-delete rows, naming the receiver.
 */
public class SwipeOutAdapter extends ABaseAdapter<OutMessageEntity> {
	/**
	 * Stays 0 until setTag is called; bindRow marks the delete request as an outbox one only when
	 * the tag is 1.
	 */
	private int mTag;

	public SwipeOutAdapter(Context context) {
		super(context);
	}

	public void setTag(int tag) {
		this.mTag = tag;
	}

	@Override
	protected View getItemView(int position, OutMessageEntity item, View convertView) {
		return SwipeInBoxAdapter.bindRow(this, mTag, convertView, item, item.getReceiverName(), item.getId());
	}
}
