/*
 * Bottom action sheet with save-to-phone, save-to-contact and cancel entries. Every entry
 * dismisses the sheet. Each save entry first passes the clicked view to its own
 * View.OnClickListener if one was set, so either callback may be left unset.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.popupWindows.base.BasePopup;

public class SaveCardPopup extends BasePopup implements View.OnClickListener {
    private View.OnClickListener mOnSaveToPhoneClickListener;
    private View.OnClickListener mOnSaveToContactClickListener;

    public SaveCardPopup(Context context) {
        super(context);
        // Uses the shared popup animation style and wraps its content height at full width.
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_item_personal, null);
        setContentView(contentView);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        contentView.findViewById(R.id.save_to_phone).setOnClickListener(this);
        contentView.findViewById(R.id.save_to_contact_tv).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_to_phone:
                if (mOnSaveToPhoneClickListener != null) {
                    mOnSaveToPhoneClickListener.onClick(v);
                }
                break;
            case R.id.save_to_contact_tv:
                if (mOnSaveToContactClickListener != null) {
                    mOnSaveToContactClickListener.onClick(v);
                }
                break;
            // Cancel needs no action of its own; the dismiss after the switch closes the sheet.
            case R.id.cancel:
                break;
        }
        dismiss();

    }


    public void setOnSaveToContactClickListener(View.OnClickListener onSaveToContactClickListener) {
        this.mOnSaveToContactClickListener = onSaveToContactClickListener;
    }

    public void setOnSaveToPhoneClickListener(View.OnClickListener onSaveToPhoneClickListener) {
        this.mOnSaveToPhoneClickListener = onSaveToPhoneClickListener;
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The background alpha is applied after showing, with the same 0.45 value the other bottom
        // popups use.
        setBackgroundAlpha(0.45f);
    }

}
