/*
 * Shows MemberEntity names in item_receiver cells built by GridOrganizeAdapter.bindCell. A
 * confirmed delete reports the cell's position to the removeCurrentItemCallBack, and the grid then
 * redraws.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;

import com.brivilio.novelfull.entity.MemberEntity;

import java.util.ArrayList;

/**
 * Grid of the people chosen as task targets: GridOrganizeAdapter's cells. frushViews shows the
 * caller's own list.
 */
public class GridMemberAdapter extends ABaseAdapter<MemberEntity> {
	private removeCurrentItemCallBack callBack;

	public GridMemberAdapter(Context context) {
		super(context);
	}

	public void frushViews(ArrayList<MemberEntity> members) {
		setData(members);
	}

	public void setRemoveCurretnItem(removeCurrentItemCallBack listener) {
		this.callBack = listener;
	}

	public interface removeCurrentItemCallBack {
		void removeItem(int position);
	}

	@Override
	protected View getItemView(final int position, MemberEntity item, View convertView) {
		// callBack is read only when a delete is confirmed, so setRemoveCurretnItem must have been
		// called by then. The position is the one this cell was bound with.
		return GridOrganizeAdapter.bindCell(this, convertView, item.getName(), new Runnable() {
			@Override
			public void run() {
				callBack.removeItem(position);
			}
		});
	}
}
