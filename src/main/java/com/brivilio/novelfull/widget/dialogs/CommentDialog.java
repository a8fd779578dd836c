/*
 * A single shared DialogFragment lets the user type a comment, or a reply addressed to a name. The
 * caller sets the button listener and then calls show(), which stores the mode and name before
 * adding the fragment. onCreateView later reads them to choose the hint and button text. The
 * button passes the trimmed text to the listener. The caller reports a successful post through
 * onCommentSuccess, which clears the input and closes the dialog. onDestroyView drops the views
 * and the listener, so the listener must be set again before each show.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.UIUtils;

public class CommentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the one instance that getInstance hands out, so every caller shares the same mode,
     * name and listener fields.
     */
    private static CommentDialog       dialog;

    private View                       mLayout;
    private EditText                   mCommentET;
    private String                     mName;

    private Button                     mCommentBtn;

    private boolean                    mIsReplyMode;

    private OnCommentBtnClickListener  mOnCommentBtnClickListener;

    public static CommentDialog getInstance() {
        if (dialog == null)
            dialog = new CommentDialog();
        return dialog;
    }

    public void dismissDialog() {
        // The text is cleared only when it is blank after trimming, so "  " is emptied but "hi"
        // stays as a draft. The draft is kept only while the view survives, since onDestroyView
        // drops the field.
        if (mCommentET != null && TextUtils.isEmpty(mCommentET.getText().toString().trim())) {
            mCommentET.getText().clear();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.comment_btn:
            if (mOnCommentBtnClickListener != null) {
                // The text is trimmed and may be an empty string. The dialog stays open, and the
                // listener decides what to do and calls onCommentSuccess when posting works.
                mOnCommentBtnClickListener.onCommentBtnClick(mCommentET.getText().toString().trim());
            }
            break;

        default:
            break;
        }
    }

    public void onCommentSuccess() {
        // Clears the input and hides the keyboard before closing, once the caller reports the
        // comment was posted. A dialog already closed has nothing to clear.
        if (mCommentET == null)
            return;
        mCommentET.getText().clear();

        UIUtils.hideSoftInput(mCommentET, getActivity());
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    /** The kept instance lets go of its views and the caller's listener once its window is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLayout = null;
        mCommentET = null;
        mCommentBtn = null;
        mOnCommentBtnClickListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.dialog_comment, container);

        // getDialog() is only non-null when the fragment is shown as a dialog, which show()
        // guarantees. The resize mode lets the input stay above the keyboard.
        this.getDialog().getWindow()
                        .setBackgroundDrawable(new ColorDrawable(getActivity().getResources()
                                                                              .getColor(R.color.transparent_black)));
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mCommentET = (EditText) mLayout.findViewById(R.id.comment_et);
        mCommentBtn = (Button) mLayout.findViewById(R.id.comment_btn);

        // These fields come from the last show() call, so show() must set them before the view is
        // created.
        if (mIsReplyMode) {
            mCommentET.setHint(getActivity().getString(R.string.reply_somebody, mName));
            mCommentBtn.setText(getActivity().getString(R.string.opera_reply));
        } else {
            mCommentET.setHint(getActivity().getString(R.string.hint_i_want_comment));
            mCommentBtn.setText(getActivity().getString(R.string.comment));
        }

        mCommentBtn.setOnClickListener(this);

        // A tap released above the content area closes the dialog
        mLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in mLayout's coordinates. With the content top at 600, a release
                // at y=400 dismisses. Returning true consumes every touch on the layout.
                int contentLayoutY = mLayout.findViewById(R.id.content_layout).getTop();
                int touchY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (touchY < contentLayoutY) {
                        dismiss();
                    }
                }
                return true;
            }

        });

        return mLayout;
    }

    public void setOnCommentBtnClickListener(OnCommentBtnClickListener listener) {
        mOnCommentBtnClickListener = listener;
    }

    public void show(boolean isReplyMode, String name, FragmentManager fm) {
        this.mIsReplyMode = isReplyMode;
        this.mName = name;
        final FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss avoids an exception if the host's state was already saved, at
        // the cost of the add possibly being lost on restore.
        ft.add(this, "commentDialog");
        ft.commitAllowingStateLoss();
    }

    public interface OnCommentBtnClickListener {
        public void onCommentBtnClick(String comment);
    }
}
