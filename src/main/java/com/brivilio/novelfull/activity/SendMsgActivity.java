/*
 * Composes a message with a title, body and receivers, and posts it through a Volley queue. Intent
 * extras read in onCreate switch on reply, forward or send-again mode. Agency and enterprise
 * accounts pick receivers through a ReceiverPop that opens selection screens under request codes
 * 1008 to 1011. onActivityResult turns each result into DepartmentEntity items, merges them into
 * the shared departments list and redraws the GridView adapter; the adapter's remove callback, the
 * Session observer and the expand bar also edit or show that list. sendMsg splits it by type into
 * id strings, and on success the screen refreshes the Session outbox and closes.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.EmailReceiverAdapter;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.DepartmentEntity;
import com.brivilio.novelfull.entity.MessageSendEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SendMsgRequestFactory;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.popupWindows.ReceiverPop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as its own navigation-bar, click and Session listener; it is added as a Session observer
 * in onCreate and removed again in onDestroy.
 */
public class SendMsgActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        TopNavigationBar.OnRightBtnClickedListener, View.OnClickListener, Observer {

    /**
     * 标题
     */
    private EditText mTitleItem;
    /**
     * 编辑框
     */
    private EditText editContent;
    /**
     * 存储送达单位信息
     */
    private GridView mGridView;
    /**
     * 选择按钮
     */
    private Button mSelectBtn;
    /**
     * 选择收件人界面
     */
    private ReceiverPop mReceiverPop;
    /**
     * 顶部导航栏
     */
    private TopNavigationBar mTopNavigationBar;
    /**
     * 当前账号
     */
    private AccountEntity mAccount;
    /**
     * Every send request is tagged with this, so onDestroy can cancel the pending ones as a group.
     */
    private static final String TAG = SendMsgActivity.class.getSimpleName();
    /**
     * 请求队列
     */
    private RequestQueue mRequestQueue;
    /**
     * 选择的部门id
     */
    private String mDepartmentIds = "";
    /**
     * 选择联系人的名字
     */
    private String mUserNames = "";
    /**
     * 存储接收者
     */
    private EmailReceiverAdapter mAdapter;
    /**
     * 收件人
     */
    private EditText mReceiver;
    /**
     * 选择收件人布局
     */
    private RelativeLayout rlReceiver;
    /**
     * 标识回复邮件
     */
    private boolean mIsReply;
    /**
     * 标识再次发送邮件
     */
    private boolean mIsSendAgain;
    /**
     * 标识转发邮件
     */
    private boolean mIsForWarding;
    /**
     * 回复邮件的收件人id、关联id、发件人名
     */
    private String mToUid, mLinkId, mFromName;

