/*
 * Bottom input bar for writing a comment or a reply. show places it at the bottom of the given
 * view's window, sets the hint and button label for comment or reply mode, and raises the
 * keyboard. The send button hands the trimmed text to an OnCommentBtnClickListener. The caller
 * then calls onCommentSuccess once the comment is accepted, which clears the field, hides the
 * keyboard and dismisses the bar.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.popupWindows.base.BasePopup;

public class CommentPopup extends BasePopup implements View.OnClickListener {
    private OnCommentBtnClickListener mOnCommentBtnClickListener;
    private EditText mCommentET;
    private Button mCommentBtn;

    public CommentPopup(Context context) {
        super(context);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // A fixed 49dp bar, converted to pixels, at full width. The two input settings let the
        // keyboard open from the focused field and resize the window around it.
        setHeight(UIUtils.dip2px(context, 49));
        setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_comment, null);
        setContentView(contentView);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        mCommentET = (EditText) contentView.findViewById(R.id.comment_et);
        mCommentBtn = (Button) contentView.findViewById(R.id.comment_btn);
        mCommentBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_btn) {
            //评论&回复的回调，进行相应操作
            if (mOnCommentBtnClickListener != null) {
                // The text is trimmed but may be empty; whether an empty comment is sent is left
                // to the listener.
                mOnCommentBtnClickListener.onCommentBtnClick(mCommentET.getText().toString().trim());
            }
        }
    }


    public void onCommentSuccess() {
        mCommentET.getText().clear();
        UIUtils.hideSoftInput(mCommentET, mContext);
        dismiss();
    }

    public void setOnCommentBtnClickListener(OnCommentBtnClickListener onCommentBtnClickListener) {
        this.mOnCommentBtnClickListener = onCommentBtnClickListener;
    }

    public void show(View view, boolean isReply, String replyUserName) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);
        if (isReply) {
            // In reply mode, the hint is formatted with replyUserName, and the button reads as a
            // reply action.
            mCommentET.setHint(mContext.getString(R.string.reply_somebody, replyUserName));
            mCommentBtn.setText(mContext.getString(R.string.opera_reply));
        } else {
            mCommentET.setHint(mContext.getString(R.string.hint_i_want_comment));
            mCommentBtn.setText(mContext.getString(R.string.comment));
        }
        // The 200 ms delay makes the keyboard request only after the popup has been placed on
        // screen.
        mCommentET.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showSoftInput(mCommentET, mContext);
            }
        }, 200);
    }


    public interface OnCommentBtnClickListener {
        void onCommentBtnClick(String comment);
    }

}
