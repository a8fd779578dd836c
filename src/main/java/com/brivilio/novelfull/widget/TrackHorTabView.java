/*
 * A horizontally scrolling strip of radio-button tabs with an indicator line, kept in step with a
 * ViewPager through its page-change callbacks. After construction, initTabTexts must be called: it
 * builds the buttons, sizes the indicator and decides whether tabs split the screen equally or
 * keep a fixed width and scroll. onPageScrolled posts a reused runnable that moves the indicator
 * by page position plus fractional offset. onPageSelected checks the matching button and, when
 * scrolling is on, scrolls that tab to the center using the scroll offset that onScrollChanged
 * records. updateTabWide recomputes the widths from the current screen width.
 */
package com.brivilio.novelfull.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.UIUtils;

public class TrackHorTabView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private Context mContext;
    private RadioGroup mRadioGroup;

    private View mIndicator;
    private int mIndicatorMargin;
    private int mIndicatorWidth;

    private int mItemWidth;
    private int mScnWidth;

    /**
     * Set to false once the tabs are stretched to split the screen; onPageSelected and
     * updateTabWide then skip their centering scrolls.
     */
    private boolean isCanHorScolled;

    private int mTabCount;
    private int mSelectPos;

    /**
     * One instance is reused for every post, and its fields are overwritten before each post, so a
     * run applies whatever values were set last.
     */
    private UpdateIndicatorRunnable mUpdateIndicatorRunnable;
    /**
     * Ids count up from 2001 and are never reset, so each button created by this view gets a
     * distinct id.
     */
    private int mRadioIdSeed = 2001;

    private final int TAB_WIDTH_DP = 75;
    /**
     * Mirrors the current horizontal scroll from onScrollChanged, which turns an absolute target
     * into the relative distance that smoothScrollBy needs.
     */
    private int mCurrLeft;
    private int mCurrIdx;

    public TrackHorTabView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TrackHorTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }

    private void increaseRadioButton(int position, String text) {
        // Positions at or past mTabCount are ignored, so mTabCount must be set before buttons are
        // added.
        if (position >= mTabCount) {
            return;
        }
        RadioButton newRad = new RadioButton(getContext());
        newRad.setButtonDrawable(android.R.color.transparent);
        newRad.setGravity(Gravity.CENTER);
        newRad.setTextColor(getResources().getColorStateList(R.drawable.sel_main_bottom_navigation_text));
        newRad.setPadding(0, 0, 0, 0);
        newRad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        newRad.setSingleLine();
        newRad.setMaxEms(8);
        newRad.setText(text);
        newRad.setId(mRadioIdSeed++);
        if (position == 0) {
            newRad.setChecked(true);
        }
        // Each button takes the current mItemWidth, so initTabTexts settles the width before its
        // loop runs.
        mRadioGroup.addView(newRad, new RadioGroup.LayoutParams(mItemWidth, RadioGroup.LayoutParams.MATCH_PARENT));
    }

    private void initCheckedLine() {
        ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
        // Example: item 270, margin 10 gives a 250 px line. run() keeps the same inset width.
        mIndicatorWidth = mItemWidth - mIndicatorMargin * 2;
        lineParams.width = mIndicatorWidth;
        lineParams.leftMargin = mIndicatorMargin;
        lineParams.rightMargin = mIndicatorMargin;
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_track_hortab, this, true);
        mRadioGroup = findViewById(R.id.top_rg);
        mIndicator = findViewById(R.id.line_checked);
        mItemWidth = UIUtils.dip2px(getContext(), TAB_WIDTH_DP);
        mScnWidth = UIUtils.getScreenWidth(getContext());
        isCanHorScolled = true;

        mUpdateIndicatorRunnable = new UpdateIndicatorRunnable();
    }

    public boolean enableCoverScreen() {
        // A zero width always passes the check in initTabTexts (0 * count <= screen), which forces
        // an equal split; it has to be called before initTabTexts.
        mItemWidth = 0;
        return true;
    }

    public void initTabTexts(String[] texts, int indicatorMargin, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        this.mTabCount = texts.length;
        this.mIndicatorMargin = indicatorMargin;
        // Example: 75 dp at density 3 is 225 px, and 4 tabs need 900 px, which fits a 1080 px
        // screen, so each tab becomes 270 px and scrolling is off. texts must not be empty: with
        // zero tabs the check passes and the division throws ArithmeticException.
        if (mItemWidth * mTabCount <= mScnWidth) {
            mItemWidth = mScnWidth / mTabCount;
            isCanHorScolled = false;
        }
        for (int i = 0; i < mTabCount; i++) {
            increaseRadioButton(i, texts[i]);
        }
        if (onCheckedChangeListener != null) {
            mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        initCheckedLine();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.mUpdateIndicatorRunnable.setPosition(position);
        this.mUpdateIndicatorRunnable.setOffset(positionOffset);
        this.mIndicator.post(this.mUpdateIndicatorRunnable);
    }

    @Override
    public void onPageSelected(int position) {
        mSelectPos = position;
        if (isCanHorScolled) {
            // Distance = tab center - half screen - current scroll. Example: position 5, item 225,
            // screen 1080, scroll 0 gives 1125 + 112 - 540 = 697 px to the right.
            final int tmp_left = position * mItemWidth + mItemWidth / 2 - mCurrLeft - mScnWidth / 2;
            mCurrIdx = position;
            smoothScrollBy(tmp_left, 0);
        }
        RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(position);
        radioButton.setChecked(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mCurrLeft = l;
    }

    public void setTabUI(int position, int resId) {
        ((RadioButton) this.mRadioGroup.getChildAt(position)).setBackgroundResource(resId);
    }

    public void setTabWidth(int width){
        // Only stores the value. It affects the split check and buttons built later, and
        // updateTabWide replaces it with the 75 dp default.
        this.mItemWidth = width;
    }

    public void updateTabWide() {
        // Returning before initTabTexts has run avoids dividing by a zero tab count below.
        if (mTabCount == 0) {
            return;
        }
        mScnWidth = UIUtils.getScreenWidth(getContext());
        mItemWidth = UIUtils.dip2px(getContext(), TAB_WIDTH_DP);
        // 每个Tab平分屏幕
        if (mItemWidth * mTabCount <= mScnWidth) {
            mItemWidth = mScnWidth / mTabCount;
            isCanHorScolled = false;
        } else {
            isCanHorScolled = true;
        }
        mUpdateIndicatorRunnable.setPosition(mSelectPos);
        mIndicator.post(mUpdateIndicatorRunnable);

        // 每个Tab平分屏幕
        final RadioGroup.LayoutParams itemLayoutParams = new RadioGroup.LayoutParams(mItemWidth, RadioGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            mRadioGroup.getChildAt(i).setLayoutParams(itemLayoutParams);
        }
        if (isCanHorScolled) {
            // The distance is computed now from the current mCurrLeft but applied 500 ms later.
            final int tmp_left = mSelectPos * mItemWidth + mItemWidth / 2 - mCurrLeft - mScnWidth / 2;
            mCurrIdx = mSelectPos;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollBy(tmp_left, 0);
                }
            }, 500);
        }
    }

    //滑动位置定位
    private class UpdateIndicatorRunnable implements Runnable {
        private int position;
        private float offset;

        @Override
        public void run() {
            ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
            // The width is recomputed on every run, so changes made by updateTabWide reach the
            // line too.
            mIndicatorWidth = mItemWidth - mIndicatorMargin * 2;
            lineParams.width = mIndicatorWidth;
            // offset in [0, 1) from the ViewPager slides the line toward the next tab. Example:
            // position 1, item 270, margin 10, offset 0.5 gives 270 + 10 + 135 = 415.
            lineParams.leftMargin = position * mItemWidth + mIndicatorMargin + (int) (offset * (mIndicatorWidth + mIndicatorMargin * 2));
            // Changing the params in place does not trigger a new layout by itself; requestLayout
            // is what makes the new margin take effect.
            mIndicator.requestLayout();
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
