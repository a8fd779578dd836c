/*
 * Binds each ServiceEntity into item_jigou_service: grade, money, term or audit text, status icon
 * and foldable detail. The audit code decides which buttons show, and each visible button starts
 * AddServicNoActivity with the entity and a type constant. The fold flag lives on the entity, so
 * it survives view recycling; a tap on the arrow flips it and redraws the list.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.AddServicNoActivity;
import com.brivilio.novelfull.entity.MemberInfoQiyeEntity;
import com.brivilio.novelfull.helper.MemberHelper;

import java.util.List;

/**
 * An agency's services: grade, price, term and audit state, the detail folded out by the arrow,
 * and the AddServicNoActivity steps the state allows: a passed service takes more accounts or a
 * longer term, one not applied for (or rejected, or expired) can be applied for.
 */
public class JigouServiceAdapter extends ABaseAdapter<MemberInfoQiyeEntity.ServiceEntity> {

	/**
	 * The list passed in becomes the adapter's initial data through ABaseAdapter.
	 */
	public JigouServiceAdapter(Context context, List<MemberInfoQiyeEntity.ServiceEntity> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(int position, final MemberInfoQiyeEntity.ServiceEntity entity, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_jigou_service, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind because recycled rows keep the previous row's views.
		holder.titleLabel.setText(entity.gradeName);
		holder.moneyLabel.setText(entity.money);
		// A grade not applied for has no term: its row says so ("未申请").
		holder.termLabel.setText(entity.year == null ? MemberHelper.getAuditStatusStr(entity.audit)
				: entity.year + "年" + "(" + entity.auditTime + "-" + entity.expireTime + ")");
		holder.statusIm.setImageResource(MemberHelper.getStatusIcon(entity.audit));
		holder.detailLabel.setText(entity.detail);
		holder.detailLabel.setVisibility(entity.isExpand ? View.VISIBLE : View.GONE);
		// A new listener is attached on each bind, so a recycled row's arrow toggles the entity it
		// shows now, not the one it showed before.
		holder.arrowIm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				entity.isExpand = !entity.isExpand;
				notifyDataSetChanged();
			}
		});
		// Only the exact string "1" counts as passed; null or any other code does not.
		boolean passed = "1".equals(entity.audit);
		// Passed rows offer more staff (TYPE_STAFF) and a longer term (TYPE_YEAR).
		holder.addStudentBtn.setVisibility(passed ? View.VISIBLE : View.GONE);
		holder.delayBtn.setVisibility(passed ? View.VISIBLE : View.GONE);
		// "0" is still being audited, so there is nothing to apply for.
		holder.applyBtn.setVisibility(passed || "0".equals(entity.audit) ? View.GONE : View.VISIBLE);
		// Listeners go on all three buttons even when hidden, and a hidden button cannot be
		// tapped. For example, audit "1" shows add and delay, "0" shows none, and any other code
		// shows only apply.
		setOpenListener(holder.addStudentBtn, entity, AddServicNoActivity.TYPE_STAFF);
		setOpenListener(holder.delayBtn, entity, AddServicNoActivity.TYPE_YEAR);
		setOpenListener(holder.applyBtn, entity, AddServicNoActivity.TYPE_ALL);
		return convertView;
	}

	/**
	 * Builds a fresh intent on each click, carrying the row's entity under "entity" and the step
	 * constant under "type".
	 */
	private void setOpenListener(View button, final MemberInfoQiyeEntity.ServiceEntity entity, final String type) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), AddServicNoActivity.class);
				intent.putExtra("entity", entity);
				intent.putExtra("type", type);
				getContext().startActivity(intent);
			}
		});
	}

	private static class ViewHolder {
		TextView titleLabel;
		TextView moneyLabel;
		TextView termLabel;
		ImageView statusIm;
		TextView detailLabel;
		ImageView arrowIm;
		Button addStudentBtn;
		Button delayBtn;
		Button applyBtn;

		private ViewHolder(View view) {
			titleLabel = (TextView) view.findViewById(R.id.titleLabel);
			moneyLabel = (TextView) view.findViewById(R.id.moneyLabel);
			termLabel = (TextView) view.findViewById(R.id.termLabel);
			statusIm = (ImageView) view.findViewById(R.id.status_im);
			detailLabel = (TextView) view.findViewById(R.id.detailLabel);
			arrowIm = (ImageView) view.findViewById(R.id.arrow_im);
			addStudentBtn = (Button) view.findViewById(R.id.addStudentBtn);
			delayBtn = (Button) view.findViewById(R.id.delayBtn);
			applyBtn = (Button) view.findViewById(R.id.applyBtn);
		}
	}
}
