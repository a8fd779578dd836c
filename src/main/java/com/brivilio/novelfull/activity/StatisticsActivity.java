/*
 * Shows one statistics total at a time inside a circle, cycling through a list of statistic types
 * chosen by the account type. Tapping the circle moves to the next type, and the date view moves
 * the date back or forward. Each change calls request, which fetches the total for the current
 * type and date and then redraws the title, sum, info text and circle color. The info text opens a
 * detail screen for the last requested type and passes the current date along. mIndex, mDate and
 * mDetailType are the state these listeners share.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.StatisticsItemEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.StatisticsRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.CircleView;
import com.brivilio.novelfull.widget.StatisticsDateView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class StatisticsActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        TopNavigationBar.OnRightBtnClickedListener {
    private static final String TAG = "StatisticsActivity";
    private CircleView mCircleView;
    /**
     * Statistic type keys in display order, filled once by initStatisticsItem; each key must match
     * a branch in getStatisticsItem and GoDetailListener to get labels and a detail screen.
     */
    private ArrayList<String> mStatisticsItems = new ArrayList<>();
    /**
     * Cached size of mStatisticsItems, used as the wrap-around bound for mIndex.
     */
    private int mItemSum = 0;
    /**
     * Position in mStatisticsItems of the type currently shown; it starts at the first item.
     */
    private int mIndex = 0;
    private TextView mTitleTv;
    private TextView mSumTv;
    private TextView mInfoTv;
    private StatisticsDateView mDateView;
    private RequestQueue mRequestQueue;
    /**
     * Type of the most recent request; while it is still empty the info link does nothing.
     */
    private String mDetailType = "";
    /**
     * Date last reported by the date view, reused when the circle switches to another type.
     */
    private String mDate = "";

    /**
     * Resolves a color resource id into the packed color value the circle expects.
     */
    private int getCircleColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Maps a type key to its title, info text and circle color; the three staff types use literal
     * strings instead of string resources. An unrecognised key returns the entity with none of
     * these setters called.
     */
    private StatisticsItemEntity getStatisticsItem(String type) {
        StatisticsItemEntity itemEntity = new StatisticsItemEntity(this);
        if ("member".equals(type)) {
            itemEntity.setTitle(R.string.sum_member);
            itemEntity.setInfo(R.string.detail_member);
            itemEntity.setColorId(R.color.statistics_member);
        } else if ("server".equals(type)) {
            itemEntity.setTitle(R.string.sum_member_server);
            itemEntity.setInfo(R.string.detail_member_server);
            itemEntity.setColorId(R.color.statistics_serve);
        } else if ("income".equals(type)) {
            itemEntity.setTitle(R.string.sum_income);
            itemEntity.setInfo(R.string.detail_income);
            itemEntity.setColorId(R.color.red);
        } else if ("payOut".equals(type)) {
            itemEntity.setTitle(R.string.sum_pay_out);
            itemEntity.setInfo(R.string.detail_pay_out);
            itemEntity.setColorId(R.color.statistics_pay_out);
        } else if ("sell".equals(type)) {
            itemEntity.setTitle(R.string.sum_sell);
            itemEntity.setInfo(R.string.detail_sell);
            itemEntity.setColorId(R.color.statistics_sell);
        } else if ("click".equals(type)) {
            itemEntity.setTitle(R.string.sum_course_view);
            itemEntity.setInfo(R.string.detail_on_demand);
            itemEntity.setColorId(R.color.statistics_click);
        } else if ("studyTask".equals(type)) {
            itemEntity.setTitle(R.string.sum_study_task);
            itemEntity.setInfo(R.string.detail_study_task);
            itemEntity.setColorId(R.color.statistics_study_task);
        } else if ("studyHours".equals(type)) {
            itemEntity.setTitle(R.string.sum_study_hours);
            itemEntity.setInfo(R.string.detail_study_hours);
            itemEntity.setColorId(R.color.statistics_study_hour);
        } else if ("staffStudyHours".equals(type)) {            // staff
            itemEntity.setTitle("学习总时长");
            itemEntity.setInfo("学习总时长详情");
            itemEntity.setColorId(R.color.statistics_study_sum_hour);
        } else if ("staffCourseCount".equals(type)) {
            itemEntity.setTitle("学习课程数量");
            itemEntity.setInfo("学习课程数量详情");
            itemEntity.setColorId(R.color.statistics_course_num);
        } else if ("staffClick".equals(type)) {
            itemEntity.setTitle("总点播量");
            itemEntity.setInfo("总点播量详情");
            itemEntity.setColorId(R.color.statistics_click);
        }
        return itemEntity;
    }

    private void initStatisticsItem() {
        // The account type is a numeric string; 4, 3, 5 and 1 each get their own ordered set of
        // types, and any other value adds none.
        String type = App.getInstance().getAccount().getType();
        int t = Integer.parseInt(type);
        if (t == 4) {
            mStatisticsItems.add("member");
            mStatisticsItems.add("server");
            mStatisticsItems.add("income");
            mStatisticsItems.add("payOut");
            mStatisticsItems.add("sell");
            mStatisticsItems.add("click");
            mStatisticsItems.add("studyTask");
            mStatisticsItems.add("studyHours");
        } else if (t == 3) {
            mStatisticsItems.add("staffStudyHours");
            mStatisticsItems.add("staffCourseCount");
            mStatisticsItems.add("staffClick");
        } else if (t == 5) {
            mStatisticsItems.add("income");
            mStatisticsItems.add("payOut");
            mStatisticsItems.add("sell");
            mStatisticsItems.add("click");
            mStatisticsItems.add("studyTask");
            mStatisticsItems.add("studyHours");
        } else if (t == 1) {
            mStatisticsItems.add("income");
            mStatisticsItems.add("payOut");
            mStatisticsItems.add("sell");
            mStatisticsItems.add("staffCourseCount");
            mStatisticsItems.add("staffStudyHours");
            mStatisticsItems.add("click");
        }
        mItemSum = mStatisticsItems.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_new);
        mRequestQueue = Volley.newRequestQueue(this);
        initStatisticsItem();
        TopNavigationBar mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        // Employees get no right button; other accounts open the bill list from it.
        if (App.getInstance().getAccount().isEmployee()) {
            mTopNavigationBar.hideRightImBtn();
        } else {
            mTopNavigationBar.setRightBtnOnClickedListener(this);
        }
        mTitleTv = (TextView) findViewById(R.id.sum_titel_tv);
        mSumTv = (TextView) findViewById(R.id.sum_tv);
        mInfoTv = (TextView) findViewById(R.id.info_tv);
        mInfoTv.setOnClickListener(new GoDetailListener());
        mDateView = (StatisticsDateView) findViewById(R.id.date_view);
        mDateView.setOnDateChangeListener(new MyOnDateChangeListener());
        // mDate starts from the date view's initial date so that later circle taps use the same
        // date as the first request.
        mDate = mDateView.getDate();
        mCircleView = (CircleView) findViewById(R.id.circle_layout);
        mCircleView.setChangeOnClickListener(new MyChangeOnClickListener());
        mCircleView.setColor(getCircleColor(R.color.text_blue));
        // The first request shows item 0 for the date view's starting date.
        request(mStatisticsItems.get(mIndex), mDateView.getDate());
    }

    private class MyChangeOnClickListener implements CircleView.ChangeOnClickListener {

        @Override
        public void change() {
            // Advance with wrap-around: with the three staff items, index 2 becomes 3, which
            // equals mItemSum, so it resets to 0.
            mIndex++;
            if (mIndex == mItemSum) {
                mIndex = 0;
            }
            request(mStatisticsItems.get(mIndex), mDate);
        }
    }

    private class MyOnDateChangeListener implements StatisticsDateView.OnDateChangeListener {

        @Override
        public void last(String date) {
            // Both directions store the new date and refetch the same type, so the shown type
            // stays fixed while the date moves.
            mDate = date;
            request(mStatisticsItems.get(mIndex), mDate);
        }

        @Override
        public void next(String date) {
            mDate = date;
            request(mStatisticsItems.get(mIndex), mDate);
        }
    }

    private class GoDetailListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MyLog.d("onClicked");
            // Nothing is opened until a request has been made.
            if (TextUtils.isEmpty(mDetailType)) {
                return;
            }
            Bundle bundle = new Bundle();
            // The detail screens, such as StudyTaskAmountActivity and StudyTaskHoursActivity, read
            // this value back as their "date" extra.
            bundle.putString("date", mDate);
            if ("member".equals(mDetailType)) {
                openActivity(MemberAmountActivity.class, bundle);
            } else if ("server".equals(mDetailType)) {
                openActivity(ServiceDetailActivity.class, bundle);
            } else if ("income".equals(mDetailType)) {
                openActivity(IncomeDetailActivity.class, bundle);
            } else if ("payOut".equals(mDetailType)) {
                openActivity(ExpenseDetailActivity.class, bundle);
            } else if ("sell".equals(mDetailType)) {
                openActivity(SalesActivity.class, bundle);
            } else if ("click".equals(mDetailType)) {
                openActivity(OnDemandNumActivity.class, bundle);
            } else if ("studyTask".equals(mDetailType)) {
                openActivity(StudyTaskAmountActivity.class, bundle);
            } else if ("studyHours".equals(mDetailType)) {
                openActivity(StudyTaskHoursActivity.class, bundle);
            } else if ("staffStudyHours".equals(mDetailType)) {
                openActivity(EmployeeStudyHoursActivity.class, bundle);
            } else if ("staffCourseCount".equals(mDetailType)) {
                // Staff course count and staff clicks open the same screen and differ only in the
                // "courses" flag, true here and false for clicks.
                bundle.putBoolean("courses", true);
                openActivity(EmployeeOnDemandActivity.class, bundle);
            } else if ("staffClick".equals(mDetailType)) {
                bundle.putBoolean("courses", false);
                openActivity(EmployeeOnDemandActivity.class, bundle);
            }
        }
    }

    private void request(final String type, String date) {
        showProgressDialog();
        // The detail type is recorded when the request starts, not when it succeeds, so the info
        // link follows the last requested type even if its response fails.
        mDetailType = type;
        StatisticsRequest request = new StatisticsRequest(TAG, type, date);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                // On failure the previous sum, title, info and color stay on screen, and only the
                // message is shown.
                showMessage(message, true);
            }

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                // The total is cut out of the raw response text by removing the JSON wrapper; for
                // example {"total":42} becomes 42.
                mSumTv.setText(result.replace("{\"total\":", "").replace("}", ""));
                // Labels and color come from the type captured by this request, not from the
                // current mIndex.
                StatisticsItemEntity itemEntity = getStatisticsItem(type);
                mTitleTv.setText(itemEntity.getTitle());
                mInfoTv.setText(itemEntity.getInfo());
                mCircleView.setColor(getCircleColor(itemEntity.getColorId()));
                mCircleView.start();
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        openActivity(BillListActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue created in onCreate before the activity is torn down.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
