/*
 * Shows category names in a grid, one text cell per item, and resets each cell to full width and
 * content height on every bind. The inner holder can also watch layout passes and even out paired
 * cells. It reads the item position and the right-hand view from two view tags. For an odd
 * position it grows whichever cell of the pair is shorter to the other's height. The grid is
 * passed in so the holder can reach the left-hand cell through it.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MallCategoryItemEntity;

public class CategoryListAdapter extends ABaseAdapter<MallCategoryItemEntity> {
    private GridView gv;
    private boolean isLast = false;

    public CategoryListAdapter(Context context, GridView gv) {
        super(context);
        this.gv = gv;
    }

    @Override
    protected View getItemView(int position, MallCategoryItemEntity item, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_category_grid, null);
            holder = new ViewHolder();
            holder.categoryTv = (TextView) convertView.findViewById(R.id.category_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.categoryTv.setText(item.getName());
        // New params on every bind drop any height the pairing logic forced on a recycled cell, so
        // the cell measures its own content again.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return convertView;
    }

    public void isLast(boolean last) {
        isLast = last;
    }

    private class ViewHolder {
        TextView categoryTv;

        public void update() {
            categoryTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Both tags must be set before layout runs; a missing tag_first unboxes null
                    // and throws.
                    int currPos = (int) categoryTv.getTag(R.id.tag_first);
                    // Only odd positions act, so the right cell of each pair handles the pair
                    // once. At position 3, with a right height of 120 and a left (child 2) height
                    // of 90, the left cell is set to 120. Equal heights change nothing.
                    if (currPos > 0 && currPos % 2 == 1) {
                        //记录左右两组件的高度
                        View lastRight = (View) categoryTv.getTag(R.id.tag_second);
                        int rightHeight = lastRight.getHeight();
                        View lastLeft = gv.getChildAt(currPos - 1);
                        int leftHeight = lastLeft.getHeight();
                        if (rightHeight > leftHeight) {
                            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rightHeight);
                            lastLeft.setLayoutParams(lp);
                        } else if (rightHeight < leftHeight) {
                            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, leftHeight);
                            lastRight.setLayoutParams(lp);
                        }
                    }
                }
            });
        }
    }
}
