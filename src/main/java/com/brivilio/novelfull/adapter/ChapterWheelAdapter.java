/*
 * Feeds chapter names to a wheel picker, reading straight from the caller's list, so later changes
 * to that list show in the wheel.
 */
package com.brivilio.novelfull.adapter;

import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.widget.wheelview.WheelAdapter;

import java.util.ArrayList;

public class ChapterWheelAdapter implements WheelAdapter {
    // items
    private final ArrayList<? extends BaseChapterEntity> mChapters;

    // default items length for wheel view
    public final int DEFAULT_LENGTH = 5;

    /**
     * Constructor
     *
     * @param items the items
     */
    public ChapterWheelAdapter(ArrayList<? extends BaseChapterEntity> items) {
        mChapters = items;
    }

    @Override
    public String getItem(int index) {
        // An index outside the list yields null instead of throwing.
        if (index >= 0 && index < mChapters.size()) {
            return mChapters.get(index).getName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return mChapters.size();
    }

    @Override
    public int getMaximumLength() {
        // The smaller of the chapter count and 5: 12 chapters give 5, and 3 give 3.
        return mChapters.size() <= DEFAULT_LENGTH ? mChapters.size() : DEFAULT_LENGTH;
    }
}
