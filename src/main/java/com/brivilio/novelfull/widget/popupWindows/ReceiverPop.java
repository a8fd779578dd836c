/*
 * Menu for choosing how to pick a receiver, with one of two layouts chosen once at construction by
 * isEnterprise. Enterprise mode shows the department and department-staff choices; otherwise the
 * agency layout with the member and by-service choices is shown. When a listener is set, a click
 * dismisses the popup and calls the matching OnReceiverSelected method. Show places the menu at
 * the bottom of the parent's window, while show anchors it below a view.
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
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;

public class ReceiverPop extends PopupWindow implements View.OnClickListener {
    private OnReceiverSelected mReceiverSelected;
    private boolean mIsEnterprise = false;

    public ReceiverPop(Context context, int navigationBarHeight, boolean isEnterprise) {
        super(context);
        MyLog.i("isEnterprise = " + isEnterprise);
        // This must be assigned before initView runs, because initView reads it to decide which
        // entries are visible.
        mIsEnterprise = isEnterprise;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The panel height leaves room for the caller's navigation bar and the status bar. For
        // example, a 1920 px screen with a 144 px bar and a 72 px status bar gives 1704 px.
        setHeight(UIUtils.getScreenHeight(context) - navigationBarHeight - UIUtils.getStatusBarHeight());

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = View.inflate(context, R.layout.view_receiver_pop, null);
        initView(contentView);
        setContentView(contentView);
    }

    private void initView(View contentView) {

        // These two listeners are set in both modes, but outside enterprise mode their views are
        // hidden, so they cannot be clicked there.
        contentView.findViewById(R.id.select_receive_department_tv).setOnClickListener(this);
        contentView.findViewById(R.id.select_receive_person_tv).setOnClickListener(this);
        if (mIsEnterprise) {
            contentView.findViewById(R.id.agency_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.select_receive_department_tv).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.select_receive_person_tv).setVisibility(View.VISIBLE);
        } else {
            // The member and by-service entries get listeners only outside enterprise mode, which
            // is also when the agency layout is shown.
            contentView.findViewById(R.id.select_receive_member_tv).setOnClickListener(this);
            contentView.findViewById(R.id.select_receiver_by_service_tv).setOnClickListener(this);
            contentView.findViewById(R.id.agency_layout).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.select_receive_department_tv).setVisibility(View.GONE);
            contentView.findViewById(R.id.select_receive_person_tv).setVisibility(View.GONE);
        }
    }

    public void Show(View parentView) {
        if (parentView == null) {
            throw new IllegalArgumentException("view should not be null");
        }
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(final View v) {
        if (mReceiverSelected == null) {
            return;
        }

        // With a listener set, the popup is dismissed before the callback runs, so the callback
        // sees it already closed.
        dismiss();
        switch (v.getId()) {
            case R.id.select_receive_member_tv:
                mReceiverSelected.member();
                break;
            case R.id.select_receive_department_tv:
                mReceiverSelected.department();
                break;
            case R.id.select_receive_person_tv:
                mReceiverSelected.departmentStaff();
                break;
            case R.id.select_receiver_by_service_tv:
                mReceiverSelected.receiverByService();
                break;
            default:
                break;
        }
    }

    public void setOnReceiverSelected(OnReceiverSelected receiverSelected) {
        mReceiverSelected = receiverSelected;
    }

    /**
     * Unlike Show, this variant drops the menu down from the anchor view rather than placing it at
     * the window's bottom.
     */
    public void show(View parentView) {
        if (parentView == null) {
            throw new IllegalArgumentException("view should not be null");
        }
        showAsDropDown(parentView);
    }

    public interface OnReceiverSelected {
        void member();

        void department();

        void departmentStaff();
        void receiverByService();
    }
}
