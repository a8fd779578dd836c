/*
 * Lists the entries for one target in pages of 10 through CommunicateRequest, and lets a logged-in
 * user comment on an entry or reply to a comment. The target is the "dovtor_uid" argument with
 * type "0". The fragment observes the Session singleton. When Session passes a SessionInfo whose
 * action is ACTION_LISTVIEW_SMOOTH_HEIGHT, update opens the comment dialog for the entity and
 * comment it carries, or opens the login screen. Text from the dialog goes to the adapter for a
 * new comment, or to Session.addReplyCommentItem for a reply. The FragmentManager that shows the
 * dialog reaches the adapter only inside createAdapter, so setFragmentManager has to come before
 * that.
 */
package com.brivilio.novelfull.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.CommunicateAdapter;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.entity.CommunicateEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CommunicateRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.dialogs.CommentDialog;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class CommunicationFragment extends RefreshListFragment<CommunicateEntity> implements Observer {

    public static final String TAG = CommunicationFragment.class.getSimpleName();

    private CommunicateAdapter mAdapter;

    /**
     * The request target for fetchData; onViewCreated fills in its id and type, and it is sent
     * unchanged with every page request.
     */
    private TargetEntity target = new TargetEntity();

    /**
     * Also given to the adapter in createAdapter as the target comment id, so it has to be read
     * from the arguments before the adapter is built.
     */
    private String doctor_uid;

    /**
     * The bottom input area used by showInput and showInputReply.
     */
    private View inputView;

    /**
     * A single dialog, created in onViewCreated and reused for every comment and reply; each
     * showCommentDialog call gives it a new click listener bound to the current entity.
     */
    private CommentDialog mCommentDialog;//评论Dialog

    /**
     * Null until setFragmentManager is called; it is used to show the dialog and is copied to the
     * adapter in createAdapter.
     */
    private FragmentManager fragmentManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering again on a later view creation adds no duplicate, because
        // java.util.Observable ignores an observer that is already in its list.
        Session.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_communication, container, false);
    }

    @Override
    public void onDestroy() {
        // The adapter is an Observer too, and is taken off the same Session here.
        Session.getInstance().deleteObserver(this);
        Session.getInstance().deleteObserver(mAdapter);
        super.onDestroy();
        Log.i("info", "fragment中的onDestory()");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All set-up, including the list view and the dialog, runs only when there is no saved
        // state.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            // The key is spelled "dovtor_uid", and a missing value becomes an empty string.
            doctor_uid = args.getString("dovtor_uid", "");
            target.setId(doctor_uid);
            target.setType("0");

            inputView = view.findViewById(R.id.bottom);

            initListView(view, R.id.communicate_lv);

            //初始化CommentDiaLog
            mCommentDialog = new CommentDialog();

        }

    }

    /**
     * 将资源文件转为Drawable
     */
    private Drawable getDrawableFromRes(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        return new BitmapDrawable(bitmap);
    }

    /**
     * 获取View的Y坐标
     *
     * @param view View
     * @return Y坐标
     */
    private int getLocationScreenY(View view) {
        int location[] = new int[2];
        // getLocationOnScreen writes x to index 0 and y to index 1, so index 1 is the screen Y.
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 显示Dialog
     *
     * @param cCommunicateEntity 评论人
     * @param bcomment           被评论人
     */
    private void showCommentDialog(final CommunicateEntity cCommunicateEntity, final Comment bcomment) {
        // Non-empty text with a comment to reply to goes to Session.addReplyCommentItem; without
        // one it goes to the adapter as a plain comment with no reply target; empty text only
        // shows an error.
        mCommentDialog.setOnCommentBtnClickListener(new CommentDialog.OnCommentBtnClickListener() {
            @Override
            public void onCommentBtnClick(String content) {
                if (!TextUtils.isEmpty(content)) {
                    if (bcomment != null) {
                        Session.getInstance().addReplyCommentItem(cCommunicateEntity, content, bcomment);
                    } else {
                        mAdapter.commentItem(cCommunicateEntity, content, false, null);
                    }
                } else {
                    showMessageRes(R.string.error_send_content_empty, false);
                }
            }
        });
        // For a reply the dialog opens in reply mode with the name of the person replied to;
        // otherwise it opens without a name.
        if (bcomment != null) {
            mCommentDialog.show(true, bcomment.getReplyer(), fragmentManager);
        } else {
            mCommentDialog.show(false, "", fragmentManager);
        }

        //评论成功接口回调
        mAdapter.setOnCommentSuccessListener(new CommunicateAdapter.OnCommentSuccessListener() {
            @Override
            public void onCommentSuccess() {
                //当评论成功后 取消dialog
                mCommentDialog.onCommentSuccess();
            }
        });
    }

    @Override
    protected ABaseAdapter<CommunicateEntity> createAdapter() {
        // This screen's own adapter, on its own context; onDestroy takes it off the Session.
        mAdapter = new CommunicateAdapter(getActivity());
        /**
         * 添加评论字段targetComment.id
         */
        mAdapter.setTargetCommentId(doctor_uid);
        // fragmentManager is copied only here, so a later setFragmentManager call updates this
        // fragment's field but not the adapter's.
        mAdapter.setFragmentManager(fragmentManager);
        return mAdapter;
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 10 entries.
        return 10;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<CommunicateEntity>> listener) {
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {

        // The base class runs first; then the current page for target is requested with the
        // caller's callback.
        super.fetchData(callback);

        CommunicateRequest request = new CommunicateRequest(TAG, getPageHelper(), target);
        request.send(callback);
    }

    /**
     * 设置显示评论Dialog所用的FragmentManager
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a SessionInfo; any other action leaves the fragment unchanged.
        SessionInfo info = (SessionInfo) arg;
        if (info.getAction() == Session.ACTION_LISTVIEW_SMOOTH_HEIGHT) {
            final CommunicateEntity communicateEntity = info.getCommunicateEntity();
            final Comment comment = info.getComment();
            // Without a login no dialog opens, and the login screen is shown instead.
            if (App.getInstance().isLogin()) {
                //调用showCommentDialog
                showCommentDialog(communicateEntity, comment);
            } else {
                PageSwitch.go2LoginActivity(getActivity());
            }
        }
    }

    /**
     * super is not called either, so no state at all is written into outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //不保存
    }

    /**
     * Edittext数据显示在屏幕下面
     */
    private void showInput(View inputView, final CommunicateEntity communicateEntity, final Comment comment) {
        // The bar is made visible, the field gets focus, and the keyboard is asked for at once.
        UIUtils.showView(inputView);

        final View v = inputView;

        final EditText add_content = (EditText) v.findViewById(R.id.et_cotent);
        TextView btn_SendCommonts = (TextView) v.findViewById(R.id.btn_SendCommonts);
        /**
         * 判断是否是对评论列表进行操作
         */
        if (comment != null) {
            // The hint names the person being replied to, or invites a new comment when there is
            // no comment.
            add_content.setHint("回复:" + comment.getReplyer());

        } else {
            add_content.setHint("我也说一句...");
        }

        add_content.setFocusable(true);
        add_content.setFocusableInTouchMode(true);
        add_content.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) add_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(add_content, 0);

        // A second keyboard request is made 998 ms later on the Timer's own thread, which then ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) add_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(add_content, 0);
            }

        }, 998);


        btn_SendCommonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = add_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (comment != null) {
                        // Both branches call the adapter; they differ only in the reply flag,
                        // which is true when comment is not null.
                        mAdapter.commentItem(communicateEntity, content, true, comment);
                    } else {
                        mAdapter.commentItem(communicateEntity, content, false, comment);
                    }

                } else {

                    showMessage("评论不能为空", false);
                }
            }
        });
    }

    /**
     * 回复评论
     */
    private void showInputReply(View inputView, final CommunicateEntity communicationEntity, final Comment comment) {

        // Works like showInput but sets no hint, and every non-empty text is sent as a reply
        // through Session.addReplyCommentItem instead of the adapter.
        UIUtils.showView(inputView);
        final View v = inputView;
        final EditText add_content = (EditText) v.findViewById(R.id.et_cotent);
        Button btn_SendCommonts = (Button) v.findViewById(R.id.btn_SendCommonts);
        add_content.setFocusable(true);
        add_content.setFocusableInTouchMode(true);
        add_content.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) add_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(add_content, 0);

        // The same delayed second keyboard request as in showInput.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) add_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(add_content, 0);
            }

        }, 998);

        btn_SendCommonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = add_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    Session.getInstance().addReplyCommentItem(communicationEntity, content, comment);
                } else {

                    // Whitespace-only text counts as empty, because content is trimmed first.
                    showMessage("评论不能为空", false);
                }
            }
        });
    }

    /**
     * 回复评论的Dialog
     */
    private void showReplyDialog(final CommunicateEntity communicateEntity,
                                 final Comment pComment) {
        Dialog dialog = new Dialog(getActivity());
    }
}
