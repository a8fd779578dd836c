/*
 * Lists people as check boxes and keeps the ticked ones in a SparseArray keyed by person id. A
 * click flips the state held in the box's tag and adds or removes that person. The getters join
 * ids, names or user names of everyone saved, all in the same ascending-id order, so the strings
 * pair up by index.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.PersonEntity;

public class SelectPersonAdapter extends ABaseAdapter<PersonEntity> {
    /**
     * Keyed by person id, so a selection stays with the person whatever row shows them, and two
     * entries with the same id share one slot.
     */
    private SparseArray<PersonEntity> mSavedPerson = new SparseArray<PersonEntity>();

    public SelectPersonAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, final PersonEntity person, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_person, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Kept final so the click listener uses this bind's id even after the view is recycled.
        final int id = person.getId();
        boolean isChecked = (mSavedPerson.get(id) != null);
        holder.checkBox.setTag(isChecked);
        holder.checkBox.setText(person.getName());
        holder.checkBox.setChecked(isChecked);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the state from the last bind or click, and the new state is stored
                // back after the map is updated.
                boolean isChecked = (Boolean) v.getTag();
                if (isChecked) {
                    mSavedPerson.remove(id);
                } else {
                    mSavedPerson.put(id, person);
                }
                v.setTag(!isChecked);
            }
        });
        return convertView;
    }

    /**
     * Adds one "0" per saved person: two picks give "0,0".
     */
    public String getParentIds() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedPerson.size();
        for (int i = 0; i < size; i++) {
            sb.append("0");
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Ids come straight from the sorted keys, so picking 12 and then 5 gives "5,12".
     */
    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedPerson.size();
        for (int i = 0; i < size; i++) {
            sb.append(mSavedPerson.keyAt(i));
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getSelectedNames() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedPerson.size();
        for (int i = 0; i < size; i++) {
            PersonEntity person = mSavedPerson.valueAt(i);
            sb.append(person.getName());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same order as getSelectedNames and getSelectedIds, so each user name sits at the
     * same index as its name and id.
     */
    public String getSelectedUserNames() {
        StringBuilder sb = new StringBuilder();
        int size = mSavedPerson.size();
        for (int i = 0; i < size; i++) {
            PersonEntity person = mSavedPerson.valueAt(i);
            sb.append(person.getUsername());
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
