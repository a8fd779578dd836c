/*
 * Single-choice list in which each row shows a name and a checked or unchecked icon. Tapping a row
 * makes it the one checked row and redraws the list. getItemEntity hands back the item at the
 * checked position, cast to the caller's chosen subtype.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ItemSelectEntity;

public class ChooseAdapter<T extends ItemSelectEntity> extends ABaseAdapter<ItemSelectEntity> {
    /**
     * Defaults to 0, so the first row is checked until the user taps another.
     */
    private int mCheckPosition = 0;

    public ChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, ItemSelectEntity item, View convertView) {
        final Holder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_lv, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.checkedIv.setImageResource(mCheckPosition == position ? R.drawable.register_type_checked : R.drawable.register_type_default);
        holder.titleTv.setText(item.getName());
        // The listener is replaced on every bind so it captures this row's current position, not
        // the one a recycled view first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public T getItemEntity() {
        // Unchecked cast: the item must really be a T, or the caller gets a ClassCastException
        // where it uses the result.
        return (T) getItem(mCheckPosition);
    }

    private static class Holder {
        ImageView checkedIv;
        TextView titleTv;

        private Holder(View convertView) {
            checkedIv = (ImageView) convertView.findViewById(R.id.checked_im);
            titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        }
    }
}
