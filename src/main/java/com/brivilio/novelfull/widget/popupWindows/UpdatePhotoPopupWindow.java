/*
 * Shows a full-width, animated sheet at the bottom of the window with three actions: take a photo,
 * pick an existing photo, or cancel. The first two pass the tapped view to their listener if one
 * was set, and every action closes the sheet afterwards. Listeners can be set or replaced at any
 * point before the tap, because onClick reads the fields when it runs.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.popupWindows.base.BasePopup;

public class UpdatePhotoPopupWindow extends BasePopup implements View.OnClickListener {

    private View.OnClickListener mOnTakePhotoClickListener;
    private View.OnClickListener mOnGetPhotoClickListener;

    public UpdatePhotoPopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_update_avatar, null);
        // The wiring works on the inflated view directly, so it does not matter that
        // setContentView comes after it.
        initViews(contentView);
        setContentView(contentView);
    }

    private void initViews(View contentView) {
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(this);
        contentView.findViewById(R.id.get_photo_tv).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_tv:
                // Both listeners are optional; with none set, the tap only dismisses the sheet.
                if (mOnTakePhotoClickListener != null) {
                    mOnTakePhotoClickListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.get_photo_tv:
                if (mOnGetPhotoClickListener != null) {
                    mOnGetPhotoClickListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;

        }
    }

    public void setOnTakePhotoClickListener(View.OnClickListener listener) {
        mOnTakePhotoClickListener = listener;
    }

    public void setOnGetPhotoClickListener(View.OnClickListener listener) {
        mOnGetPhotoClickListener = listener;
    }

    public void show(View dropDown) {
        // The anchor only supplies the window to attach to; Gravity.BOTTOM with zero offsets
        // places the sheet at the bottom edge of that window.
        showAtLocation(dropDown, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);

    }

}
