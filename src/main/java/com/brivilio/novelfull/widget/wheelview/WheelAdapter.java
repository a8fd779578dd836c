/*
 * Supplies a wheel with its item count, maximum length and text.
 */
package com.brivilio.novelfull.widget.wheelview;

public interface WheelAdapter {
    int getItemsCount();
    int getMaximumLength();
    String getItem(int index);
}
