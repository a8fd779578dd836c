/*
 * An abstract FrameLayout base. Each constructor stores the context, inflates the subclass's
 * layout into this view and then calls initViews, so subclasses can look up their child views
 * there.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseCenterView extends FrameLayout {

    protected Context context;

    public BaseCenterView(Context context) {
        super(context);
        initView(context);
    }
    public BaseCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This runs during superclass construction, before any subclass field initializers.
     */
    protected abstract int getLayoutId();

    // Called after the layout has been inflated
    protected abstract void initViews();

    private void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated views become children of this FrameLayout.
        mInflater.inflate(getLayoutId(), this, true);
        initViews();
    }
}
