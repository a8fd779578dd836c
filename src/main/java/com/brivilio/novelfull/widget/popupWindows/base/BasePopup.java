package com.brivilio.novelfull.widget.popupWindows.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: focusable, closed by a touch outside or Back. setBackgroundAlpha dims
 * the host Activity's window; dismissing the popup brings it back to full.
 */
public class BasePopup extends PopupWindow {

	protected Context mContext;

	public BasePopup(Context context) {
		super(context);
		mContext = context;
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
	}

	/**
	 * @param alpha 0 (transparent) to 1 (opaque) for the window behind the popup
	 */
	public void setBackgroundAlpha(float alpha) {
		if (mContext instanceof Activity) {
			WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
			lp.alpha = alpha;
			((Activity) mContext).getWindow().setAttributes(lp);
		}
	}
}
