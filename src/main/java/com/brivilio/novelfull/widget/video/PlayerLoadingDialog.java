/*
 * A dialog that shows only the player's loading layout in the given theme; a tap outside it does
 * not close it.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Dialog;
import android.content.Context;

import com.brivilio.novelfull.R;

/**
 * 播放器中间的加载框 (shown and closed by PlayerCenterDialogHelper).
 */
public class PlayerLoadingDialog extends Dialog {

	public PlayerLoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.widget_player_dialog_loading);
		setCanceledOnTouchOutside(false);
	}
}
