/*
 * A RecyclerView that installs MyContentLinearLayoutManager itself, so layouts and code need not
 * set one. The two shorter constructors chain to the three-argument one, so each way of building
 * the view ends with that layout manager; a later setLayoutManager call replaces it.
 */
package com.brivilio.lovenovel.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the reader's list fragments lay out (vertical list by default).
 */
public class SCRecyclerView extends RecyclerView {

    public SCRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new MyContentLinearLayoutManager(context));
    }
}
