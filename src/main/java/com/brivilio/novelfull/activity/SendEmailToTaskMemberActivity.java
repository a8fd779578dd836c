/*
 * Composes a message to a task member and sends it through SendEmailRequest. onCreate may receive
 * a MessageSendEntity that pre-fills the receiver and can lock that field. send() validates title
 * and content, fills the entity (creating one if none came in) and fires the request behind a
 * progress dialog. A success shows a toast and closes the screen, while a failure shows the
 * returned message and keeps the form. Requests tagged with TAG are cancelled on this activity's
 * queue in onStop, and the queue is stopped in onDestroy.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.MessageSendEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SendEmailRequest;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class SendEmailToTaskMemberActivity extends BaseActivity implements
		TopNavigationBar.OnLeftBtnClickedListener {

	private static final String TAG = SendEmailToTaskMemberActivity.class.getSimpleName();
	
	/**
	 * Created in onCreate; onStop and onDestroy use it for cleanup.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Null unless the intent supplied one. send() creates it on first use and reuses the same
	 * object on later attempts.
	 */
	private MessageSendEntity sendMessageEntity;
	
	private NormalEditView mReceiverItem;
	private NormalEditView mTitleItem;
	private EditText mContentItem;
	
	private void send(){
		String title = mTitleItem.getEditContent().trim();
		String content = mContentItem.getText().toString().trim();
		
		if (TextUtils.isEmpty(title)) {
			showToast(R.string.notice_title_is_null, false);
			return;
		} 
		
		// The bounds apply to the trimmed title and are inclusive: "Hi" (2) passes and "A" (1) is
		// rejected.
		if (title.length() < 2 || title.length() > 40) {
			showToast(R.string.notice_msg_title_length_is_between_2_and_40, false);
			return;
		}
		
		if (TextUtils.isEmpty(content)) {
			showToast(R.string.notice_content_is_null, false);
			return;
		}

		// The content must be between 5 and 3000 characters after trimming, inclusive at both
		// ends.
		if (content.length() < 5 || content.length() > 3000) {
			showToast(R.string.notice_msg_length_is_between_5_and_3000, false);
			return;
		}
		
		String receiverUid = mReceiverItem.getEditContent();
		
		// A passed-in entity's receiver uid overrides anything typed while onCreate has locked the
		// field (non-empty uid). Otherwise the field's text is used, on every try.
		if (sendMessageEntity != null && !mReceiverItem.findViewById(R.id.content_edt).isEnabled())
			receiverUid = sendMessageEntity.getReceiverUid();
		
		if (sendMessageEntity == null) {
			sendMessageEntity = new MessageSendEntity();
		}
		
		// These setters overwrite the entity's fields on every attempt, so a retry sends the
		// latest input.
		sendMessageEntity.setReceiverUid(receiverUid);
		sendMessageEntity.setTitle(title);
		sendMessageEntity.setContent(content);
		
		showProgressDialog();
		SendEmailRequest request = new SendEmailRequest(TAG, sendMessageEntity);
		request.send(new BaseDataModel.RequestCallback<String>() {

			@Override
			public void onFailure(String message) {
				// Only the dialog is dismissed here; the form and the entity stay as they are for
				// another try.
				dismissProgressDialog();
				showMessage(message, false);
			}

			@Override
			public void onSuccess(String response) {
				Toast.makeText(SendEmailToTaskMemberActivity.this, R.string.succeed_send_message, Toast.LENGTH_SHORT).show();
				finish();
			}
			
		});
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_email);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("sendMessageEntity"))
			sendMessageEntity = bundle.getParcelable("sendMessageEntity");
		
		mRequestQueue = Volley.newRequestQueue(this);//请求队列
		
		TopNavigationBar mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);
		
		mReceiverItem = (NormalEditView) findViewById(R.id.receiver_item);
		mTitleItem = (NormalEditView) findViewById(R.id.title_item);
		mContentItem = (EditText) findViewById(R.id.editText_item);
		
		if (sendMessageEntity != null){
			mReceiverItem.setEditContent(sendMessageEntity.getReceiverName());
			// Only an empty-string uid leaves the field editable. A null uid also locks it,
			// because "".equals(null) is false.
			if (!"".equals(sendMessageEntity.getReceiverUid())) {
				mReceiverItem.setEditable(false);
			}
		}
	
		// The button only calls send(), which runs all validation before any request is built.
		findViewById(R.id.send_message_btn).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				send();
			}
			
		});
		
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected void onStop() {
		// Cancels requests tagged with TAG on this activity's queue before the activity stops.
		mRequestQueue.cancelAll(TAG);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops this activity's queue before the activity is torn down.
		mRequestQueue.stop();
		super.onDestroy();
	}

}
