/*
 * Turns the AppBarLayout's vertical offset into one of three states and calls onStateChanged only
 * when the state differs from the last one seen.
 */
package com.brivilio.lovenovel.ui.view.screcyclerview;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SCAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    //初始化状态
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a total scroll range of 300, offset 0 gives EXPANDED, -300 or beyond gives
        // COLLAPSED, and -120 gives IDLE. Each state is reported once until it changes, and
        // because the state starts as IDLE, a first mid-range offset reports nothing.
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * @param appBarLayout AppBarLayout
     * @param state        状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
