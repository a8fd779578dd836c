/*
 * A title-less dialog lists rows from the caller's adapter under an optional title and has a
 * positive button. The title and listener are plain fields that onCreate and onClick read. The
 * positive button only notifies the listener, which must close the dialog itself if needed.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.novelfull.R;

public class ListViewDialog extends Dialog implements View.OnClickListener {
    public ListViewDialog(Context context, BaseAdapter mAdapter) {
        super(context);
        this.mAdapter = mAdapter;
        // requestWindowFeature has to run before any content is set, which is why it sits in the
        // constructor ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    private OnPositiveListener mListener;
    private String titleContent = "";
    private ListView mLv;
    private BaseAdapter mAdapter;
    private TextView tv_title;

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The dialog is not dismissed here, so it stays open after the callback.
            mListener.positive();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_view);
        setCanceledOnTouchOutside(true);
        mLv = (ListView) findViewById(R.id.dialog_lv);
        tv_title = (TextView) findViewById(R.id.title);
        mLv.setAdapter(mAdapter);
        findViewById(R.id.positive_btn).setOnClickListener(this);
        // The title is applied only in onCreate, so setTitleContent must come before the first
        // show. A null or empty title keeps the layout's own text.
        if (titleContent!=null&&!titleContent.equals("")) {
            tv_title.setText(titleContent);
        }
    }

    public void setOnPositiveListener(OnPositiveListener listener) {
        mListener = listener;
    }

    public interface OnPositiveListener {
        void positive();
    }

    public void setTitleContent(String titleContent){
        this.titleContent = titleContent;
    }
}
