/*
 * Reuses MallFragment as it is, changing only the page size to 20 and the type code to
 * "wuyouxueyuan", while onViewCreated just defers to the parent.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.View;

public class CollegeFragment extends MallFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected String getTypeCode() {
        return "wuyouxueyuan";
    }
}
