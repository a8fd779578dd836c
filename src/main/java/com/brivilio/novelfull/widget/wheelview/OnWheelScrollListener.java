/*
 * Callbacks marking when a wheel starts and finishes scrolling.
 */
package com.brivilio.novelfull.widget.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