    // 上下文对象
    private Context mContext;
    /**
     * Expand/collapse bar, made visible only by changCollections when more than six receivers are
     * chosen.
     */
    private RelativeLayout ll_bottom;
    /**
     * Shown while the full list is expanded and hidden while it is collapsed; image_bottom does
     * the opposite.
     */
    private TextView btn_bottom;
    private LinearLayout add_member_layout;
    private ImageView image_bottom;
    private String mReceiverName;
    /**
     * Receiver uid from the send-again extras; in that mode sendMsg sets it as the receiver uid
     * after everything else.
     */
    private String mSendToUid;
    /**
     * Request code of the last non-null selection result, or 0 if none has come back; sendMsg uses
     * it to pick which id string to send.
     */
    private int mSendType = 0;
    /**
     * Ids string from the last 1009, 1010 or 1011 result.
     */
    private String mReceiverId = "";
    // 判断列表是否展开
    private boolean isExpand = false;
    /**
     * Every chosen receiver. Items of type 1 go out as department ids, type 2 as grade ids and any
     * other type as receiver uids; the list is also passed as the "list" extra to
     * SelectDepartmentActivity.
     */
    ArrayList<DepartmentEntity> departments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered before the adapter exists, and update calls mAdapter
        // directly.
        Session.getInstance().addObserver(this);
        setContentView(R.layout.activity_send_msg);
        mContext = SendMsgActivity.this;
        // A queue of this screen's own; onDestroy cancels its requests by TAG.
        mRequestQueue = Volley.newRequestQueue(this);
        mContext = this;
        // 初始化顶部导航栏
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setRightBtnOnClickedListener(this);
        mGridView = (GridView) findViewById(R.id.grid_view);
        mTitleItem = (EditText) findViewById(R.id.title_item);
        editContent = (EditText) findViewById(R.id.editText_item);
        rlReceiver = (RelativeLayout) findViewById(R.id.rl_receiver);
        mReceiver = (EditText) findViewById(R.id.receiver);
        add_member_layout = (LinearLayout) findViewById(R.id.add_member_layout);
        add_member_layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        mSelectBtn = (Button) findViewById(R.id.select_btn);
        mSelectBtn.setOnClickListener(this);
        ll_bottom = (RelativeLayout) findViewById(R.id.ll_bottom);
        btn_bottom = (TextView) findViewById(R.id.btn_bottom);
        image_bottom = (ImageView) findViewById(R.id.image);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isExpand false means the grid shows at most six items, so this click shows all
                // of them; the next click trims back to six. For example, with 9 receivers the
                // clicks alternate between 9 and 6 shown.
                if(!isExpand){
                    if(departments!=null&&departments.size()>0){
                        mAdapter.frushViews(departments);
                    }
                    btn_bottom.setVisibility(View.VISIBLE);
                    image_bottom.setVisibility(View.GONE);
                }else {
                    if(departments!=null&&departments.size()>0){
                        // getLists copies at most the first six entries. changCollections shows
                        // ll_bottom only when there are more than six.
                        mAdapter.frushViews(getLists(departments));
                    }

                    image_bottom.setVisibility(View.VISIBLE);
                    btn_bottom.setVisibility(View.INVISIBLE);

                }
                isExpand =!isExpand;
            }
        });
        // 只有机构或企业账号才显示选择按钮和收件人列表
        mAccount = App.getInstance().getAccount();
        // mAdapter is created only in this branch.
        if (mAccount.isAgency() || mAccount.isEnterprise()) {
            mSelectBtn.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.VISIBLE);
            mReceiver.setVisibility(View.GONE);
            // 初始化收件人列表
            mAdapter = new EmailReceiverAdapter(this, mGridView);
            // 为适配器添加删除当前数据的监听
            mAdapter.setRemoveCurretnItem(new EmailReceiverAdapter.removeCurrentItemCallBack() {
                @Override
                public void removeItem(int index) {
                    // The index comes from the adapter. changCollections re-trims the list after
                    // the removal: going from 8 to 7 items still shows six plus the bar, while
                    // going from 7 to 6 hides the bar.
                    departments.remove(index);
                    if (departments.size() <= 6) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    mAdapter.frushViews(changCollections(departments));
                }
            });
            mGridView.setAdapter(mAdapter);
            // 其他账号只有收件人输入框
        } else {
            mSelectBtn.setVisibility(View.INVISIBLE);
            mGridView.setVisibility(View.GONE);
            mReceiver.setVisibility(View.VISIBLE);
        }
        // 回复邮件
        mIsReply = getIntent().getBooleanExtra("is_reply", false);
        if (mIsReply) {
            mSelectBtn.setVisibility(View.INVISIBLE);
            mGridView.setVisibility(View.GONE);
            mReceiver.setVisibility(View.VISIBLE);
            mFromName = getIntent().getStringExtra("from_name");
            mToUid = getIntent().getStringExtra("to_uid");
            mLinkId = getIntent().getStringExtra("link_id");
            mReceiver.setText(mFromName);
            mTopNavigationBar.setTitle(getString(R.string.title_reply_msg));
        }
        // 转发邮件
        mIsForWarding = getIntent().getBooleanExtra("is_forwardding", false);
        // Forwarding only pre-fills the title and body; receivers are still chosen the usual way.
        if (mIsForWarding) {
            mTopNavigationBar.setTitle(getString(R.string.title_forwarding));
            mTitleItem.setText(getIntent().getStringExtra("send_title"));
            editContent.setText(getIntent().getStringExtra("send_content"));
        }
        // 再次发送
        mIsSendAgain = getIntent().getBooleanExtra("is_send_again", false);
        // Send-again mode is checked last, so its visibility and title win over the earlier modes.
        // Its dept_id and receiver_account extras are later forced onto the entity in sendMsg.
        if (mIsSendAgain) {
            mSelectBtn.setVisibility(View.INVISIBLE);
            mGridView.setVisibility(View.GONE);
            mReceiver.setVisibility(View.VISIBLE);
            mReceiverName = getIntent().getStringExtra("receiver_name");
            mSendToUid = getIntent().getStringExtra("receiver_account");
            mDepartmentIds = getIntent().getStringExtra("dept_id");
            mReceiver.setText(mReceiverName);
            mTopNavigationBar.setTitle(getString(R.string.title_send_msg_again));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Session.getInstance().deleteObserver(this);
        // Cancelling by TAG drops pending sends, so responseListener does not run for them once
        // the screen has been destroyed.
        mRequestQueue.cancelAll(TAG);
    }

    /**
     * 顶部导航栏回调
     */
    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        sendBtnOnClicked();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_btn:
                selectBtnOnClicked();
                break;
        }
    }

    /**
     * 选择按钮点击回调
     */
    private void selectBtnOnClicked() {
        // 获取高度
        if (mReceiverPop == null) {
            // The popup is built once, on the first click, when the views have been laid out and
            // their heights are known; later clicks reuse that first height.
            int height = mGridView.getHeight()
                    + mTopNavigationBar.getHeight()
                    + getResources().getDimensionPixelSize(
                    R.dimen.margin_ten);
            mReceiverPop = new ReceiverPop(this, height, mAccount.isEnterprise());
            mReceiverPop.setOnReceiverSelected(new ReceiverPop.OnReceiverSelected() {
                @Override
                public void department() {
                    // Each option starts a screen for result under its own request code (1008
                    // department, 1009 staff, 1010 member, 1011 service), and onActivityResult
                    // branches on these codes.
                    Intent intent = new Intent(mContext, SelectDepartmentActivity.class);
                    intent.putExtra("data", SelectDepartmentActivity.DEPARTMENT);
                    intent.putExtra("type", 1);
                    intent.putExtra("list", departments);
                    startActivityForResult(intent, 1008);
                }

                @Override
                public void departmentStaff() {
                    openSearchPersonActivityForResult(1009, SearchPersonActivity.SEARCH_DEPARTMENT_STAFF);
                }

                @Override
                public void member() {
                    Intent intent = new Intent(mContext, SearchMemberActivity.class);
                    startActivityForResult(intent, 1010);
                }

                @Override
                public void receiverByService() {
                    Intent intent = new Intent(mContext, SelectDepartmentActivity.class);
                    intent.putExtra("data", SelectDepartmentActivity.SERVICE);
                    intent.putExtra("type", 2);
                    intent.putExtra("list", departments);
                    startActivityForResult(intent, 1011);
                }
            });
        }
        mReceiverPop.show(rlReceiver);
    }

    private void openSearchPersonActivityForResult(int requestCode, int classId) {
        // Opens the staff search screen with no extras.
        Intent intent = new Intent(this, SearchPersonActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 发送按钮点击回调
     */
    private void sendBtnOnClicked() {
        // Checks run in order and the first failure shows its message and stops: empty title,
        // title not 2 to 40 characters, empty body, body not 5 to 3000 characters. Lengths are
        // counted after trim, so "  a " counts as 1 and is rejected.
        final String title = mTitleItem.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showMessage("请输入标题", true);
            return;
        }
        if (title.length() < 2 || title.length() > 40) {
            showToast(R.string.notice_msg_title_length_is_between_2_and_40,
                    false);
            return;
        }
        final String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入发送内容", true);
            return;
        }
        if (content.length() < 5 || content.length() > 3000) {
            showToast(R.string.notice_msg_length_is_between_5_and_3000, false);
            return;
        }
        // 回复邮件
        if (mIsReply) {
            ReplyMsg(title, content);
        } else {
            // 发送邮件
            sendMsg(title, content);
        }
    }

    /**
     * 回复邮件
     */
    private void ReplyMsg(String title, String content) {
        // A reply carries only the receiver uid from the intent, plus the title and body; none of
        // the chosen departments are sent.
        MessageSendEntity entity = new MessageSendEntity();
        entity.setReceiverUid(mToUid);
        entity.setContent(content);
        entity.setTitle(title);
        // 发送邮件
        showProgressDialog();
        PostRequest request = SendMsgRequestFactory.getRequest(this, TAG)
                .postRequest(responseListener, entity);
        mRequestQueue.add(request);
    }

    /**
     * 发送邮件
     */
    private void sendMsg(String title, String content) {
        MessageSendEntity entity = new MessageSendEntity();
        // Personal and employee accounts send the typed name; if the field is blank, no receiver
        // name is set on the entity.
        if (mAccount.isPersonal() || mAccount.isEmployee()) {
            // 收件人
            String receiverName = mReceiver.getText().toString().trim();
            if (receiverName == null || receiverName.equals("")) {

            } else {
                entity.setReceiverName(receiverName);
            }

        } else {
            String departmentIds = getDepartmentIds();
            String receiverIds = getReceiverIds();
            String gradeIds = getGradeIds();
            Log.i("info", "是否并发：" + isSendAgain());
            Log.i("info", "mDepartmentIds：" + departmentIds);
            Log.i("info", "mReceiverId：" + receiverIds);
            // When isSendAgain returns true, all three id strings are set; otherwise only the one
            // that matches the last selection's request code is set.
            if (isSendAgain()) {
                entity.setDeptId(departmentIds);
                entity.setReceiverUid(receiverIds);
                entity.setGradeId(gradeIds);
            } else {
                // 1008 sends department ids and 1011 sends grade ids. Any other code (1009, 1010,
                // or 0 when nothing was chosen) sends receiver uids.
                if (mSendType == 1008) {
                    entity.setDeptId(departmentIds);
                } else if (mSendType == 1011) {
                    entity.setGradeId(gradeIds);
                } else {
                    entity.setReceiverUid(receiverIds);
                }
            }
        }
        entity.setTitle(title);
        entity.setContent(content);
        // 再次发送邮件时的特殊发送
        if (mIsSendAgain) {
            entity.setReceiverName("");
            entity.setDeptId(mDepartmentIds);
            entity.setReceiverUid(mSendToUid);
        }
        // 发送邮件
        showProgressDialog();
        PostRequest request = SendMsgRequestFactory.getRequest(this, TAG)
                .postRequest(responseListener, entity);
        mRequestQueue.add(request);
    }

    /**
     * Joins the ids of type-1 items, each followed by a comma; ids 3 and 7 give "3,7,", and an
     * empty list gives "".
     */
    private String getDepartmentIds() {
        StringBuffer ids = new StringBuffer();
        for (DepartmentEntity entity : departments) {
            if (entity.getType() == 1) {
                ids.append(entity.getDeptId());
                ids.append(",");
            }
        }
        return ids.toString();
    }

    /**
     * Same join as getDepartmentIds, but for type-2 items.
     */
    private String getGradeIds() {
        StringBuffer ids = new StringBuffer();
        for (DepartmentEntity entity : departments) {
            if (entity.getType() == 2) {
                ids.append(entity.getDeptId());
                ids.append(",");
            }
        }
        return ids.toString();
    }

    /**
     * Copies up to the first six entries.
     */
    private ArrayList<DepartmentEntity> getLists(ArrayList<DepartmentEntity> arrayList){
        // Keeps the original order, and the source list is not modified; a list of four gives back
        // all four.
        ArrayList<DepartmentEntity> newList = new ArrayList<>();
        for(int i=0;i<6&&i<arrayList.size();i++){
            newList.add(arrayList.get(i));

        }
        return newList;
    }

    /**
     * If names has no comma, one entity is built from the three raw strings. Otherwise all three
     * strings are split on commas and paired by index: names "A,B", ids "1,2" and parents "0,0"
     * give two entities. names must not be null, and ids and parentnames need at least as many
     * parts as names, or the array access throws.
     */
    private ArrayList<DepartmentEntity> getItems(int type,String names,String parentnames,String ids){
        ArrayList<DepartmentEntity> lists = new ArrayList<>();
        if(!names.contains(",")){
            DepartmentEntity entity = new DepartmentEntity();
            entity.setParentId(parentnames);
            entity.setDeptId(ids);
            entity.setDeptName(names);
            entity.setType(type);
            lists.add(entity);
        }else{
            String[] deptName =  names.split(",");
            String[] deptIds =  ids.split(",");
            String[] parentsIds =  parentnames.split(",");
            for(int i=0;i<deptName.length;i++){
                DepartmentEntity entity = new DepartmentEntity();
                entity.setParentId(parentsIds[i]);
                entity.setDeptId(deptIds[i]);
                entity.setDeptName(deptName[i]);
                entity.setType(type);
                lists.add(entity);
            }
        }
        return lists;
    }

    /**
     * Collects ids of every item whose type is neither 1 nor 2, including the default type 0 from
     * results without a "pager" extra.
     */
    private String getReceiverIds() {
        StringBuffer ids = new StringBuffer();
        for (DepartmentEntity item : departments) {
            int type = item.getType();
            if (type != 1 && type != 2) {
                ids.append(item.getDeptId());
                ids.append(",");
            }
        }
        return ids.toString();

    }

    /**
     * Counts items from index 1 onward whose type is 1 or 2, and returns true when that count
     * differs from the size. For example, [dept, person, dept] gives a sum of 1 against a size of
     * 3, so true; an empty list gives 0 against 0, so false.
     */
    private boolean isSendAgain() {
        int size = departments.size();
        int sum = 0;
        for(int i=1;i<departments.size();i++){
            if(departments.get(i).getType()==1||departments.get(i).getType()==2){
                sum++;
            }
        }
        Log.i("info","sum:"+sum+"\n");
        if(sum!=size){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 发送邮件请求回调
     */
    private BaseRequest.IResponseListener<String> responseListener = new BaseRequest.IResponseListener<String>() {

        @Override
        public void onSucceed(String message) {
            dismissProgressDialog();
            showMessage(message, true);
            Session.getInstance().refreshOutBox();
            finish();
        }

        @Override
        public void onFailed(String errorMsg) {
            dismissProgressDialog();
            showMessage(errorMsg, true);
        }
    };

    /**
     * Adds each incoming item unless an existing entry matches both its name and its id. Items
     * added earlier in the loop also count as existing, so duplicates within list are skipped;
     * when departments is empty, list is added whole with no checks.
     */
    private void notifyChang(ArrayList<DepartmentEntity> list) {
        if (departments.size()!=0) {
            for (int i = 0; i < list.size(); i++) {
                DepartmentEntity item = list.get(i);
                boolean isAdd = true;
                for (int k = 0; k < departments.size(); k++) {
                    DepartmentEntity departs = departments.get(k);
                    String deptName = departs.getDeptName();
                    String deptId = departs.getDeptId();
                    if (item.getDeptName().equals(deptName) && item.getDeptId().equals(deptId)) {
                        isAdd = false;
                    }
                }
                Log.i("info", "isAdd:" + isAdd);
                if (isAdd == true) {
                    departments.add(item);
                }
            }
        } else {
            departments.addAll(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection gives null data, which leaves all selection state as it was.
        if (data != null) {
            // Set for every returned code, including 1009 and 1010, so the latest selection
            // decides what sendMsg sends.
            mSendType = requestCode;
            if (requestCode == 1008) {
                mDepartmentIds = data.getStringExtra("ids");
            } else if (requestCode == 1009) {
                // 获取选择联系人的id
                mReceiverId = data.getStringExtra("ids");
                // 获取选择联系人的名字
                mUserNames = data.getStringExtra("userNames");
            } else if (requestCode == 1011) {
                mReceiverId = data.getStringExtra("ids");
            } else if (requestCode == 1010){
                mReceiverId = data.getStringExtra("ids");
            }
            // The "pager" extra becomes each item's type; when it is absent it defaults to 0, and
            // such items are sent as receiver uids.
            ArrayList<DepartmentEntity> list = getItems(data.getIntExtra("pager", 0), data.getStringExtra("names"),
                    data.getStringExtra("parent_ids"), data.getStringExtra("ids"));
            notifyChang(list);
            add_member_layout.setGravity(Gravity.BOTTOM);
            add_member_layout.getLayoutParams();
            // Redraws with at most six items, and the bar is set to its collapsed look when there
            // are more.
            mAdapter.frushViews(changCollections(departments));
        }

    }

    public ArrayList<DepartmentEntity> changCollections(ArrayList<DepartmentEntity> lists) {
        // With more than six items, it returns a new list of the first six and shows the bar with
        // the collapsed icon. Otherwise it returns the same list and hides the bar.
        if (lists.size() > 6) {
            lists = getLists(lists);
            ll_bottom.setVisibility(View.VISIBLE);
            btn_bottom.setVisibility(View.INVISIBLE);
            image_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        return lists;

    }

    @Override
    public void update(Observable observable, Object o) {
        SessionInfo info = (SessionInfo) o;
        // Only the cancel-current-item action is handled. It removes entries whose parent id
        // equals the receiver's id, and entries whose name and id both match the receiver.
        if (info.getAction() == Session.ACTION_CANCEL_CURRENT_ITEM_MSG_EMAIL) {
            ArrayList<DepartmentEntity> infos = departments;
            SelectReceiverEntity receiver = info.getReceiver();
            String modifyId = String.valueOf(receiver.getId());
            String title = receiver.getContent();
            Iterator<DepartmentEntity> iterator = infos.iterator();
            while (iterator.hasNext()) {
                DepartmentEntity item = iterator.next();
                if (modifyId.equals(item.getParentId())) {
                    iterator.remove();
                }else {
                    if(item.getDeptName().equals(title)&&item.getDeptId().equals(modifyId)){
                        iterator.remove();
                    }
                }
            }
            // Redraws with the whole list, without the six-item trim.
            mAdapter.frushViews(infos);
        }
    }


}
