/*
 * Month picker with previous and next buttons around a year-and-month label. State is kept as the
 * neighbour months mLastMonth and mNextMonth plus mYear. Each click shifts both neighbours by one,
 * derives the shown month from mLastMonth, corrects the year at the December and January boundary,
 * updates the labels, then notifies the listener. Forward moves stop at the month that was current
 * when the view was built; backward moves have no limit.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.MyLog;

import java.util.Calendar;

public class StatisticsDateView extends RelativeLayout implements View.OnClickListener {

    private TextView mLastTv;
    private TextView mDateTv;
    private TextView mNextTv;

    private int mYear; // 当前页面年份
    /**
     * mMaxYear and mMaxMonth are taken once in initDate from the clock. Later clicks never move
     * this forward limit.
     */
    private int mMaxYear; // 最大年份
    private int mMaxMonth; // 最大月份
    private int mCurrentMonth; // 当前页面月份
    private int mLastMonth; // 当前页面的上一个月
    private int mNextMonth; // 当前页面的下一个月

    private OnDateChangeListener mOnDateChangeListener;

    public StatisticsDateView(Context context) {
        this(context, null);
    }

    public StatisticsDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsDateView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_date, this, true);

        // 上一个月
        mLastTv = (TextView) findViewById(R.id.last_tv);

        mDateTv = (TextView) findViewById(R.id.date_tv);

        // 下一个月
        mNextTv = (TextView) findViewById(R.id.next_tv);

        mLastTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);

        initDate();
    }
    private int adjustMonth(int month){
        // Wraps a month that stepped one past either end: 13 becomes 1 and 0 becomes 12. Other
        // values pass through unchanged, so callers may only step by one.
        if(month == 13){
            return 1;
        }else if(month == 0){
            return 12;
        }
        return month;
    }

    private void initDate(){
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMaxYear = mYear;
        // Calendar.MONTH counts from 0, hence the plus one to give 1 to 12.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mMaxMonth = mCurrentMonth;
        mLastMonth = adjustMonth(mCurrentMonth - 1);
        mNextMonth = adjustMonth(mCurrentMonth + 1);
        MyLog.i("maxMonth = " + mMaxMonth + ", lastMonth = " + mLastMonth + ", nextMonth = " + mNextMonth);
        refreshDate();
    }

    private boolean isMaxDate(){
        return mYear == mMaxYear && mCurrentMonth == mMaxMonth;
    }

    public String getDate(){
        StringBuilder sb = new StringBuilder();
        sb.append(mYear).append("-");
        // Pads the month to two digits, so month 3 of year Y gives "Y-03".
        if(mCurrentMonth < 10){
            sb.append("0");
        }
        sb.append(mCurrentMonth);
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        boolean isNext = false;
        switch (viewId) {
            case R.id.last_tv:{
                mLastMonth = adjustMonth(mLastMonth - 1);
                mNextMonth = adjustMonth(mNextMonth - 1);
                break;
            }

            case R.id.next_tv:{
                // At the upper limit a next click does nothing, and the listener is not called.
                if(isMaxDate()){
                    return;
                }
                mLastMonth = adjustMonth(mLastMonth + 1);
                mNextMonth = adjustMonth(mNextMonth + 1);
                isNext = true;
                break;
            }
        }
        // The shown month is always one after mLastMonth, with 12 wrapping to 1.
        mCurrentMonth = mLastMonth == 12 ? 1 : mLastMonth + 1;
        adjustYear(isNext);
        refreshDate();
        // The listener gets the month now shown.
        if(mOnDateChangeListener != null){
            if(isNext){
                mOnDateChangeListener.next(getDate());
            }else{
                mOnDateChangeListener.last(getDate());
            }
        }
    }

    private void adjustYear(boolean isAdd){
        // The checks use the neighbour months after the shift. Going forward from December makes
        // mLastMonth 12 and the shown month 1, so the year rises. Going back from January makes
        // mNextMonth 1 and the shown month 12, so the year falls.
        if(mLastMonth == 12 && isAdd){ // 下一个月
            mYear = mYear + 1;
        }else if(mNextMonth == 1 && !isAdd){ // 上一个月
            mYear = mYear - 1;
        }
    }

    public void refreshDate() {
        mLastTv.setText(mLastMonth + "月");
        // Months are shown without padding, unlike getDate.
        mDateTv.setText(mYear + "年" + mCurrentMonth + "月");
        mNextTv.setText(mNextMonth + "月");
    }

    public interface OnDateChangeListener{

        void last(String date);

        void next(String date);
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        mOnDateChangeListener = onDateChangeListener;
    }
}
