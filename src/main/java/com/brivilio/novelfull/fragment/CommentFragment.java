/*
 * Shows a paged list of comments for one target and lets the user post a new comment from a text
 * box below the list. The target id and type come from the fragment arguments. They are passed to
 * CommentListRequest, which fetchData sends for the list base class in pages of 10, and to
 * PostCommentRequest when Send is tapped. A new comment is checked locally and sent, and on
 * success it is inserted at the top of the adapter. One lazily created progress dialog is shown
 * while the post is in flight, and either callback dismisses it.
 */
package com.brivilio.novelfull.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.CommentAdapter;
import com.brivilio.novelfull.entity.CommentEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CommentListRequest;
import com.brivilio.novelfull.http.request.PostCommentRequest;
import com.brivilio.novelfull.widget.DialogFactory;

public class CommentFragment extends RefreshListFragment<CommentEntity> {
    private static final String TAG = CommentFragment.class.getSimpleName();

    /**
     * Built in onViewCreated on the first set-up and handed out by createAdapter; it is null until
     * then.
     */
    private CommentAdapter mCommentAdapter;
    private EditText mReplyEdit;
    private Button mSendBtn;
    private String mCommentId = "";
    private String mCommentType = "";
    /**
     * Stays true until the view has been set up once. onDestroyView resets it, so a recreated view
     * gets its list, edit box and Send listener wired again, while a repeat onViewCreated on the
     * same view skips that set-up.
     */
    private boolean mIsFirstIn = true;

    /**
     * Created at most once by showLoadingDialog and reused for every later send.
     */
    private Dialog mProgressDialog;

    //return a loading dialog
    private ProgressDialog createProgressDialog(){
        ProgressDialog progressDialog = DialogFactory.createProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    @Override
    protected void dismissProgressDialog(){
        // Does nothing when no dialog has been created yet or the dialog is already hidden.
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected ABaseAdapter<CommentEntity> createAdapter() {
        // Returns the adapter built in onViewCreated rather than a new one, so comments inserted
        // after a post appear in the same list.
        return mCommentAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again on every onViewCreated, even when the rest of the set-up is skipped, so later
        // fetches and posts use the latest arguments.
        mCommentId = getArguments().getString("comment_id");
        mCommentType = getArguments().getString("comment_type");
        if(mIsFirstIn){
            // Created here, before initListView, and afterwards returned unchanged by
            // createAdapter.
            mCommentAdapter = new CommentAdapter(getActivity());
            initListView(view, R.id.comment_lv);
            mReplyEdit = (EditText) view.findViewById(R.id.reply_edt);
            mSendBtn = (Button) view.findViewById(R.id.send_btn);
            mSendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only input is stopped here before any request is built;
                    // the field shows an error and gets focus back.
                    String content = mReplyEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        mReplyEdit.setError(getString(R.string.error_send_content_empty));
                        mReplyEdit.requestFocus();
                        return;
                    }
                    // The length is checked on the trimmed text, 5 to 300 characters inclusive.
                    // For example, "  ab " is trimmed to "ab" and rejected.
                    if(content.length() < 5 || content.length() > 300){
                        mReplyEdit.setError(getString(R.string.notice_comment_length_is_between_5_and_300));
                        mReplyEdit.requestFocus();
                        return;
                    }
                    //send message, a new comment replies to none
                    PostCommentRequest postCommentRequest = new PostCommentRequest(TAG, mCommentId, mCommentType,
                            mReplyEdit.getText().toString().trim(),"");

                    // Both callbacks close the progress dialog and report the result with a toast.
                    postCommentRequest.send(new BaseDataModel.RequestCallback<CommentEntity>() {
                        @Override
                        public void onFailure(String errorMessage) {
                            dismissProgressDialog();
                            // An empty server message falls back to the generic send-error string.
                            if(TextUtils.isEmpty(errorMessage)) {
                                errorMessage = getString(R.string.notice_send_comment_error);
                            }
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(CommentEntity commentEntity) {
                            dismissProgressDialog();
                            Toast.makeText(getActivity(), getString(R.string.notice_send_comment_success), Toast.LENGTH_SHORT).show();
                            // Position 0 puts the new comment at the top of the list, and the
                            // adapter is then told to redraw.
                            mCommentAdapter.addItem(commentEntity,0);
                            mCommentAdapter.notifyDataSetChanged();
                        }
                    });
                    // The dialog is shown only after send is called, and the field is cleared at
                    // once, so the typed text is gone whether or not the post succeeds.
                    showLoadingDialog();
                    //clear edittext content
                    mReplyEdit.getText().clear();
                }
            });
            mIsFirstIn = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstIn = true;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base class runs its part first; then the current page for this id and type is
        // requested, with false as the last argument.
        super.fetchData(callback);
        //request the comment list
        CommentListRequest commentListRequest = new CommentListRequest(TAG, getPageHelper(),
                mCommentId, mCommentType, false);
        commentListRequest.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 10 comments.
        return 10;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<CommentEntity>> listener) {
        return null;
    }

    //show loading dialog
    @Override
    protected void showLoadingDialog(){
        // The first call builds the dialog, and later calls show it only if it is hidden, so
        // repeated sends reuse one dialog.
        if(mProgressDialog == null){
            mProgressDialog = createProgressDialog();
            mProgressDialog.show();
        }else {
            if(!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }
}
