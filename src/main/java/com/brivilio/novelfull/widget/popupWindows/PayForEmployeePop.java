/*
 * Sort menu offering newest-first and by-count ordering, shown as a full-width panel filling the
 * screen below the top navigation bar and the status bar. A click on either entry calls the
 * matching OnItemClickedListener method and then dismisses; a click on the cover view only
 * dismisses.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.UIUtils;

public class PayForEmployeePop extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private OnItemClickedListener mOnItemClickedListener;

    public PayForEmployeePop(Context context) {
        mContext = context;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the screen height less the navigation bar dimension and the status bar.
        // For example, 1920 − 144 − 72 gives 1704 px; any fraction in the dimension is dropped by
        // the int cast.
        setHeight((int) (UIUtils.getScreenHeight(context) -
                context.getResources().getDimension(R.dimen.top_navigation_bar_height) -
                UIUtils.getStatusBarHeight()));

        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));

        View contentView = View.inflate(context, R.layout.popwin_pay_for_employee, null);
        initView(contentView);
        setContentView(contentView);
    }

    private void initView(View contentView) {
        contentView.findViewById(R.id.sort_by_newest_text).setOnClickListener(this);
        contentView.findViewById(R.id.sort_by_count_text).setOnClickListener(this);
        contentView.findViewById(R.id.cover_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_by_newest_text:
                mOnItemClickedListener.onSortByNewestClicked();
                break;
            case R.id.sort_by_count_text:
                mOnItemClickedListener.onSortByCountClicked();
                break;
        }
        // dismiss runs after every click, including clicks the switch ignores, such as on the
        // cover view.
        dismiss();
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        mOnItemClickedListener = listener;
    }

    public void show(View parentView) {
        // The y offset is the same two bar heights subtracted from the height above, so the
        // panel's bottom meets the bottom of the screen.
        showAtLocation(parentView, Gravity.TOP, 0, (int) (mContext.getResources().getDimension(R.dimen.top_navigation_bar_height) + UIUtils.getStatusBarHeight()));
    }

    public interface OnItemClickedListener {
        void onSortByNewestClicked();

        void onSortByCountClicked();
    }
}
