/*
 * Full-screen filter menu with three choices, reported to an OnTypeCheckListener as the strings
 * all, pay and free. A click first checks for a listener, then dismisses the popup and forwards
 * the choice; a click on the cover view around the choices only dismisses. show places the menu
 * just under a view by screen position, while showBelow anchors it to the view.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivilio.novelfull.R;

public class MallTypePop extends PopupWindow implements View.OnClickListener {
    private OnTypeCheckListener mOnTypeCheckListener;

    public MallTypePop(Context context, int top) {
        super(context);

        // Being focusable and outside-touchable lets it take key events and receive touches
        // outside its content.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupTitleBarAnim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background drawable is what lets a PopupWindow handle outside touches and the
        // back key on older platform versions; transparent keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = View.inflate(context, R.layout.view_mall_pop, null);
        initView(contentView);
        setContentView(contentView);
    }

    private void initView(View contentView) {
        contentView.findViewById(R.id.all_tv).setOnClickListener(this);
        contentView.findViewById(R.id.pay_tv).setOnClickListener(this);
        contentView.findViewById(R.id.free_tv).setOnClickListener(this);
        contentView.findViewById(R.id.cover_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click does nothing at all, including a click on the cover view, so
        // the popup stays open.
        if (mOnTypeCheckListener == null) {
            return;
        }
        dismiss();
        switch (v.getId()) {
            case R.id.all_tv:
                mOnTypeCheckListener.check("all");
                break;
            case R.id.free_tv:
                mOnTypeCheckListener.check("free");
                break;
            case R.id.pay_tv:
                mOnTypeCheckListener.check("pay");
                break;
        }
    }

    public void setOnTypeCheckListener(OnTypeCheckListener onCheckListener) {
        mOnTypeCheckListener = onCheckListener;
    }

    public void show(View parentView) {
        if (parentView == null) {
            throw new IllegalArgumentException("view should not be null");
        }
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Gravity.TOP with a y offset of the parent's screen top plus its height puts the menu's
        // top edge at the parent's bottom. For example, a parent at y 200 that is 96 px tall gives
        // an offset of 296.
        showAtLocation(parentView, Gravity.TOP, 0, location[1] + parentView.getHeight());
    }

    public void showBelow(View parentView) {
        showAsDropDown(parentView);
    }

    public interface OnTypeCheckListener {
        void check(String type);
    }
}
