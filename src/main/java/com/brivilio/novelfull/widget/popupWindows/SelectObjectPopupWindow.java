/*
 * Shows a full-width drop-down popup, 121 dp tall, that lets the user choose how to pick objects.
 * The choices offered depend on the current account: agency accounts see the service and member
 * options, and any other account sees department and person, so two of the four options are
 * visible at a time. A tap passes the tapped view to the OnItemClickListener and then closes the
 * popup. setOnItemClickListener has to be called before the user can tap, because onClick calls
 * the listener directly.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.popupWindows.base.BasePopup;

public class SelectObjectPopupWindow extends BasePopup implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;


    public SelectObjectPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(UIUtils.dip2px(context, 121));
        // The view is inflated with no parent, so the root's own layout size is not used; the
        // width and height set on the popup above decide its size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.poppup_select_object, null);
        setContentView(contentView);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        AccountEntity account = App.getInstance().getAccount();
        TextView selectPersonTv = contentView.findViewById(R.id.select_by_person_tv);
        TextView selectDepartmentTv = contentView.findViewById(R.id.select_by_department_tv);
        TextView selectServiceTv = contentView.findViewById(R.id.select_by_service_tv);
        TextView selectMemberTv = contentView.findViewById(R.id.select_by_member_tv);
        if (account.isAgency()) {
            selectDepartmentTv.setVisibility(View.GONE);
            selectPersonTv.setVisibility(View.GONE);
        } else {
            selectServiceTv.setVisibility(View.GONE);
            selectMemberTv.setVisibility(View.GONE);
        }
        // All four views get the click listener, including the two hidden ones; gone views receive
        // no taps, so only the visible pair can reach onClick.
        selectMemberTv.setOnClickListener(this);
        selectDepartmentTv.setOnClickListener(this);
        selectPersonTv.setOnClickListener(this);
        selectServiceTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In each case the listener is told first and the popup is dismissed after, so the
        // callback runs while the popup is still showing.
        switch (v.getId()) {
            case R.id.select_by_department_tv:
                mOnItemClickListener.onSelectByDepartmentClick(v);
                dismiss();
                break;
            case R.id.select_by_person_tv:
                mOnItemClickListener.onSelectByPersonClick(v);
                dismiss();
                break;
            case R.id.select_by_service_tv:
                mOnItemClickListener.onSelectByServiceClick(v);
                dismiss();
                break;
            case R.id.select_by_member_tv:
                mOnItemClickListener.onSelectByMemberClick(v);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onSelectByDepartmentClick(View v);

        void onSelectByPersonClick(View v);

        void onSelectByServiceClick(View v);

        void onSelectByMemberClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Opens directly under the anchor with no offset, then passes 0.45f to BasePopup's
     * setBackgroundAlpha once the popup is up.
     */
    public void show(View dropDown) {
        showAsDropDown(dropDown, 0, 0);
        setBackgroundAlpha(0.45f);
    }
}
