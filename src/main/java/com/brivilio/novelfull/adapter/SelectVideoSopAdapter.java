package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.brivilio.novelfull.entity.SopCenterItemEntity;

/**
 * Single-choice SOP list: SelectLessonVideoAdapter's rows, and the chosen SOP's used time.
 */
public class SelectVideoSopAdapter extends SelectLessonVideoAdapter<SopCenterItemEntity> {
    private int usedTime;

    public SelectVideoSopAdapter(Context context) {
        super(context);
    }

    @Override
    public void setCheck(CompoundButton checkBox, boolean isChecked, SopCenterItemEntity item) {
        // super unchecks the previous box first, which lands here with false; the new value is set
        // after it returns.
        super.setCheck(checkBox, isChecked, item);
        usedTime = isChecked ? item.getUsedTime() : 0;
    }

    public int getUsedTime() {
        return usedTime;
    }
}
