/*
 * Shows a focusable, full-width share sheet from popup_share and hands the page to the system
 * share chooser. Both buttons dismiss the popup. Only the share button builds a plain-text
 * ACTION_SEND intent, whose subject is the title and whose text is the content followed by a space
 * and the address.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivilio.novelfull.R;

/**
 * Offers to share a page (title, text, address) with another app; the listener hears when the user
 * shares.
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {

    public interface OnShareListener {
        void onShare();
    }

    private final Context mContext;
    private final String mTitle;
    private final String mContent;
    private final String mUrl;
    private final OnShareListener mListener;

    public SharePopup(Context context, String title, String content, String url, OnShareListener listener) {
        // The true argument makes the popup focusable, so it takes key input such as Back while it
        // is shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mTitle = title;
        mContent = content;
        mUrl = url;
        mListener = listener;
        getContentView().findViewById(R.id.share_btn).setOnClickListener(this);
        getContentView().findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.share_btn) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
            send.putExtra(Intent.EXTRA_TEXT, mContent + " " + mUrl);
            mContext.startActivity(Intent.createChooser(send, mTitle));
            // onShare fires as soon as the chooser is started, not when the chosen app finishes
            // sending; a listener is required, since it is called directly.
            mListener.onShare();
        }
    }
}
