/*
 * Bottom picker that lists chapters in a WheelView and reports the chosen position. The
 * constructor builds the wheel from the given chapter list through ChapterWheelAdapter and starts
 * it at the first item. Confirm passes the wheel's current index to an OnConfirmBtnClickListener,
 * if one is set, and dismisses; cancel only dismisses. Each instance is tied to the list it was
 * built with, so a new list needs a new picker.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ChapterWheelAdapter;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.widget.popupWindows.base.BasePopup;
import com.brivilio.novelfull.widget.wheelview.WheelView;

import java.util.ArrayList;

public class SelectChapterPop extends BasePopup implements View.OnClickListener {

    private WheelView mChapterWV;

    private Button mConfrimBtn;
    private Button mCancelBtn;
    private OnConfirmBtnClickListener mOnConfirmBtnClickListener;


    public SelectChapterPop(Context context, ArrayList<? extends BaseChapterEntity> chapterLst) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_chapter, null);
        initViews(contentView,chapterLst);
        setContentView(contentView);
    }

    private void initViews(View parentView,ArrayList<? extends BaseChapterEntity> chapterLst) {
        mCancelBtn = (Button) parentView.findViewById(R.id.cancel_btn);
        mConfrimBtn = (Button) parentView.findViewById(R.id.confirm_btn);
        mCancelBtn.setOnClickListener(this);
        mConfrimBtn.setOnClickListener(this);
        mChapterWV = (WheelView) parentView.findViewById(R.id.chapter_wv);
        mChapterWV.setAdapter(new ChapterWheelAdapter(chapterLst));
        // Every new picker opens on the first chapter.
        mChapterWV.setCurrentItem(0);
        // TEXT_SIZE is set in pixels: 12.8 sp times the display's scaled density, truncated by the
        // int cast. At a scaled density of 3.0 that is 38.4, stored as 38. The inherited mContext
        // is read here, after super(context) has run.
        mChapterWV.TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.8F, mContext.getResources().getDisplayMetrics());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (mOnConfirmBtnClickListener != null) {
                    // The listener receives the wheel's current index, not a chapter entity, and
                    // the popup closes even when no listener is set.
                    mOnConfirmBtnClickListener.onConfirmBtnClick(mChapterWV.getCurrentItem());
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }


    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener onConfirmBtnClickListener) {
        this.mOnConfirmBtnClickListener = onConfirmBtnClickListener;
    }

    public interface OnConfirmBtnClickListener {
        void onConfirmBtnClick(int chapterPosition);
    }

    public void show(View view) {
        // Anchored at the bottom of the given view's window, then given the same 0.45 background
        // alpha as the other bottom popups.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);
    }

}
