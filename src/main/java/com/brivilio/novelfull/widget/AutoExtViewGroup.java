/*
 * Lays children out left to right in rows and wraps to a new row when the next child would pass
 * the available width, keeping VIEW_MARGIN between children and between rows. onMeasure measures
 * every child and counts rows to size the group, and onLayout then repeats the same wrapping walk
 * to place each child.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoExtViewGroup extends ViewGroup {

    private static final int VIEW_MARGIN = 10;//view间的间隔


    public AutoExtViewGroup(Context context) {
        super(context);
    }

    public AutoExtViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoExtViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int row = 0;
        int width = 0;
        int height;
        // width tracks the right edge of the last placed child, and each child ends at width, so
        // the first child starts at x = VIEW_MARGIN. With r - l = 300 and 100-wide children, the
        // edges are 110 and 220, and the third child (330) wraps to a new row ending at 110.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int viewW = child.getMeasuredWidth();
            int viewH = child.getMeasuredHeight();
            // Bottom edge of the child in this row. For example, with viewH 40 in row 1: 50 + 10 +
            // 40 = 100, so the top is 60.
            height = row * (viewH + VIEW_MARGIN) + VIEW_MARGIN + viewH;
            if ((width += viewW + VIEW_MARGIN) > r - l) {
                row++;
                height = row * (viewH + VIEW_MARGIN) + VIEW_MARGIN + viewH;
                width = 0;
                width += viewW + VIEW_MARGIN;
            }
            child.layout(width - viewW, height - viewH, width, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int row = 1;
        int tmpH, tmpW, bestWidth, bestHeight, child_count;
        tmpH = bestWidth = bestHeight = 0;

        child_count = getChildCount();

        for (int i = 0, length = child_count; i < length; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            tmpW = child.getMeasuredWidth();
            bestWidth += tmpW + VIEW_MARGIN;
            tmpH = child.getMeasuredHeight();
            if (bestWidth > width) {
                row++;
                bestWidth = child.getMeasuredWidth() + VIEW_MARGIN;
            }
        }
        // The height is the number of rows times the last child's height plus margin. For example,
        // three children 100 wide and 40 high in a width of 300 give 2 rows and (40 + 10) * 2 =
        // 100. With no children the height is VIEW_MARGIN.
        bestHeight += tmpH + VIEW_MARGIN;
        bestHeight = bestHeight * row;

        width = resolveSize(width, widthMeasureSpec);

        int height = resolveSize(bestHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
