/*
 * A BaseDialog shows a fixed device-offline layout, whatever layout id it is given, and ignores
 * touches outside its window. onInitial is a plain factory for the one-argument constructor.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.app.Activity;
import android.content.Context;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.dialogs.base.BaseDialog;

public class DeviceOutLineDialog extends BaseDialog {
    public DeviceOutLineDialog(Context context) {
        super(context);
    }
    
    public DeviceOutLineDialog(Context context, Activity act) {
        super(context, act);
    }
    
    public static DeviceOutLineDialog onInitial(Context context) {
        return new DeviceOutLineDialog(context);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        // The given layout is set first and then replaced, so only activity_divice_out_line is
        // what the dialog ends up showing.
        super.setContentView(layoutResID);
        super.setContentView(R.layout.activity_divice_out_line);
        setCanceledOnTouchOutside(false);
    }
}
