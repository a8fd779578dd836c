/*
 * Renders a single-choice list in which each row shows an entry's name next to a checked or
 * default drawable. Tapping a row moves the one selected position and redraws the list. The
 * selected position starts at 0, so the first entry counts as chosen until a row is tapped, and
 * getItemEntity returns the entry at that position.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ItemEntity;

/**
 * 通用的选择列表
 *
 */
public class SelectAdapter<T extends ItemEntity> extends ABaseAdapter<ItemEntity>{
    /**
     * Index of the one checked row; within this class only a row click changes it.
     */
    private int mCheckPosition = 0;

    public SelectAdapter(Context context) {
        super(context);
    }
    @Override
    protected View getItemView(final int position, final ItemEntity entity, View convertView) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_lv, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The icon is chosen on every bind rather than left on the view, so a recycled row never
        // keeps another row's check.
        int resId = mCheckPosition == position ? R.drawable.register_type_checked : R.drawable.register_type_default;
        holder.checkImage.setImageResource(resId);
        holder.titleText.setText(entity.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }



    @SuppressWarnings("unchecked")
	public T getItemEntity() {
    	// Unchecked cast of whatever getItem returns at the saved index.
    	return (T) getItem(mCheckPosition);
    }


    private static class Holder {

        private ImageView checkImage;
        private TextView  titleText;

        private Holder(View convertView) {
            checkImage = (ImageView) convertView.findViewById(R.id.checked_im);
            titleText = (TextView) convertView.findViewById(R.id.title_tv);
        }

    }
}
