/*
 * Wraps a checkbox and a label inflated from view_setting_info, and reads the label text and a
 * default checked state from the CheckView styleable attributes. The rest of the class passes
 * state, tag and listener calls on to the checkbox.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;

public class CheckView extends FrameLayout {

    private CheckBox mCheckBox;
    private boolean  mDefaultChecked;

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckView);
        mDefaultChecked = a.getBoolean(R.styleable.CheckView_isChecked, false);
        CharSequence info = a.getText(R.styleable.CheckView_settingInfo);
        // The TypedArray is recycled once both attributes are read, and mDefaultChecked keeps the
        // default for restoreDefault.
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this FrameLayout lets the findViewById calls below find the
        // label and the checkbox.
        inflater.inflate(R.layout.view_setting_info, this, true);

        TextView tv = (TextView) findViewById(R.id.tv_setting_info);
        tv.setText(info);
        mCheckBox = (CheckBox) findViewById(R.id.cb_setting_info);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void restoreDefault() {
        // Uses setChecked, so a listener set through setOnCheckedChangeListener fires if the state
        // changes.
        mCheckBox.setChecked(mDefaultChecked);
    }

    public void setCheckBoxTag(int id) {
        mCheckBox.setTag(id);
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(listener);
    }

}
