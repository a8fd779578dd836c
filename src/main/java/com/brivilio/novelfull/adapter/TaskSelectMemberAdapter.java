/*
 * Shows each MemberEntity as a checkbox labeled with its name. No holder is kept, so the checkbox
 * is found again on every bind.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MemberEntity;

/**
 * Multi-choice member list. Unlike SelectMemberAdapter the choice is kept on each MemberEntity
 * (isSelected).
 */
public class TaskSelectMemberAdapter extends ABaseAdapter<MemberEntity> {

	public TaskSelectMemberAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, final MemberEntity member, View convertView) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_select_person, null);
		}
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.select_person_cb);
		checkBox.setText(member.getName());
		checkBox.setChecked(member.isSelected());
		// This is a click listener, not a checked-change one, so setChecked during binding does
		// not write back to the member. It is replaced on each bind, so a recycled checkbox
		// updates the member it now shows.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				member.setSelected(((CheckBox) v).isChecked());
			}
		});
		return convertView;
	}
}
