/*
 * Drives a form that publishes a member, internal-training or recruitment task, with the kind
 * taken from the PublishTaskEntity in the launching intent. onCreate reads the entity, binds views
 * and sets field visibility for that kind. The form then gets a course or SOP from
 * SelectVideoActivity and departments or members from the selection screens, all returned through
 * onActivityResult into shared fields and lists. Picking an SOP fetches its courses as editable
 * pass-rate rows. The publish button runs check(), whose rules depend on which boxes are visible,
 * and then one of three publish methods builds a parameter map and sends a PublishTaskRequest.
 */
package com.brivilio.novelfull.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.GridMemberAdapter;
import com.brivilio.novelfull.adapter.GridOrganizeAdapter;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.entity.PublishTaskEntity;
import com.brivilio.novelfull.entity.SelectTreeEntity;
import com.brivilio.novelfull.entity.VideoSpaceFilterEntity;
import com.brivilio.novelfull.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.novelfull.fragment.TaskSelectObjectByMemberFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.GetSopVideoRequest;
import com.brivilio.novelfull.http.request.PublishTaskRequest;
import com.brivilio.novelfull.http.request.TaskInfoRequest;
import com.brivilio.novelfull.http.request.TaskListRequest;
import com.brivilio.novelfull.util.DateUtil;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.MyGridView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.SelectObjectPopupWindow;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observes Session so that a department cancelled in another screen is dropped from this form's
 * selection. The left navigation button closes the screen.
 */
public class PublishTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,Observer {
    private static final String TAG = PublishTaskActivity.class.getSimpleName();
    private TopNavigationBar mBar;
    private MyGridView mGridDepart;
    private MyGridView mGridMember;
    private TextView mOrganizeTips;
    private TextView mMemberTips;
    private GridOrganizeAdapter mOrganizeAdapter;
    private GridMemberAdapter mMemberAdapter;
    /**
     * Request codes for startActivityForResult. Every object picker shares REQUEST_OBJECT, so
     * onActivityResult tells departments from members only by the extra keys that come back.
     */
    private static final int REQUEST_OBJECT = 10;
    private static final int REQUEST_VIDEO = 11;

    private TextView titleLabel;
    private EditText titleET;
    private TextView selectVideoLabel;
    private TextView videoLabel;
    private TextView beginTimeLabel;
    private TextView endTimeLabel;
    private EditText studyDurationET;
    private View rateBox;
    private EditText rateET;
    private View noteBox;
    private TextView neixunLabel;
    private TextView noteLabel;
    private EditText noteET;
    private View zhaopinObjBox;
    private EditText zhaopinObjET;
    private Button publishBtn;
    private View neixunObjBox;
    private View passwordBox;
    private EditText passwordET;
    private View studyTimeBox;
    private LinearLayout sopVideosBox;
    private SelectObjectPopupWindow mSelectObjectPopup;
    /**
     * Chosen start and end days, stored as decimal strings of epoch seconds (milliseconds divided
     * by 1000). Each stays null until a date is picked, and check() treats null as not yet chosen.
     */
    private String selectedBeginTime;
    private String selectedEndTime;
    /**
     * True when the chosen content is an SOP rather than a single course. It starts from whether
     * the entity carries an SOP id and is replaced by each video pick. It decides which boxes
     * updateView shows and which parameters the publish methods send.
     */
    private boolean isSop;
    /**
     * Value sent as "type". It is set by updateViewByEntity and stays null for an entity type that
     * matches none of its three branches.
     */
    private String mType;

    private View endTimeBox;

    /**
     * Values sent as the "type" parameter: the same codes as the TaskListRequest types that choose
     * the mode.
     */
    private final String TASK_TYPE_RECRUIT = "0";//招聘
    private final String TASK_TYPE_TRAIN = "1";//内训
    private final String TASK_TYPE_MEMBER = "3";//会员
    private String selectedVideoId; //选择的课程或SOP的id

    /**
     * Existing task and SOP ids copied from the entity. A non-null taskId on a member task makes
     * the form read-only and loads the task's stored values.
     */
    private String taskId;
    private String sopId;
    /**
     * Queue for the task-info and SOP-course requests. Their helpers are built with TAG, the tag
     * that onStop cancels by.
     */
    private RequestQueue mRequestQueue;
    /**
     * The entity from the launching intent. Every kind check in this class reads entity.getType(),
     * so the screen does nothing without it.
     */
    private PublishTaskEntity entity;
    private String mMemberTaskId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the entity check. If the entity is missing, update() still returns
        // early because mOrganizeAdapter is never created.
        Session.getInstance().addObserver(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("entity")) {
            entity = bundle.getParcelable("entity");
        }
        // Without an entity nothing else is set up: no layout is inflated and the screen stays
        // empty.
        if (entity == null) {
            return;
        }
        // isSop comes from the same entity field that sopId stores, so the two agree until a video
        // is picked.
        isSop = entity.getSopId() != null;
        sopId = entity.getSopId();
        taskId = entity.getId();
        mMemberTaskId = entity.getMemberTaskId();
        setContentView(R.layout.activity_publish_task);
        mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mBar.setLeftBtnOnClickedListener(this);

        mGridDepart = (MyGridView) findViewById(R.id.grid_depart);
        mGridMember = (MyGridView) findViewById(R.id.grid_member);
        mOrganizeTips = (TextView) findViewById(R.id.tv_lable1);
        mMemberTips = (TextView) findViewById(R.id.tv_lable2);


