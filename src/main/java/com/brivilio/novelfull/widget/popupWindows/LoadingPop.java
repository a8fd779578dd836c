/*
 * Full-screen popup holding an indeterminate progress bar with the layout's top bar hidden. It is
 * shown centered over a view and removed through dismissPop.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.popupWindows.base.BasePopup;

public class LoadingPop extends BasePopup {
    private ProgressBar progressBar;

    public LoadingPop(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_video_loading, null);
        initViews(contentView);
        setContentView(contentView);
    }

    private void initViews(View contentView) {
        View topMenu = contentView.findViewById(R.id.ll_top_bar);
        progressBar = (ProgressBar) contentView.findViewById(R.id.loading_pb);
        // Hiding the top bar leaves only the spinner visible over the dimmed background.
        topMenu.setVisibility(View.GONE);
        progressBar.setIndeterminate(true);
    }

    public void dismissPop() {
        // The isShowing check lets dismissPop be called when the popup was never shown or is
        // already gone.
        if (isShowing()) {
            dismiss();
        }

    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.45f);
    }
}
