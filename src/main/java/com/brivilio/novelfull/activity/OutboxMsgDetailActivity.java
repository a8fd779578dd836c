/*
 * Shows one sent message, fetched by its id, and lets the user delete it or open a new send to the
 * same receiver. The id comes from the intent's "msg_id" extra. requestDetail loads the message,
 * keeps it in mMsgEntity and fills the views. Deleting passes through a confirmation dialog, then
 * DeleteMsgRequest, and on success finishes with result code 11 and the id. sendMsg rebuilds a
 * MessageSendEntity from the stored message and posts it on this activity's own Volley queue,
 * finishing with result code 13. The queue is stopped in onDestroy.
 */
package com.brivilio.novelfull.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.MessageEntity;
import com.brivilio.novelfull.entity.MessageSendEntity;
import com.brivilio.novelfull.entity.OutMessageEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.DeleteMsgRequest;
import com.brivilio.novelfull.http.request.OutboxMsgDetailRequest;
import com.brivilio.novelfull.http.request.SendMsgRequestFactory;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.widget.RoundProgressBar;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class OutboxMsgDetailActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener {
    private static final String TAG = InboxMsgDetailActivity.class.getSimpleName();
    /**
     * The dialog type picks both the prompt text and the action run by the positive button in
     * showAlertDialog.
     */
    private static final int DIALOG_DELETE = 1;
    private static final int DIALOG_SEND_AGAIN = 2;
    private RoundProgressBar progressBar;
    private String senderTag;
    private String receiverTag;
    private TextView mTvsender;
    private TextView mTvReceiver;
    private TextView mTvMailTitle;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvTaskTitle;
    private TextView mTvTaskTime;
    /**
     * Null until the detail request succeeds. sendMsg and the send-again click both do nothing
     * while it is null.
     */
    private OutMessageEntity mMsgEntity;
    /**
     * Created in onCreate and stopped in onDestroy. Only sendMsg adds to it, while the other
     * requests go through their own send method.
     */
    private RequestQueue mRequestQueue;

    /**
     * Starts empty and is replaced by the intent extra in onCreate. deleteMsg and deleteSucceed
     * both read this value.
     */
    private String mMsgId = "";
    private void deleteMsg() {
        showProgressDialog();
        DeleteMsgRequest request = new DeleteMsgRequest(TAG, this.mMsgId, true);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                showMessage(getString(R.string.succeed_delete_message), true);
                deleteSucceed();
            }
        });
    }

    private void deleteSucceed() {
        Intent intent = new Intent();
        intent.putExtra("msg_id", this.mMsgId);
        // Result code 11 carries the deleted id under "msg_id", which separates a deletion from
        // the bare 13 set by sendAgainSucceed.
        setResult(11, intent);
        finish();
    }

    private void initViews() {
        mTvsender = (TextView) findViewById(R.id.tv_sender);
        mTvReceiver = (TextView) findViewById(R.id.tv_receiver);
        mTvMailTitle = (TextView) findViewById(R.id.title);
        mTvTime = (TextView) findViewById(R.id.addtime);
        mTvContent = (TextView) findViewById(R.id.content);
        mTvTaskTime = (TextView) findViewById(R.id.tv_task_limt_time);
        mTvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progressbar);
    }

    private void requestDetail(String msgId) {
        showProgressDialog();
        OutboxMsgDetailRequest detailRequest = new OutboxMsgDetailRequest(TAG, msgId);
        detailRequest.send(new BaseDataModel.RequestCallback<OutMessageEntity>() {
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSuccess(OutMessageEntity result) {
                // Kept so the send-again click and sendMsg can reuse the loaded message.
                mMsgEntity = result;
                dismissProgressDialog();
                setView(result);
            }
        });
    }

    private void sendAgainSucceed() {
        setResult(13);
        finish();
    }

    private void sendMsg() {
        // Returns quietly if the detail request has not succeeded yet.
        if (mMsgEntity == null) {
            return;
        }
        // Copies the content, receiver, title and department from the loaded message. The receiver
        // is taken from getEmailOrUname, not the receiver name shown on screen.
        MessageSendEntity entityReques = new MessageSendEntity();
        entityReques.setContent(mMsgEntity.getContent());
        entityReques.setReceiverName(mMsgEntity.getEmailOrUname());
        entityReques.setTitle(mMsgEntity.getTitle());
        entityReques.setDeptId(mMsgEntity.getSendToDeptId());
        showProgressDialog();
        PostRequest request = SendMsgRequestFactory.getRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<String>() {
            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                showMessage(msg, true);
            }

            @Override
            public void onSucceed(String entity) {
                dismissProgressDialog();
                showMessage(entity, true);
                sendAgainSucceed();
            }
        }, entityReques);
        // The request built by the factory only runs once it is added to the queue. Volley then
        // delivers the listener calls on the main thread.
        mRequestQueue.add(request);
    }

    private void setView(MessageEntity message) {
        MyLog.d(message.toString());
        // The sender shown is the logged-in account from App, not a field of the message.
        mTvsender.setText(App.getInstance().getAccount().getName());
        String receiverName = message.getReceiverName();
        // Names longer than 26 characters are cut to their first 26 plus "...", so a 30-character
        // name is shown as 29 characters.
        if (receiverName.length() > 26) {
            receiverName = receiverName.substring(0, 26) + "...";
        }
        mTvReceiver.setText(receiverName);
        // An empty or null send time leaves the time view unchanged. Otherwise the string is
        // parsed as a long and formatted by TimeUtil.
        if (!TextUtils.isEmpty(message.getSendTime())) {
            String dateStr = TimeUtil.getStrTime(Long.parseLong(message.getSendTime()));
            mTvTime.setText(dateStr);
        }
        mTvMailTitle.setText(message.getTitle());
        mTvContent.setText(message.getContent());

    }

    private void showAlertDialog(final int dialogType) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.prompt);
        // Any type other than DIALOG_DELETE gets the send-again prompt.
        alert.setMessage(dialogType == DIALOG_DELETE ? R.string.prompt_delete : R.string.prompt_send_again);
        alert.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The positive button acts only on the two known types, and the builder's dialog
                // closes itself after the click.
                if (dialogType == DIALOG_DELETE) {
                    deleteMsg();
                } else if (dialogType == DIALOG_SEND_AGAIN) {
                    sendMsg();
                }
            }
        });

        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();// 销毁对话框
            }
        });
        alert.create().show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_layout:
                showAlertDialog(DIALOG_DELETE);
                break;
            case R.id.send_again_layout:
                // Opens a compose screen with the stored receiver name, uid and department instead
                // of sending from here. It does nothing before the detail has loaded.
                if (mMsgEntity != null) {
                    PageSwitch.go2SendMsgAgainActivity(this, mMsgEntity.getReceiverName(),
                            mMsgEntity.getSendToUid(), mMsgEntity.getSendToDeptId());
                }
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbox_msg_detail);
        // The queue must exist before any sendMsg call adds to it.
        this.mRequestQueue = Volley.newRequestQueue(this);
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        initViews();
        findViewById(R.id.delete_layout).setOnClickListener(this);
        findViewById(R.id.send_again_layout).setOnClickListener(this);
        mMsgId = getIntent().getStringExtra("msg_id");
        // The detail request starts as soon as the views are found, because its success callback
        // fills them.
        requestDetail(mMsgId);
    }

    public void onLeftBtnClicked() {
        finish();
    }

    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate reached the assignment.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