        titleLabel = (TextView) findViewById(R.id.titleLabel);
        titleET = (EditText) findViewById(R.id.titleET);
        selectVideoLabel = (TextView) findViewById(R.id.selectVideoLabel);
        videoLabel = (TextView) findViewById(R.id.videoLabel);
        beginTimeLabel = (TextView) findViewById(R.id.beginTimeLabel);
        endTimeLabel = (TextView) findViewById(R.id.endTimeLabel);
        studyDurationET = (EditText) findViewById(R.id.studyDurationET);
        rateBox = findViewById(R.id.rateBox);
        rateET = (EditText) findViewById(R.id.rateET);
        noteBox = findViewById(R.id.noteBox);
        neixunLabel = (TextView) findViewById(R.id.neixunLabel);
        noteLabel = (TextView) findViewById(R.id.noteLabel);
        noteET = (EditText) findViewById(R.id.noteET);
        zhaopinObjBox = findViewById(R.id.zhaopinObjBox);
        zhaopinObjET = (EditText) findViewById(R.id.zhaopinObjET);
        publishBtn = (Button) findViewById(R.id.publishBtn);
        neixunObjBox = findViewById(R.id.neixunObjBox);
        passwordBox = findViewById(R.id.passwordBox);
        passwordET = (EditText) findViewById(R.id.passwordET);
        studyTimeBox = findViewById(R.id.studyTimeBox);
        sopVideosBox = (LinearLayout) findViewById(R.id.sopVideosBox);
        endTimeBox = findViewById(R.id.endTimeBox);

        // The queue must exist before updateViewByEntity runs, because that method may call
        // getTaskInfo, which adds a request to the queue.
        mRequestQueue = Volley.newRequestQueue(this);
        // The visibility set here decides what check() validates, so it has to run before any
        // publish attempt. setViewHandler then wires the publish button, the two date labels and
        // the video label.
        updateViewByEntity();
        setViewHandler();

