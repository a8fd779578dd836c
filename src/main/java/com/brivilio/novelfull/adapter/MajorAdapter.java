/*
 * Shows one level of the major tree with a check icon per row. The checked row is a single index
 * held in the adapter and changed by a tap on any row. getItemEntity returns the item at that
 * index cast to T.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ItemMajorEntity;

/**
 * Single-choice list of one level of the major tree (SelectAdapter's rows for ItemMajorEntity).
 */
public class MajorAdapter<T extends ItemMajorEntity> extends ABaseAdapter<ItemMajorEntity> {
    /**
     * Starts at 0, so the first row is chosen until another is tapped.
     */
    private int mCheckPosition = 0;

    public MajorAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, ItemMajorEntity item, View convertView) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_lv, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.checkImage.setImageResource(mCheckPosition == position ? R.drawable.register_type_checked : R.drawable.register_type_default);
        holder.titleText.setText(item.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing all rows moves the check icon, because each row compares its own
                // position with mCheckPosition when it is bound.
                mCheckPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * The cast to T is unchecked and erased, so a type mismatch surfaces as ClassCastException
     * where the caller uses the result. If no row was tapped, it returns the first row.
     */
    @SuppressWarnings("unchecked")
    public T getItemEntity() {
        return (T) getItem(mCheckPosition);
    }

    private static class Holder {
        private ImageView checkImage;
        private TextView titleText;

        private Holder(View convertView) {
            checkImage = (ImageView) convertView.findViewById(R.id.checked_im);
            titleText = (TextView) convertView.findViewById(R.id.title_tv);
        }
    }
}
