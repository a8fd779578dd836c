/*
 * Message detail panel: init inflates view_msg_info and caches its five text views, and setView
 * copies a MessageEntity into them. Every constructor runs init, so setView may be called at any
 * time after construction.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.MessageEntity;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.TimeUtil;

public class MsgInfoView extends RelativeLayout {

    private TextView mSenderTv;
    private TextView mReceiverTv;
    private TextView mSendTimeTv;
    private TextView mMsgTitleTv;
    private TextView mContentTv;

    public MsgInfoView(Context context) {
        super(context);
        init(context);
    }

    public MsgInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_msg_info, this, true);

        mSenderTv = (TextView) findViewById(R.id.sender_name_tv);
        mReceiverTv = (TextView) findViewById(R.id.receiver_name_tv);
        mSendTimeTv = (TextView) findViewById(R.id.time_tv);
        mMsgTitleTv = (TextView) findViewById(R.id.msg_title_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
    }

    /**
     * entity must not be null, because it is logged and then read field by field.
     */
    public void setView(MessageEntity entity){
        MyLog.d(entity.toString());
        mSenderTv.setText(entity.getSenderName());

        // The receiver name is formatted into the receiver_name string resource rather than shown
        // bare.
        mReceiverTv.setText(getContext().getString(R.string.receiver_name, entity.getReceiverName()));

        // An empty or null send time leaves the time view showing whatever it had before.
        // Otherwise the value is parsed as a long timestamp for TimeUtil, and a non-numeric string
        // throws NumberFormatException.
        if(!TextUtils.isEmpty(entity.getSendTime())) {
            mSendTimeTv.setText(TimeUtil.getStrTime(Long.parseLong(entity.getSendTime())));
        }

        mMsgTitleTv.setText(entity.getTitle());
        mContentTv.setText(entity.getContent());

    }
}
