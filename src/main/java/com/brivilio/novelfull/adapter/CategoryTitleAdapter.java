/*
 * Renders a list of category titles in which one position is marked as checked: its flag is shown,
 * its text is orange and its background differs from the rest. setCheckedPosition moves the mark
 * and redraws the list.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MallCategoryEntity;

public class CategoryTitleAdapter extends ABaseAdapter<MallCategoryEntity> {
    /**
     * Starts at 0, so the first title is marked before any selection; a value outside the list
     * marks nothing.
     */
    private int mCheckedPosition = 0;

    public CategoryTitleAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, MallCategoryEntity item, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_category_title_lv, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.selectFlagTv = (TextView) convertView.findViewById(R.id.select_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(item.getName());
        //记录上次点击状态
        if (position == mCheckedPosition) {
            holder.selectFlagTv.setVisibility(View.VISIBLE);
            holder.titleTv.setTextColor(getContext().getResources().getColor(R.color.text_orange));
            convertView.setBackgroundResource(R.color.background);
        } else {
            holder.selectFlagTv.setVisibility(View.GONE);
            holder.titleTv.setTextColor(getContext().getResources().getColor(R.color.text_black));
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public void setCheckedPosition(int checkedPosition) {
        mCheckedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView titleTv;
        TextView selectFlagTv;
    }
}
