package com.brivilio.novelfull.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.DepartmentEntity;

import java.util.ArrayList;

/**
 * Grid of the departments (or services) chosen as task targets, as in EmailReceiverAdapter: each
 * cell has a delete icon that asks first. refreshViews shows the caller's own list, so the row the
 * callback removes from it is gone at the next redraw.
 */
public class GridOrganizeAdapter extends ABaseAdapter<DepartmentEntity> {
	private removeCurrentItemCallBack callBack;

	public GridOrganizeAdapter(Context context) {
		super(context);
	}

	public void refreshViews(ArrayList<DepartmentEntity> departments) {
		setData(departments);
	}

	public void setRemoveCurretnItem(removeCurrentItemCallBack listener) {
		this.callBack = listener;
	}

	public interface removeCurrentItemCallBack {
		void removeItem(int position);
	}

	@Override
	protected View getItemView(final int position, DepartmentEntity item, View convertView) {
		return bindCell(this, convertView, item.getDeptName(), new Runnable() {
			@Override
			public void run() {
				callBack.removeItem(position);
			}
		});
	}

	/**
	 * Binds a cell (item_receiver); GridMemberAdapter's cells are the same. remove runs when the
	 * delete is confirmed, and the grid is redrawn after it.
	 */
	static View bindCell(final ABaseAdapter<?> adapter, View convertView, String name, final Runnable remove) {
		final Context context = adapter.getContext();
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_receiver, null);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
		convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				View contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_notify, null);
				final AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
				contentView.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						remove.run();
						adapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				});
				contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		return convertView;
	}
}
