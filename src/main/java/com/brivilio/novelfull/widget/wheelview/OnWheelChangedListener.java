/*
 * Reports a wheel's value change with its old and new values.
 */
package com.brivilio.novelfull.widget.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
