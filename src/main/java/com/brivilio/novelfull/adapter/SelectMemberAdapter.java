/*
 * Lists members as check boxes and keeps the ticked ones in a SparseArray keyed by list position.
 * A click flips the state held in the box's tag and adds or removes the member. The getters join
 * ids or names of the saved members in ascending position order, and clear drops the data and the
 * selection together.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MemberEntity;

import java.util.List;

public class SelectMemberAdapter extends ABaseAdapter<MemberEntity> {
    /**
     * Keyed by row position, so keys run from 0 to count-1 and the getters list members in list
     * order.
     */
    private SparseArray<MemberEntity> mSavedMember = new SparseArray<MemberEntity>();

    public SelectMemberAdapter(Context context) {
        super(context);
    }

    public SelectMemberAdapter(Context context, List<MemberEntity> data) {
        super(context, data);
    }

    @Override
    public void clear() {
        super.clear();
        // The selection is cleared along with the data because its keys are positions in that
        // data.
        mSavedMember.clear();
    }

    @Override
    protected View getItemView(final int position, final MemberEntity member, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_person, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // State at bind comes from the saved map, so a recycled box shows the state of its new
        // position.
        boolean isChecked = (mSavedMember.get(position) != null);
        holder.checkBox.setTag(isChecked);
        holder.checkBox.setText(member.getName());
        holder.checkBox.setChecked(isChecked);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the state from the last bind or click. No redraw follows because
                // the box toggles itself.
                boolean isChecked = (Boolean) v.getTag();
                if (isChecked) {
                    mSavedMember.remove(position);
                } else {
                    mSavedMember.put(position, member);
                }
                v.setTag(!isChecked);
            }
        });
        return convertView;
    }

    /**
     * Adds one "0" per saved member: three picks give "0,0,0", and no picks give an empty string.
     */
    public String getParentIds() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedMember.size();
        for (int i = 0; i < size; i++) {
            sb.append("0");
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedMember.size();
        for (int i = 0; i < size; i++) {
            // valueAt walks entries in ascending key order, so the ids follow row order.
            MemberEntity member = mSavedMember.valueAt(i);
            sb.append(member.getId());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getSelectedNames() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedMember.size();
        for (int i = 0; i < size; i++) {
            MemberEntity member = mSavedMember.valueAt(i);
            sb.append(member.getName());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private static class ViewHolder {

        CheckBox checkBox;

        private ViewHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.select_person_cb);
        }
    }
}
