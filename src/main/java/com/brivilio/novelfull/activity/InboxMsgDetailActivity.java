/*
 * Shows the detail of one inbox message whose id arrives as the "msg_id" extra, with reply,
 * forward and delete actions. onCreate wires the views and buttons, then requests the detail. On
 * success the entity is stored and sucessHandle fills the sender, receiver, title, time, body and
 * an optional linked task block. Reply opens a bottom popup offering reply, forward or cancel, and
 * is only available once the entity has loaded. Delete asks for confirmation, sends a
 * DeleteMsgRequest, and on success returns result code 12 with the message id and closes the
 * screen.
 */
package com.brivilio.novelfull.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.InboxMessageEntity;
import com.brivilio.novelfull.entity.TaskMailEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.DeleteMsgRequest;
import com.brivilio.novelfull.http.request.InboxMsgDetailRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.RoundProgressBar;

/**
 * 收件箱详情
 */
public class InboxMsgDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = InboxMsgDetailActivity.class.getSimpleName();

    private ImageButton backBtn;
    private TextView mTvsender;
    private TextView mTvReceiver;
    private TextView mTvMailTitle;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvTaskTitle;
    private TextView mTvTaskTime;
    private  RelativeLayout task_layout;
    private RoundProgressBar progressBar;
    /**
     * Label prefixes read from string resources in onCreate and prepended to the sender and
     * receiver names in sucessHandle.
     */
    private String senderTag;
    private String receiverTag;

    /**
     * Id of the shown message, taken from the intent; used by the detail request, the delete
     * request and the returned result.
     */
    private String mMsgId = "";
    /**
     * Null until the detail request succeeds; the popup's reply and forward actions read it.
     */
    private InboxMessageEntity mMessageEntity;

    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_msg_detail);
        mRequestQueue = Volley.newRequestQueue(this);

        senderTag = this.getResources().getString(R.string.sender);
        receiverTag = getResources().getString(R.string.receiv);

        backBtn = (ImageButton) findViewById(R.id.left_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               InboxMsgDetailActivity.this.finish();
           }
        });

        initViews();

        // Listeners are attached before any data arrives, so onClick has to check whether the
        // message has loaded.
        findViewById(R.id.delete_layout).setOnClickListener(this);
        findViewById(R.id.reply_layout).setOnClickListener(this);

        mMsgId = getIntent().getStringExtra("msg_id");
        requestDetail(mMsgId);
    }

    private void initViews() {
        mTvsender   = (TextView) findViewById(R.id.tv_sender);
        mTvReceiver = (TextView) findViewById(R.id.tv_receiver);
        mTvMailTitle= (TextView) findViewById(R.id.title);
        mTvTime     = (TextView) findViewById(R.id.addtime);
        mTvContent  = (TextView) findViewById(R.id.content);

        task_layout = (RelativeLayout)findViewById(R.id.task_layout);
        mTvTaskTime = (TextView) findViewById(R.id.tv_task_limt_time);
        mTvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progressbar);
    }

    private void requestDetail(String id) {
        showProgressDialog();
        InboxMsgDetailRequest request = new InboxMsgDetailRequest(TAG, id);
        request.send(new BaseDataModel.RequestCallback<InboxMessageEntity>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, true);
            }

            @Override
            public void onSuccess(InboxMessageEntity data) {
                // Stored before sucessHandle because sucessHandle reads this field rather than the
                // callback parameter.
                mMessageEntity = data;
                dismissProgressDialog();
                sucessHandle();
            }
        });
    }

    /**
     * Builds a new popup on every call, full width and wrapped in height, not focusable (last
     * argument false). Each action dismisses the popup first if it is showing, then navigates.
     */
    private void showPop(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.popwindow_item, null);
        View hearder_View = getWindow().getDecorView();

        final PopupWindow popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.PopupBottomBarAnim);
        // 点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置可触摸
        popupWindow.setTouchable(true);

        layout.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Reply hands over the original sender's name and uid plus the message id.
                PageSwitch.go2ReplyMsgActivity(context, mMessageEntity.getSenderName(), mMessageEntity.getSenderUid(), mMessageEntity.getId());
            }
        });

        layout.findViewById(R.id.forwarding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Forwarding carries only the title and content, not sender or id.
                PageSwitch.go2ForwardingMsgActivity(context, mMessageEntity.getTitle(), mMessageEntity.getContent());
            }
        });
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // 设置好参数之后再show
        popupWindow.showAtLocation(hearder_View, Gravity.CENTER, 0, -1);
    }

    /**
     * Fills the message fields from mMessageEntity. The task block is shown only when a linked
     * task exists with a non-empty id, and is hidden for a null task or an empty id.
     */
    private void sucessHandle() {
        mTvsender.setText(senderTag+ mMessageEntity.getSenderName());
        // The receiver line is the label, the receiver name, then a fixed literal appended after
        // it.
        mTvReceiver.setText(receiverTag+ mMessageEntity.getReceiverName()+"我");
        mTvMailTitle.setText(mMessageEntity.getTitle());
        mTvTime.setText(UIUtils.getTime(mMessageEntity.getSendTime()));
        mTvContent.setText(mMessageEntity.getContent());

        TaskMailEntity entity = mMessageEntity.getEntity();
        if (entity != null) {
            if (entity.getmId() != null && !entity.getmId().equals("")) {
                task_layout.setVisibility(View.VISIBLE);
                mTvTaskTitle.setText(entity.getmTitle());
                // When the end time is null or empty, mTvTaskTime keeps whatever text it already
                // had.
                if (entity.getmEndTime() != null && !entity.getmEndTime().equals("")) {
                    mTvTaskTime.setText("截止时间："+UIUtils.getTime(entity.getmEndTime()));
                }
                progressBar.setProgress(entity.getmProgress());

                task_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the task block opens TaskInfoActivity with the task id under
                        // "id".
                        startActivity(new Intent(InboxMsgDetailActivity.this, TaskInfoActivity.class).putExtra("id", entity.getmId()));
                    }
                });
            } else {
                task_layout.setVisibility(View.GONE);
            }
        } else {
            task_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_layout:
                // Reply needs the loaded entity for its popup actions; delete needs only mMsgId,
                // so it is not guarded.
                if (mMessageEntity != null) {
                    showPop(context);
                }
                break;
            case R.id.delete_layout:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Deletion needs confirmation: the positive button runs deleteMsg, and the negative button
     * only closes the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt_delete);
        builder.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMsg();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void deleteMsg() {
        showProgressDialog();
        DeleteMsgRequest request = new DeleteMsgRequest(TAG, mMsgId, Boolean.TRUE);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, true);
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // The success message is shown before deleteSucceed closes the activity.
                showMessage(getString(R.string.succeed_delete_message), true);
                deleteSucceed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Checked for null before stopping, then the base class is torn down.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Sends result code 12 with the deleted id under "msg_id", so the calling activity learns
     * which message was removed, and finishes.
     */
    private void deleteSucceed() {
        Intent data = new Intent();
        data.putExtra("msg_id", mMsgId);
        setResult(12, data);
        finish();
    }
}
