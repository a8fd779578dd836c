/*
 * Lets a user add accounts, extend service years or apply for membership for one service grade.
 * The mode comes from the type extra ("1", "2" or "3") and the grade from the entity extra.
 * onCreate shows and hides fields by mode and keeps a live price in moneyLabel, which both the
 * seek bar and the member-count field recompute from the grade's per-year money. It also loads
 * contact details with requestInfo. Submitting builds a request filter whose fields depend on the
 * mode and the account kind; on success it broadcasts local.APPLY_SERVICE_SUCCESS_ACTION and
 * finishes.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.MemberApplyEntity;
import com.brivilio.novelfull.entity.MemberInfoQiyeEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MemberApplyRequest;
import com.brivilio.novelfull.http.request.MemberApplyServiceRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class AddServicNoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = "AddServicNoActivity";

    private TopNavigationBar mBar;

    private RequestQueue mRequestQueue;

    private TextView moneyLabel;
    private LinearLayout timeBox;
    private TextView addMemberLabel;
    private EditText addMemberET;
    private SeekBar seekbar;
    private TextView yearLabel;
    private LinearLayout numBox;
    private TextView extendTimeLabel;
    private Button submitBtn;
    private LinearLayout serviceInfoBox;

    /**
     * The grade being changed. Its money field is a decimal integer string that every price
     * calculation parses with Integer.valueOf.
     */
    private MemberInfoQiyeEntity.ServiceEntity entity;
    private String type;

    /**
     * Modes are matched by equals against the type extra, so the extra has to be one of these
     * three strings for any mode branch to run.
     */
    public static final String TYPE_STAFF = "1"; // 账号
    public static final String TYPE_YEAR = "2"; // 时间
    public static final String TYPE_ALL = "3";

    private TextView titleLabel;
    private TextView moneyYearLabel;
    private TextView termLabel;
    private TextView contactLabel;
    private TextView phoneLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("entity")) {
                entity = bundle.getParcelable("entity");
            }
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
        }

        // If either extra is missing, onCreate returns before setContentView, so no views are
        // looked up and no listeners are attached for this launch.
        if (entity == null || type == null) {
            return;
        }
        setContentView(R.layout.activiti_add_service_no);

        mRequestQueue = Volley.newRequestQueue(this);

        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);

        titleLabel = (TextView) findViewById(R.id.titleLabel);
        moneyYearLabel = (TextView) findViewById(R.id.moneyYearLabel);
        termLabel = (TextView) findViewById(R.id.termLabel);

        addMemberET = (EditText) findViewById(R.id.addMemberET);
        contactLabel = (TextView) findViewById(R.id.contactLabel);
        phoneLabel = (TextView) findViewById(R.id.phoneLabel);

        moneyLabel = (TextView) findViewById(R.id.moneyLabel);

        timeBox = (LinearLayout) findViewById(R.id.timeBox);
        addMemberLabel = (TextView) findViewById(R.id.addMemberLabel);

        seekbar = (SeekBar) findViewById(R.id.seekbar);

        yearLabel = (TextView) findViewById(R.id.yearLabel);

        numBox = (LinearLayout) findViewById(R.id.numBox);

        extendTimeLabel = (TextView) findViewById(R.id.extendTimeLabel);

        serviceInfoBox = (LinearLayout) findViewById(R.id.serviceInfoBox);

        // Each mode hides the block it does not need. Staff mode hides the time block, year mode
        // hides the count block, and apply mode relabels both fields and hides the current-service
        // summary.
        if (type.equals(TYPE_STAFF)) { // 添加账号
            timeBox.setVisibility(View.GONE);
        } else if (type.equals(TYPE_YEAR)) { // 修改时间
            numBox.setVisibility(View.GONE);
            mBar.setTitle("延迟服务时间");
        } else if (type.equals(TYPE_ALL)) { // 申请会员
            mBar.setTitle("申请会员");

            addMemberLabel.setText("开通人数");

            addMemberET.setHint("");

            extendTimeLabel.setText("服务时长");

            serviceInfoBox.setVisibility(View.GONE);
        }

        AccountEntity accountEntity = App.getInstance().getAccount();
        // Personal accounts never show the count block, whatever the mode; submit likewise skips
        // the staff count for them.
        if (accountEntity.isPersonal()) {
            numBox.setVisibility(View.GONE);
        }

        // The starting price assumes one member and reads progress 0 as 1 year. For example, a
        // grade money of "100" shows 100.
        int addTime = seekbar.getProgress() + 1;
        int money = Integer.valueOf(entity.money) * addTime;

        moneyLabel.setText(money + "");

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Recomputes the price as money × years × members. Members is read from the field only
            // in apply mode, where an empty field counts as 1; in the other modes it stays 1. For
            // example, money "100", progress 2 (3 years) and "4" members gives 1200.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int year = progress + 1;
                yearLabel.setText(year + "");

                int money = 0;

                if (entity != null) {
                    money = Integer.valueOf(entity.money);
                }

                int memberNum = 1;

                if (type.equals(TYPE_ALL)) {
                    String numStr = addMemberET.getText().toString();
                    if (numStr.equals("")) {
                        memberNum = 1;
                    } else {
                        memberNum = Integer.valueOf(numStr);
                    }
                }
                moneyLabel.setText(money * year * memberNum + "");
            }
        });

        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // By this point onCreate has already returned if entity was null, and entity is
                // never cleared, so gradeId is set on every submit.
                MemberApplyServiceRequest.RequestFilter filter = new MemberApplyServiceRequest.RequestFilter();
                if (entity != null) {
                    filter.gradeId = entity.gradeId;
                }
                // Only non-personal accounts send a staff count, and an empty count stops the
                // submission with a prompt.
                if (type.equals(TYPE_STAFF) || type.equals(TYPE_ALL)) {

                    AccountEntity account = App.getInstance().getAccount();
                    if (!account.isPersonal()) {
                        String nums = addMemberET.getText().toString();
                        if (nums.equals("")) {
                            Toast.makeText(AddServicNoActivity.this, "请输入开通人数", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            filter.staff = nums;
                        }
                    }
                }

                if (type.equals(TYPE_YEAR) || type.equals(TYPE_ALL)) {

                    // The year is read back from the label text, which the seek bar listener sets
                    // to progress + 1.
                    String year = yearLabel.getText().toString();
                    if (year.equals("0")) {
                        Toast.makeText(AddServicNoActivity.this, "时长必须大于0", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        filter.year = year;
                    }
                }
                // Apply mode sends the action sureApply; staff and year modes send updateGrade.
                if (type.equals(TYPE_ALL)) {
                    filter.action = "sureApply";
                } else {
                    filter.action = "updateGrade";
                }
                showProgressDialog();
                new MemberApplyServiceRequest(TAG, filter).send(new BaseDataModel.RequestCallback<String>() {

                    @Override
                    public void onFailure(String msg) {
                        dismissProgressDialog();
                        Toast.makeText(AddServicNoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String object) {
                        // Other screens listening for this local action are notified before this
                        // one closes.
                        LocalBroadcastManager.getInstance(AddServicNoActivity.this)
                                .sendBroadcast(new Intent("local.APPLY_SERVICE_SUCCESS_ACTION"));
                        dismissProgressDialog();
                        finish();
                    }
                });
            }
        });

        addMemberET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recomputes money × count × years whenever the count text changes. An empty field
            // counts as 0, so clearing it shows 0. Years follow the seek bar only in apply mode
            // and are 1 otherwise; for example, money "100" with count "3" in staff mode shows
            // 300.
            @Override
            public void afterTextChanged(Editable s) {
                int nums = 0;
                if (s.toString().length() > 0) {
                    nums = Integer.valueOf(s.toString());
                }

                int money = Integer.valueOf(entity.money);

                int year = 1;
                if (type.equals(TYPE_ALL)) {
                    // the seek bar's progress is the number of years minus one
                    year = seekbar.getProgress() + 1;
                }
                moneyLabel.setText(money * nums * year + "");
            }
        });

        // The summary shows the grade name, the per-year money, and the term as a number of years
        // followed by the audit and expire times.
        if (entity != null) {
            titleLabel.setText(entity.gradeName);
            moneyYearLabel.setText(entity.money);
            termLabel.setText(entity.year + "年" + "(" + entity.auditTime + "-" + entity.expireTime + ")");
        }

        requestInfo();
    }

    /**
     * Fills the contact and phone labels from the server. On failure only the dialog is closed, so
     * the labels keep whatever text the layout gave them.
     */
    private void requestInfo() {
        showProgressDialog();
        new MemberApplyRequest(TAG).send(new BaseDataModel.RequestCallback<MemberApplyEntity>() {

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MemberApplyEntity object) {
                dismissProgressDialog();
                contactLabel.setText(object.contact);
                phoneLabel.setText(object.phone);
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Cancels requests tagged with TAG on this activity's queue once the screen is no longer
     * visible. The null check covers the early return in onCreate, where the queue is never
     * created.
     */
    @Override
    protected void onStop() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        super.onStop();
    }

    /**
     * Stops the queue's worker threads; the queue is again null after an early return in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