        // The grid adapters are built last. update() ignores notifications until mOrganizeAdapter
        // exists.
        initGridViewDepartment();
        initGridViewMember();

    }

    @Override
    protected void onStop() {
        // Cancels pending requests tagged TAG when the screen leaves the foreground; cancelled
        // Volley requests deliver no callback. stop() in onDestroy then halts the queue's dispatch
        // threads.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Balances the addObserver in onCreate, so the Session stops notifying this activity once
        // it is destroyed.
        Session.getInstance().deleteObserver(this);
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void update(Observable o, Object data) {
        // Ignores notifications that arrive before the department grid exists, which covers every
        // notification when onCreate returned early.
        if (mOrganizeAdapter == null) {
            return;
        }
        SessionInfo info = (SessionInfo) data;
        SelectTreeEntity selectTree ;
        // Only the cancel-current-item action is handled. Any other action leaves the form
        // unchanged.
        if (info.getAction() == Session.ACTION_CANCEL_CURRENT_ITEM){
            selectTree = info.getEntity();
            final String deptId = selectTree.getId();
            String deptName = selectTree.getText();
            // Removing through the iterator lets entries be dropped during the walk without a
            // ConcurrentModificationException.
            Iterator<DepartmentEntity> iterator = mDepartments.iterator();
            while (iterator.hasNext()){
                DepartmentEntity next = iterator.next();
                Log.i("info","item.getParentId(): "+next.getParentId()+" id:"+deptId);
                // Drops the cancelled department's children (parentId equal to its id) and the
                // department itself when both name and id match. Example: cancelling id "5" named
                // "Sales" removes a row with parentId "5" and the row ("Sales", "5"). A row
                // ("Support", "5") with a different parent stays.
                if (next.getParentId().equals(deptId)){
                    iterator.remove();
                }else if(next.getDeptName().equals(deptName) && next.getDeptId().equals(deptId)){
                    iterator.remove();
                }

            }
            mOrganizeAdapter.refreshViews(mDepartments);
            if (mDepartments != null && mDepartments.size() != 0){
                // The counted word is 服务 only for a member task on a non-enterprise account, and
                // 部门 otherwise. With three rows left, the tip reads 共选择了3个部门.
                String s = entity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && (!App.getInstance().getAccount().isEnterprise()) ? "服务" : "部门";
                mOrganizeTips.setText("共选择了"+mDepartments.size()+"个"+s);
            }else{
                mOrganizeTips.setText("");
            }

        }

    }


    /**
     * Current selection of members and of departments or services. Both lists start empty and are
     * never reassigned. The department and service pickers receive mDepartments, the grids show
     * both lists, and the publish methods join their ids.
     */
    private  ArrayList<MemberEntity> mMembers = new ArrayList<>();
    private  ArrayList<DepartmentEntity> mDepartments = new ArrayList<>();

    private void initGridViewDepartment(){
        UIUtils.showView(mGridDepart);
        UIUtils.showView(mOrganizeTips);
        // The adapter's remove button reports a grid position, which removeCurrentOrganize uses as
        // an index into mDepartments. This matches because the adapter is refreshed from that same
        // list, in the same order.
        mOrganizeAdapter = new GridOrganizeAdapter(context);
        mOrganizeAdapter.setRemoveCurretnItem(new GridOrganizeAdapter.removeCurrentItemCallBack() {
            @Override
            public void removeItem(int position) {
                removeCurrentOrganize(position);
            }
        });
        mGridDepart.setAdapter(mOrganizeAdapter);

    }

    /**
     * 移除指定位置的部门
     *
     * @param position 点击的位置
     */
    private void removeCurrentOrganize(int position) {
        // position must be a valid index of mDepartments or remove throws. The tip is cleared when
        // the last row goes.
        mDepartments.remove(position);
        if (mDepartments== null || mDepartments.size() == 0){
            mOrganizeTips.setText("");
        }else{
            String s = entity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && (!App.getInstance().getAccount().isEnterprise()) ? "服务" : "部门";
            mOrganizeTips.setText("共选择了"+mDepartments.size()+"个"+s);
        }
        return;
    }

    private void initGridViewMember(){
        UIUtils.showView(mGridMember);
        UIUtils.showView(mMemberTips);
        // Member removals map grid positions to mMembers indexes in removeCurrentMember, because
        // frushViews is fed that same list.
        mMemberAdapter = new GridMemberAdapter(context);
        mMemberAdapter.setRemoveCurretnItem(new GridMemberAdapter.removeCurrentItemCallBack() {
            @Override
            public void removeItem(int position) {
                removeCurrentMember(position);
            }
        });
        mGridMember.setAdapter(mMemberAdapter);
    }

    /**
     * 移除指定位置的人员
     *
     * @param position 点击的位置
     */
    private void removeCurrentMember(int position) {
        // Same rule as removeCurrentOrganize, except the label says 会员 instead of 人员, and only for
        // a member task on a non-enterprise account.
        mMembers.remove(position);
        if (mMembers== null || mMembers.size() == 0){
            mMemberTips.setText("");
        }else{
            String s = entity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && (!App.getInstance().getAccount().isEnterprise()) ? "会员" : "人员";
            mMemberTips.setText("共选择了"+mMembers.size()+"个"+s);
        }
        return;
    }

    private void setUpView(){

        // Hides both selection grids and both tip labels, reversing what initGridViewDepartment
        // and initGridViewMember show.
        UIUtils.hindView(mGridDepart);
        UIUtils.hindView(mGridMember);

        UIUtils.hindView(mOrganizeTips);
        UIUtils.hindView(mMemberTips);
    }

    public boolean hasFullChar(String str) {

        // Compares the encoded byte count with the char count. Under Android's default UTF-8, any
        // non-ASCII character takes more than one byte. Example: "ab" is 2 bytes for 2 chars, so
        // false; "a中" is 4 bytes for 2 chars, so true.
        return str.getBytes().length != str.length();

    }

    /**
     * 参数说明
     *
     * @param str 需要验证的字符串
     * @return true 正则验证通过  false正则验证不通过
     * @throws PatternSyntaxException
     */
    public boolean matcher(String str) throws PatternSyntaxException {

        // Accepts one or more ASCII letters or digits and nothing else, so an empty string, a
        // space or an underscore fails. publishRecuit uses it for the password.
        String regex = "^[A-Za-z0-9]+$";// 要验证的正则表达式

        Pattern p = Pattern.compile(regex);// 建立Pattern对象

        Matcher m = p.matcher(str);// 创建 给定输入模式的匹配器

        return m.matches();// 验证输入的字符串是否与正则表达式匹配

    }


    /**
     * 跳转到部门,服务,人员选择界面
     */
    public void gotoSelectObject(View view) {
        // The popup is built once and reused. All four options start a picker with REQUEST_OBJECT,
        // and onActivityResult merges whatever comes back into the current selection.
        if (mSelectObjectPopup == null) {
            mSelectObjectPopup = new SelectObjectPopupWindow(this);
            mSelectObjectPopup.setOnItemClickListener(new SelectObjectPopupWindow.OnItemClickListener() {
                @Override
                public void onSelectByDepartmentClick(View view) {
                    Intent departmentIntent = new Intent(PublishTaskActivity.this, TaskSelectObjectByDepartmentActivity.class);
                    // The department and service pickers get the current mDepartments under
                    // "department_data". The member picker starts with no extras, and the person
                    // picker gets only a type.
                    departmentIntent.putParcelableArrayListExtra("department_data",mDepartments);
                    departmentIntent.putExtra("type", TaskSelectObjectByDepartmentFragment.Request.TYPE_NEIXUN);
                    startActivityForResult(departmentIntent, REQUEST_OBJECT);
                }

                @Override
                public void onSelectByMemberClick(View view) {
                    Intent memberIntent = new Intent(PublishTaskActivity.this, TaskSelectObjectByMemberActivity.class);
                    startActivityForResult(memberIntent, REQUEST_OBJECT);
                }

                @Override
                public void onSelectByPersonClick(View view) {
                    Intent intent = new Intent(PublishTaskActivity.this, TaskSelectObjectByPersonActivity.class);
                    intent.putExtra("type", TaskSelectObjectByMemberFragment.Request.TYPE_NEIXUN);
                    startActivityForResult(intent, REQUEST_OBJECT);
                }

                @Override
                public void onSelectByServiceClick(View view) {
                    Intent serviceIntent = new Intent(PublishTaskActivity.this, TaskSelectObjectByServiceActivity.class);
                    serviceIntent.putParcelableArrayListExtra("department_data",mDepartments);
                    startActivityForResult(serviceIntent, REQUEST_OBJECT);
                }
            });
        }
        mSelectObjectPopup.show(mBar);
    }

    private void setViewHandler()
    {
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch is by the entity's type, so a type matching none of the three leaves
                // the button without effect.
                if (entity.getType().equals(TaskListRequest.TYPE_HUIYUAN)) {
                    newPublicMemberTask();
                } else if (entity.getType().equals(TaskListRequest.TYPE_NEIXUN)) {
                    publishTrainTask();
                } else if (entity.getType().equals(TaskListRequest.TYPE_ZHAOPING)) {
                    publishRecuit();
                }
            }
        });

        beginTimeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                // The picker opens on the previously chosen day, or on today when none is chosen.
                // Stored seconds are scaled back to milliseconds here.
                final Calendar calendar = Calendar.getInstance();
                if (selectedBeginTime != null) {
                    calendar.setTimeInMillis(Long.valueOf(selectedBeginTime)*1000);
                }
                DatePickerDialog dialog = new DatePickerDialog(PublishTaskActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // set(year, month, day) keeps the hour, minute and second the Calendar
                        // already had, so the stored value carries that time of day. Milliseconds
                        // are integer-divided, so 123,456 ms becomes "123".
                        calendar.set(year, month, day);
                        long milliseconds = calendar.getTimeInMillis();
                        long seconds = milliseconds / 1000;
                        selectedBeginTime = Long.toString(seconds);
                        beginTimeLabel.setText(TimeUtil.getStrTime(seconds, "yyyy/MM/dd"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // getDatePicker needs API 11, which the HONEYCOMB TargetApi marks. The minimum
                // date comes from passing the current time through DateUtil's format and parse. If
                // parsing fails, the picker has no lower bound.
                DatePicker datePicker = dialog.getDatePicker();
                long millisecond = 0;
                try {
                    millisecond = DateUtil.getMillisecond(DateUtil.format(System.currentTimeMillis()));
                    datePicker.setMinDate(millisecond);
                } catch (ParseException e) {
                    MyLog.e("format time error:" + e.getMessage());
                }

                dialog.show();
            }
        });
        endTimeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                // Same flow as the start-date handler, but it stores into selectedEndTime and
                // endTimeLabel and uses the same minimum-date rule.
                final Calendar calendar = Calendar.getInstance();
                if (selectedEndTime != null) {
                    calendar.setTimeInMillis(Long.valueOf(selectedEndTime)*1000);
                }
                DatePickerDialog dialog = new DatePickerDialog(PublishTaskActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        calendar.set(year, month, day);
                        long milliseconds = calendar.getTimeInMillis();
                        long seconds = milliseconds / 1000;
                        selectedEndTime = Long.toString(seconds);
                        endTimeLabel.setText(TimeUtil.getStrTime(seconds, "yyyy/MM/dd"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = dialog.getDatePicker();
                long millisecond = 0;
                try {
                    millisecond = DateUtil.getMillisecond(DateUtil.format(System.currentTimeMillis()));
                    datePicker.setMinDate(millisecond);
                } catch (ParseException e) {
                    MyLog.e("format time error:" + e.getMessage());
                }
                dialog.show();
            }
        });


        videoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSelectVideo(v);
            }
        });
    }


    public void gotoSelectVideo(View view) {
        String type = entity.getType();
        VideoSpaceFilterEntity videoSpaceFilterEntity = new VideoSpaceFilterEntity();
        // Member and recruitment tasks narrow the video list with source "1". Training tasks send
        // the filter without a source.
        if (type.equals(TASK_TYPE_MEMBER) || type.equals(TASK_TYPE_RECRUIT)) {
            videoSpaceFilterEntity.setSource("1");
        }
        Intent videoIntent = new Intent(PublishTaskActivity.this, SelectVideoActivity.class);
        videoIntent.putExtra("video_filter", videoSpaceFilterEntity);
        startActivityForResult(videoIntent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, whichever picker it came from.
        if ((resultCode != Activity.RESULT_OK)) {
            return;
        }
        if (requestCode == REQUEST_OBJECT) {
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // A result may carry departments, members or both. Each array is cast element by
            // element into a typed list before merging.
            if (bundle.containsKey("departments")) {
                ArrayList<DepartmentEntity> departments = new ArrayList<>();
                Parcelable[] deps = bundle.getParcelableArray("departments");
                for (Parcelable p : deps) {
                    DepartmentEntity department = (DepartmentEntity) p;
                    departments.add(department);
                }
                notifyOrganizeUpdate(departments);
            }

            if (bundle.containsKey("members")) {
                ArrayList<MemberEntity> members = new ArrayList<>();
                Parcelable[] ps = bundle.getParcelableArray("members");
                for (Parcelable p : ps) {
                    MemberEntity member = (MemberEntity) p;
                    members.add(member);
                }
                notifyMemberUpdate(members);
            }
        } else if (requestCode == REQUEST_VIDEO) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // Each video pick replaces isSop, so choosing a plain course after an SOP switches the
            // form back to the single pass-rate layout.
            isSop = bundle.getBoolean("isSop");
            selectedVideoId = bundle.getString("id");
            videoLabel.setText(bundle.getString("name"));
            if (isSop) {
                // An SOP pick loads its course rows and fills in the study duration from usedTime.
                // That becomes "0" when the extra is absent, because getInt defaults to 0.
                requestSopVideos(selectedVideoId);
                studyDurationET.setText(String.valueOf(bundle.getInt("usedTime")));
            } else {
                sopVideosBox.setVisibility(View.GONE);
                rateET.setVisibility(View.VISIBLE);
            }
            // Re-applies box visibility for the new isSop, which also changes what check() will
            // demand.
            updateView();
        }
    }

    /**
     * 刷新人员界面
     *
     * @param members 新选择的人员集合
     */
    private void notifyMemberUpdate(ArrayList<MemberEntity> members) {
        // Skips members already chosen using List.contains, which relies on MemberEntity.equals.
        // New members are appended in arrival order.
        for (int i = 0; i < members.size(); i++){
            final MemberEntity member = members.get(i);
            if(mMembers.contains(member)){
                continue;
            }
            mMembers.add(member);
        }

        mMemberAdapter.frushViews(mMembers);

        // The tip is rewritten only when at least one member is selected; otherwise the previous
        // text stays.
        if (mMembers != null && mMembers.size() != 0){
            String s = entity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && (!App.getInstance().getAccount().isEnterprise()) ? "会员" : "人员";
            mMemberTips.setText("共选择了"+mMembers.size()+"个"+s);
        }
    }


    /**
     * 刷新部门或服务界面
     *
     * @param departments 部门或服务集合
     */
    private void notifyOrganizeUpdate(ArrayList<DepartmentEntity> departments) {
        // The loop variable named entity shadows the field only inside this logging loop.
        for (DepartmentEntity entity :
                departments) {
            Log.i("info", "depId:" + entity.getDeptId() + " depName:" + entity.getDeptName());
        }
        // A new department is skipped when an existing row has the same level, name and id. Rows
        // added in this pass join mDepartments, so duplicates inside the incoming batch are
        // dropped too, but only when the list was non-empty; an empty list takes the whole batch
        // through addAll. Example: with (2, "Sales", "7") present, an incoming (2, "Sales", "7")
        // is skipped and (3, "Sales", "7") is added.
        if(mDepartments.size()!=0){
            for (int i = 0; i < departments.size();i++)
            {
                boolean isAdd = true;
                DepartmentEntity departTemp = departments.get(i);
                for(int j = 0; j < mDepartments.size(); j++){
                    DepartmentEntity departOld = mDepartments.get(j);
                    int level = departOld.getLevel();
                    String deptName = departOld.getDeptName();
                    String deptId = departOld.getDeptId();

                    if (departTemp.getLevel() == level
                            && departTemp.getDeptName().equals(deptName)
                            && departTemp.getDeptId().equals(deptId))
                    {
                        isAdd = false;
                    }
                }
                Log.i("info","isAdd:"+isAdd);
                if (isAdd){
                    mDepartments.add(departTemp);
                }
            }
        }else{
            mDepartments.addAll(departments);
        }
        mOrganizeAdapter.refreshViews(mDepartments);
        if(mDepartments != null && mDepartments.size() != 0){
            String s = entity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && (!App.getInstance().getAccount().isEnterprise()) ? "服务" : "部门";
            mOrganizeTips.setText("共选择了"+mDepartments.size()+"个"+s);
        }
    }

    private void updateViewByEntity() {
        // Member tasks hide the recruitment scope box and relabel the fields. Recruitment hides
        // the object picker and shows the password box. Training only hides the scope box.
        if (entity.getType().equals(TaskListRequest.TYPE_HUIYUAN)) {
            zhaopinObjBox.setVisibility(View.GONE);
            mBar.setTitle(getString(R.string.task_public_member_task));
            titleLabel.setText("会员标题");
            noteLabel.setText("任务说明");
            neixunLabel.setText("会员对象");
            mType = TASK_TYPE_MEMBER;
            // An existing member task is shown read-only with its arrows hidden, and getTaskInfo
            // loads its stored values.
            if(taskId != null){
                titleET.setEnabled(false);
                videoLabel.setEnabled(false);
                beginTimeLabel.setEnabled(false);
                endTimeLabel.setEnabled(false);
                studyDurationET.setEnabled(false);
                rateET.setEnabled(false);
                noteET.setEnabled(false);

                findViewById(R.id.select_video_arrow).setVisibility(View.GONE);
                findViewById(R.id.select_start_time_arrow).setVisibility(View.GONE);
                getTaskInfo();
            }
        } else if (entity.getType().equals(TaskListRequest.TYPE_NEIXUN)) {
            mBar.setTitle("发布内训");
            mType  = TASK_TYPE_TRAIN;
            zhaopinObjBox.setVisibility(View.GONE);
        } else if (entity.getType().equals(TaskListRequest.TYPE_ZHAOPING)) {
            mType = TASK_TYPE_RECRUIT;
            mBar.setTitle("发布招聘");
            titleLabel.setText("招聘标题");
            noteLabel.setText("招聘说明");
            neixunObjBox.setVisibility(View.GONE);
            passwordBox.setVisibility(View.VISIBLE);
        }
        updateView();
    }

    private void updateView() {
        // SOP mode swaps the single pass rate and end date for a study duration. check() validates
        // whichever boxes are visible, so this switch also changes those rules.
        if (isSop) {
            rateBox.setVisibility(View.GONE);
            endTimeBox.setVisibility(View.GONE);
            studyTimeBox.setVisibility(View.VISIBLE);
        } else {
            rateBox.setVisibility(View.VISIBLE);
            endTimeBox.setVisibility(View.VISIBLE);
            studyTimeBox.setVisibility(View.GONE);
        }
    }

    /**
     * 会员发布任务
     *
     */
    private void newPublicMemberTask(){

        // Validation runs first, so a rejected form never shows the progress dialog. The button
        // then stays disabled until the request answers, which blocks a second submit.
        if (!check()) {
            return;
        }
        showProgressDialog();
        publishBtn.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        if(isSop){
            params.put("sopId",selectedVideoId);
            params.put("sopName",videoLabel.getText().toString());
            params.put("action","agencySendSop");
            // The SOP rows box becomes visible only after a course list with at least one entry
            // has loaded, so publishing an SOP needs that fetch to have succeeded. The dialog and
            // button are restored before returning.
            if (sopVideosBox.getVisibility() == View.VISIBLE) {
                fillIdsAndRates(params);
            }else{
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this,"SOP没有课程",Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("usedTime",studyDurationET.getText().toString());
        }else{
            params.put("action","sendTask");
            params.put("course_id",selectedVideoId);
            params.put("courseName",videoLabel.getText().toString());
            params.put("pass_rate",rateET.getText().toString());
            // check() guarantees selectedEndTime is set here, because the end box is visible
            // whenever isSop is false. The epoch-seconds string is reformatted as yyyy-MM-dd.
            String endEpechTime = TimeUtil.getStrTime(Long.valueOf(selectedEndTime), "yyyy-MM-dd");
            params.put("endTime",endEpechTime);

        }
        params.put("taskName",titleET.getText().toString().trim());
        // selectedBeginTime is non-null once check() has passed, and issueTime is sent as a
        // yyyy-MM-dd string.
        String beginEpechTime = TimeUtil.getStrTime(Long.valueOf(selectedBeginTime), "yyyy-MM-dd");
        params.put("issueTime",beginEpechTime);

        params.put("note",noteET.getText().toString().trim());
        // Ids are joined with commas and no trailing separator: departments "3" and "8" give
        // "3,8". With no departments the empty string is still sent.
        String depIds = "";
        if (mDepartments != null && mDepartments.size() != 0) {
            for (DepartmentEntity department : mDepartments) {
                if (!depIds.equals("")) {
                    depIds += ",";
                }
                depIds += department.getDeptId();
            }
        }
        // Member tasks send department ids as gradeId, while training tasks use deptId.
        params.put("gradeId", depIds);

        String memberIds = "";
        if (mMembers != null && mMembers.size() != 0) {
            for (MemberEntity member : mMembers) {
                if (!memberIds.equals("")) {
                    memberIds += ",";
                }
                memberIds += member.getId();
            }
        }
        params.put("staffUid", memberIds);
        params.put("type", mType);

        PublishTaskRequest task = new PublishTaskRequest(TAG, params);
        task.send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Log.i("info","================"+msg+"================");
                Toast.makeText(PublishTaskActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object msg) {
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                // The Session refresh code is 1 after an SOP task and 2 after a course task; the
                // activity then closes.
                if (isSop){
                    Session.getInstance().refreshMemberTask(1);
                }else{
                    Session.getInstance().refreshMemberTask(2);
                }
                finish();

            }
        });
    }

    /**
     * Each successful reply replaces the rows below sopVideosBox's header. An empty list hides the
     * box, which makes publishing refuse the SOP.
     */
    private void requestSopVideos(String sopId) {
        // The dialog shown here is dismissed on both failure and success. On failure the existing
        // rows are left as they are.
        showProgressDialog();
        GetSopVideoRequest request = new GetSopVideoRequest(this, TAG);
        PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<JSONObject>() {
            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
            }

            @Override
            public void onSucceed(JSONObject object) {
                dismissProgressDialog();
                // Child 0 is the header and stays; only the course rows after it are removed,
                // which is why fillIdsAndRates starts at index 1.
                if (sopVideosBox.getChildCount() > 1) {
                    sopVideosBox.removeViews(1, sopVideosBox.getChildCount() - 1);
                }
                try {
                    // A reply without "list" leaves the rows cleared but the box's visibility
                    // unchanged.
                    if (object.has("list")) {
                        JSONArray list = object.getJSONArray("list");
                        if (list.length() > 0) {
                            sopVideosBox.setVisibility(View.VISIBLE);
                            LayoutInflater inflater = LayoutInflater.from(PublishTaskActivity.this);
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject tempObject = list.getJSONObject(i);
                                RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.item_sop_video, null);
                                TextView titleText = (TextView) item.findViewById(R.id.title_text);
                                final EditText rateEdit = (EditText) item.findViewById(R.id.rate_edit);
                                // Rows are numbered from 0. The course id is kept as the title's
                                // tag so fillIdsAndRates can read it back.
                                titleText.setText(i + "、" + tempObject.getString("courseName"));
                                titleText.setTag(tempObject.getString("courseId"));
                                // The watcher is attached before the server rate is set, so the
                                // initial value also gets its '%'.
                                rateEdit.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // 达标率始终以%结尾
                                        if (s.length() == 0 || s.charAt(s.length() - 1) != '%') {
                                            // Appending '%' calls setText, which re-enters
                                            // afterTextChanged; the new text ends with '%', so the
                                            // second pass stops. Example: "80" becomes "80%" with
                                            // the cursor before the sign, and clearing the field
                                            // leaves "%".
                                            rateEdit.setText(s.toString() + "%");
                                            rateEdit.setSelection(rateEdit.getText().toString().length() - 1);

                                        }
                                    }
                                });
                                rateEdit.setText(tempObject.getString("pass_rate"));
                                sopVideosBox.addView(item);
                            }
                        } else {
                            sopVideosBox.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry ends the loop, and rows added before it stay in the box.
                    e.printStackTrace();
                }
            }
        }, sopId);
        mRequestQueue.add(postRequest);
    }

    /**
     * 发布招聘任务
     */
    private void publishRecuit() {

        // All validation, including the password rules further down, runs before the progress
        // dialog and button lock, so the early returns need no cleanup.
        if (!check()) {
            return;
        }
        if (zhaopinObjET.getText().toString().equals("")) {
            Toast.makeText(this, "请填写招聘对象", Toast.LENGTH_SHORT).show();
            return;
        }
        if (passwordET.getText().toString().equals("")) {
            Toast.makeText(this, "请填写初始密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(rateET.getText().toString()) && !isSop){
            showToast(R.string.notice_input_pass_rate,false);
            return;
        }
        Map<String, String> params = new HashMap<>();

        if(isSop){
            params.put("sopId",selectedVideoId);
            params.put("sopName",videoLabel.getText().toString());
            // SOP recruitment uses the action sendSopTask, as training does, while member tasks
            // use agencySendSop.
            params.put("action","sendSopTask");
            if (sopVideosBox.getVisibility() == View.VISIBLE) {
                fillIdsAndRates(params);
            }else{
                Toast.makeText(PublishTaskActivity.this,"SOP没有课程",Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("usedTime",studyDurationET.getText().toString());
        }else{
            params.put("action","sendTask");
            params.put("course_id",selectedVideoId);
            params.put("courseName",videoLabel.getText().toString());
            params.put("pass_rate",rateET.getText().toString());
            String endEpechTime = TimeUtil.getStrTime(Long.valueOf(selectedEndTime), "yyyy-MM-dd");
            params.put("endTime",endEpechTime);
        }
        params.put("taskName",titleET.getText().toString().trim());
        String beginEpechTime = TimeUtil.getStrTime(Long.valueOf(selectedBeginTime), "yyyy-MM-dd");
        params.put("issueTime",beginEpechTime);
        // Recruitment sends no department or member ids; the typed scope text is sent instead.
        params.put("scope", zhaopinObjET.getText().toString().trim());
        String password = passwordET.getText().toString().trim();
        int length = password.length();
        // The password must be 6 to 18 ASCII letters or digits: "abc12" fails on length and
        // "abc_1234" fails the pattern.
        if (matcher(password)) {
            if (6 > length || length > 18) {
                showMessage("密码长度限定6~18", true);
                return;
            }
        } else {
            showMessage("密码为数字或字母", true);
            return;
        }
        params.put("password", password);
        params.put("note", noteET.getText().toString().trim());
        params.put("type", mType);
        showProgressDialog();
        publishBtn.setEnabled(false);
        PublishTaskRequest task = new PublishTaskRequest(TAG, params);
        task.send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object msg) {
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
               // Same refresh codes as the other publish methods: 1 for an SOP, 2 for a single
               // course.
               if (isSop){
                   Session.getInstance().refreshMemberTask(1);
               }else{
                   Session.getInstance().refreshMemberTask(2);
               }
                finish();
            }
        });
    }

    /**
     * 任务内训的发布
     */
    private void publishTrainTask() {
        // Builds the same parameters as newPublicMemberTask, except that the SOP action is
        // sendSopTask and department ids go under deptId.
        if (!check()) {
            return;
        }
        showProgressDialog();
        publishBtn.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        if(isSop){
            params.put("sopId",selectedVideoId);
            params.put("sopName",videoLabel.getText().toString());
            params.put("action","sendSopTask");
            if (sopVideosBox.getVisibility() == View.VISIBLE) {
                fillIdsAndRates(params);
            }else{
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this,"SOP没有课程",Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("usedTime",studyDurationET.getText().toString());
        }else{
            params.put("action","sendTask");
            params.put("course_id",selectedVideoId);
            params.put("courseName",videoLabel.getText().toString());
            params.put("pass_rate",rateET.getText().toString());
            String endEpechTime = TimeUtil.getStrTime(Long.valueOf(selectedEndTime), "yyyy-MM-dd");
            params.put("endTime",endEpechTime);
        }
        params.put("taskName",titleET.getText().toString().trim());
        String beginEpechTime = TimeUtil.getStrTime(Long.valueOf(selectedBeginTime), "yyyy-MM-dd");
        params.put("issueTime",beginEpechTime);
        params.put("note",noteET.getText().toString().trim());
        // Joined the same way as for member tasks: ids "3" and "8" give "3,8".
        String depIds = "";
        if (mDepartments != null) {
            for (DepartmentEntity department : mDepartments) {
                if (!depIds.equals("")) {
                    depIds += ",";
                }
                depIds += department.getDeptId();
            }
        }
        params.put("deptId", depIds);

        String memberIds = "";
        if (mMembers != null) {
            for (MemberEntity member : mMembers) {
                if (!memberIds.equals("")) {
                    memberIds += ",";
                }
                memberIds += member.getId();
            }
        }
        params.put("staffUid", memberIds);
        params.put("type", mType);

        PublishTaskRequest task = new PublishTaskRequest(TAG, params);
        task.send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object msg) {
                dismissProgressDialog();
                publishBtn.setEnabled(true);
                Toast.makeText(PublishTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                if (isSop){
                    Session.getInstance().refreshMemberTask(1);
                }else{
                    Session.getInstance().refreshMemberTask(2);
                }

                finish();
            }
        });
    }

    /**
     * Rules are tested in order, and the first failure shows its message and returns false. Which
     * rate, end-date and duration rules apply depends on the visibility set by updateView and
     * updateViewByEntity.
     */
    private boolean check() {
        String title = titleET.getText().toString().trim();
        if (title.equals("")) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return false;
        } else if (title.length() < 2 || title.length() > 40) {
            showToast(R.string.notice_msg_title_length_is_between_2_and_40,false);
            return false;
        } else if (selectedVideoId == null) {
            Toast.makeText(this, "请填选择视频", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedBeginTime == null) {
            Toast.makeText(this, "请填选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedBeginTime == null) {
            Toast.makeText(this, "请填选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (endTimeBox.getVisibility() == View.VISIBLE && selectedEndTime == null) {
            Toast.makeText(this, "请填选择结束时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The single pass rate must be a whole number from 10 to 100 inclusive: "9" and "101"
        // fail, "10" and "100" pass. The per-course SOP rates are not checked here.
        if (rateBox.getVisibility() == View.VISIBLE ) {
            if(rateET.getText().toString().equals("")){
                Toast.makeText(this, "请填写达标率", Toast.LENGTH_SHORT).show();
                return false;
            }else{
                int passRate = Integer.valueOf(rateET.getText().toString());
                if(passRate>100 || passRate<10){
                    showToast(R.string.error_pass_rate_incorrect,false);
                    return false;
                }

            }
        }
        sopVideosBox.getVisibility();
        if (studyTimeBox.getVisibility() == View.VISIBLE && studyDurationET.getText().toString().equals("")) {
            Toast.makeText(this, "请填写学习时长", Toast.LENGTH_SHORT).show();
            return false;
        } else if (noteET.getText().toString().equals("")) {
            Toast.makeText(this, "请填写说明", Toast.LENGTH_SHORT).show();
            return false;
        } else if (neixunObjBox.getVisibility() == View.VISIBLE) {
            String text;
            if (entity.getType().equals(TaskListRequest.TYPE_HUIYUAN)) {
                text = "请选择会员";
            } else if (entity.getType().equals(TaskListRequest.TYPE_NEIXUN)) {
                text = "请选择内训对象";
            } else {
                text = "请选择招聘对象";
            }
            if ((mDepartments == null || mDepartments.size() == 0) && (mMembers == null || mMembers.size() == 0)) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    /**
     * Loads the stored member task for the read-only form. taskName, name, issueTime and note are
     * required keys; endTime, usedTime and pass_rate are optional.
     */
    private void getTaskInfo() {
        showProgressDialog();
        TaskInfoRequest request = new TaskInfoRequest(this, TAG);
        PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<JSONObject>() {
            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
            }

            @Override
            public void onSucceed(JSONObject object) {
                dismissProgressDialog();
                try {
                    // A missing required key throws JSONException, which is logged. Fields set
                    // before it keep their values, and the SOP rows are not requested.
                    titleET.setText(object.getString("taskName"));
                    videoLabel.setText(object.getString("name"));
                    long bt = object.getLong("issueTime");
                    beginTimeLabel.setText(TimeUtil.getStrTime(bt,"yyyy/MM/dd"));
                    if(object.has("endTime")){
                        long et = object.getLong("endTime");
                        endTimeLabel.setText(TimeUtil.getStrTime(et,"yyyy/MM/dd"));
                    }
                    if (object.has("usedTime")){
                        studyDurationET.setText(object.getString("usedTime"));
                    }
                    if(object.has("pass_rate")){
                        rateET.setText(object.getString("pass_rate"));
                    }
                      noteET.setText(object.getString("note"));
                    // SOP rows are fetched only after the info arrives, using the entity's sopId.
                    if (sopId != null) {
                        requestSopVideos(sopId);
                    }

                } catch (JSONException e) {
                    MyLog.e("parse JSON error:" + e.getMessage());
                }
            }
        }, taskId, sopId);

        mRequestQueue.add(postRequest);
    }

    /**
     * Overwrites course_id and pass_rate in params. The publish methods call it only in their SOP
     * branch, where those keys are not otherwise set.
     */
    private void fillIdsAndRates(Map<String, String> params) {
        String courseIds = "";
        String passRates = "";
        // Walks the course rows after the header and builds two parallel comma lists. Each rate
        // ends with '%' from the row's watcher, so its last character is dropped. Example: rows
        // ("12", "80%") and ("15", "60%") give course_id "12,15" and pass_rate "80,60".
        for (int i = 1; i < sopVideosBox.getChildCount(); i++) {
            RelativeLayout item = (RelativeLayout) sopVideosBox.getChildAt(i);
            TextView titleText = (TextView) item.findViewById(R.id.title_text);
            EditText rateEdit = (EditText) item.findViewById(R.id.rate_edit);
            courseIds += titleText.getTag().toString();
            String temp = rateEdit.getText().toString();
            passRates += temp.substring(0, temp.length() - 1);
            // Separators go between rows only, never after the last one.
            if (i != sopVideosBox.getChildCount() - 1) {
                courseIds += ",";
                passRates += ",";
            }
        }
        params.put("course_id", courseIds);
        params.put("pass_rate", passRates);
    }
}
