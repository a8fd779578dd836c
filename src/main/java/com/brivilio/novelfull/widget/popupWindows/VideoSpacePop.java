/*
 * Shows a filter panel under an anchor view that fills the screen below it, with radio groups for
 * source, internal permission, external permission and a question setting. Each group's listener
 * turns the checked button into a string code kept in a field, and getFilter copies the four codes
 * into a VideoSpaceFilterEntity when Complete is tapped. The external choice is spread over two
 * groups that clear each other, so only one button is checked across both. Which sections show
 * depends on the account type and, for the external section, on the chosen source. Every dismissal
 * reports onDismiss; on Complete that report comes before complete(), because dismiss runs first.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.VideoSpaceFilterEntity;
import com.brivilio.novelfull.util.UIUtils;

public class VideoSpacePop extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Code for the default choice of every filter, matching the *_0_rb buttons that initView and
     * reset check.
     */
    private static final String INITIAL_VALUE = "0";
    /**
     * Passed to initRadioGroup to leave a group unchecked; it equals the id RadioGroup uses for no
     * selection.
     */
    private static final int NO_CHECKED = -1;
    private OnPopClickedListener mOnClickedListener;
    private View mView;
    private LinearLayout mQuestionFilterLinear;
    private RadioGroup mSourceRg;
    private RadioGroup mInternalRg;
    private RadioGroup mExternalRg_1;
    private RadioGroup mExternalRg_2;
    private RadioGroup mQuestionRg;
    private String mSource = INITIAL_VALUE;
    private String mInternal = INITIAL_VALUE;
    private AccountEntity mAccount;
    private String mExternal = INITIAL_VALUE;
    private String mQuestion = INITIAL_VALUE;
    private LinearLayout mExternalLinear;
    /**
     * True while the first external group holds the choice, so each external listener knows
     * whether the other group needs clearing.
     */
    private boolean mIsExternal_1 = true;


    public VideoSpacePop(Context context, View view) {
        super(context);
        mView = view;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes the screen height minus the anchor's height and
        // UIUtils.getStatusBarHeight(), e.g. 1920 - 120 - 60 = 1740 px. The anchor must already be
        // laid out, or getHeight returns 0 and only the status bar value is subtracted.
        setHeight(UIUtils.getScreenHeight(context) - mView.getHeight() - UIUtils.getStatusBarHeight());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
        mAccount = App.getInstance().getAccount();
        View contentView = View.inflate(context, R.layout.view_video_space_pop, null);
        // initView runs before setContentView because it works on the inflated view; its initial
        // check() calls already fire the listeners, which store the default codes.
        initView(contentView);
        setContentView(contentView);
    }

    /**
     * Clearing a group fires that group's own listener with -1, which falls to its default case
     * and leaves mExternal as it was.
     */
    private void clear_1() {
        if (mExternalRg_1 != null) {
            mExternalRg_1.clearCheck();
        }
    }

    private void clear_2() {
        if (mExternalRg_2 != null) {
            mExternalRg_2.clearCheck();
        }
    }

    private VideoSpaceFilterEntity getFilter() {
        VideoSpaceFilterEntity entity = new VideoSpaceFilterEntity();
        entity.setSource(mSource);
        entity.setInternalPermission(mInternal);
        entity.setExternalPermission(mExternal);
        entity.setSetting(mQuestion);
        return entity;
    }

    /**
     * The listener is set before the check so that the initial check goes through it and stores
     * its code; a group given NO_CHECKED stays empty and its field keeps INITIAL_VALUE.
     */
    private RadioGroup initRadioGroup(View contentView, int groupId, int checkId, RadioGroup.OnCheckedChangeListener listener) {
        RadioGroup radioGroup = contentView.findViewById(groupId);
        radioGroup.setOnCheckedChangeListener(listener);
        if (checkId != NO_CHECKED) {
            radioGroup.check(checkId);
        }
        return radioGroup;
    }

    private void initView(View contentView) {
        mQuestionFilterLinear = contentView.findViewById(R.id.question_filter_linear);
        // mExternalLinear must be assigned before the source group is set up, because checking
        // source_0_rb runs SourceCheckListener, which changes that layout's visibility.
        mExternalLinear = contentView.findViewById(R.id.external_linear);
        mSourceRg = initRadioGroup(contentView, R.id.source_rg, R.id.source_0_rb, new SourceCheckListener());
        mInternalRg = initRadioGroup(contentView, R.id.internal_rg, R.id.internal_0_rb, new InternalCheckListener());
        mExternalRg_1 = initRadioGroup(contentView, R.id.external_1_rg, R.id.external_0_rb, new ExternalCheckListener_1());
        mExternalRg_2 = initRadioGroup(contentView, R.id.external_2_rg, NO_CHECKED, new ExternalCheckListener_2());
        mQuestionRg = initRadioGroup(contentView, R.id.question_rg, R.id.question_0_rb, new QuestionCheckListener());

        contentView.findViewById(R.id.reset_btn).setOnClickListener(this);
        contentView.findViewById(R.id.complete_btn).setOnClickListener(this);
        contentView.findViewById(R.id.cover_view).setOnClickListener(this);

        LinearLayout internal_linear = contentView.findViewById(R.id.internal_permission_linear);
        // Sections are only hidden, and their fields keep INITIAL_VALUE, so the filter still
        // reports "0" for them. Employees lose both permission sections, while personal and agency
        // accounts lose only the internal one.
        if (mAccount.isPersonal()) {
            internal_linear.setVisibility(View.GONE);
        }
        if (mAccount.isEmployee()) {
            mExternalLinear.setVisibility(View.GONE);
            internal_linear.setVisibility(View.GONE);
        }
        if (mAccount.isAgency()) {
            internal_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Only visibility changes; mQuestion keeps its last value and is still sent with the filter.
     */
    public void hideQuestionFilter() {
        mQuestionFilterLinear.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Group 2 is not touched here: checking external_0_rb runs ExternalCheckListener_1,
            // which clears group 2 if it held the choice. A check on a button that is already
            // checked fires no listener. Checking source_0_rb also brings back the external
            // section for non-employees.
            case R.id.reset_btn:
                mSourceRg.check(R.id.source_0_rb);
                mInternalRg.check(R.id.internal_0_rb);
                mExternalRg_1.check(R.id.external_0_rb);
                mQuestionRg.check(R.id.question_0_rb);
                break;
            case R.id.complete_btn:
                // dismiss comes first, so the listener's onDismiss runs before complete receives
                // the filter.
                dismiss();
                if (mOnClickedListener != null) {
                    mOnClickedListener.complete(getFilter());
                }
                break;
            // Tapping the cover closes the panel without a filter, so only onDismiss is reported.
            case R.id.cover_view:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        if (mOnClickedListener != null) {
            mOnClickedListener.onDismiss();
        }
    }

    public void setOnPopClickedListener(OnPopClickedListener listener) {
        mOnClickedListener = listener;
    }

    public void showPop() {
        if (mView == null) {
            throw new IllegalArgumentException("view should not be null");
        }
        int[] viewOffset = new int[2];
        mView.getLocationOnScreen(viewOffset);
        // The popup's top is placed at the anchor's bottom on screen, measured from the top: an
        // anchor at y = 200 with height 120 gives offsetY 320.
        int offsetY = viewOffset[1] + mView.getHeight();
        showAtLocation(mView, Gravity.TOP, 0, offsetY);
    }

    public void showQuestionFilter() {
        mQuestionFilterLinear.setVisibility(View.VISIBLE);
    }

    public interface OnPopClickedListener {
        void complete(VideoSpaceFilterEntity entity);

        void onDismiss();
    }

    private class QuestionCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.question_0_rb:
                    mQuestion = INITIAL_VALUE;
                    break;
                case R.id.question_1_rb:
                    // The second and third buttons map to "2" and "1" in that order; the internal
                    // group and the first external group use the same mapping.
                    mQuestion = "2";
                    break;
                case R.id.question_2_rb:
                    mQuestion = "1";
                    break;
                default:
                    break;
            }
        }
    }

    private class ExternalCheckListener_2 implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // When group 1 held the choice it is cleared first, and mIsExternal_1 is set false
            // only afterwards. That way the nested callback from clearing group 1 sees the flag
            // still true and does not clear this group back.
            if (mIsExternal_1) {
                clear_1();
            }
            mIsExternal_1 = false;
            switch (checkedId) {
                case R.id.external_3_rb:
                    // In this group, external_3_rb sends "4" and external_4_rb sends "3".
                    mExternal = "4";
                    break;
                case R.id.external_4_rb:
                    mExternal = "3";
                    break;
                default:
                    break;
            }
        }
    }

    private class ExternalCheckListener_1 implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // This mirrors the second group's listener: group 2 is cleared before mIsExternal_1
            // turns true, so the callback from that clearing finds the flag false and does not
            // clear group 1.
            if (!mIsExternal_1) {
                clear_2();
            }
            mIsExternal_1 = true;
            switch (checkedId) {
                case R.id.external_0_rb:
                    mExternal = INITIAL_VALUE;
                    break;
                case R.id.external_1_rb:
                    mExternal = "2";
                    break;
                case R.id.external_2_rb:
                    mExternal = "1";
                    break;
                default:
                    break;
            }
        }
    }

    private class InternalCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.internal_0_rb:
                    mInternal = INITIAL_VALUE;
                    break;
                case R.id.internal_1_rb:
                    mInternal = "2";
                    break;
                case R.id.internal_2_rb:
                    mInternal = "1";
                    break;
                default:
                    break;
            }
        }
    }

    private class SourceCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.source_0_rb:
                    mSource = INITIAL_VALUE;
                    // Source "0" and "1" bring back the external section, except for employees,
                    // for whom it stays hidden as set in initView.
                    if (!App.getInstance().getAccount().isEmployee()) {
                        mExternalLinear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.source_1_rb:
                    mSource = "1";
                    if (!App.getInstance().getAccount().isEmployee()) {
                        mExternalLinear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.source_2_rb: {
                    mSource = "2";
                    // Source "2" drops the external filter. The code goes back to INITIAL_VALUE,
                    // the default button ends up checked in group 1 with group 2 empty, and the
                    // section is hidden, so it cannot be changed until source "0" or "1" is
                    // chosen.
                    mExternal = INITIAL_VALUE;
                    clear_2();
                    mExternalRg_1.check(R.id.external_0_rb);
                    mExternalLinear.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
