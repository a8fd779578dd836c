/*
 * A BaseDialog that shows the pop_test_prper layout with a confirm button that only dismisses it.
 * The layout is installed from the setContentView(View) override, which replaces the given view
 * with the layout resource and then wires the button.
 */
package com.brivilio.novelfull.widget.popupWindows;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.dialogs.base.BaseDialog;

public class TestPaperPop extends BaseDialog implements View.OnClickListener {

    private Button mConfirmBt;

    public TestPaperPop(Context context) {
        super(context);
    }

    private void initView() {
        mConfirmBt = (Button) findViewById(R.id.confirm_btn);
        mConfirmBt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // This is the int overload, so it does not re-enter this override; initView must follow
        // it, because confirm_btn only exists once the layout is set.
        setContentView(R.layout.pop_test_prper);
        initView();
    }
}
