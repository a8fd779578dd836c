/*
 * Shows a growing list of reply comments, each rendered as one styled text line that UIUtils
 * builds from its replier, receiver and content. Comments arrive through direct calls to
 * addComment and updateComments. The adapter also listens to the Session singleton and appends the
 * comment carried by any ACTION_ADD_COMMENT_ITEM notification. The list refreshes each time.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class CommentItemAdapter extends BaseAdapter implements Observer{
	
	private ArrayList<Comment> comments;
	private Context mContext ;
	
	public CommentItemAdapter(Context context){
		mContext = context;
		// The field has no initializer, so this always creates an empty list, and comments is
		// never null afterwards.
		if(comments==null){
			comments = new ArrayList<Comment>();
		}
	}
	
	private SpannableStringBuilder changTextBuilder(Context context,Comment comment){
		return UIUtils.createBuilder(context, comment.getReplyer(), comment.getReceiver(), comment.getContent());
	}
	/**
	 * Listens to the Session while a list shows this adapter: the list registers when it is given
	 * the adapter or attached, and unregisters when it is given another or detached.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		// Observable does not add the same observer twice, so repeated registrations leave a
		// single subscription.
		Session.getInstance().addObserver(this);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		Session.getInstance().deleteObserver(this);
	}

	public void addComment(Comment comment){
		comments.add(comment);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_replyer, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(changTextBuilder(mContext, comments.get(position)));
		return convertView;
	}

	private class ViewHolder{
		TextView textView;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Every Session notification must carry a SessionInfo, or this cast throws; actions other
		// than adding a comment item are ignored.
		SessionInfo sessionInfo = (SessionInfo)data;
		if(sessionInfo.getAction()==Session.ACTION_ADD_COMMENT_ITEM){
			Comment comment = (Comment) sessionInfo.getData();
			addComment(comment);
		}
	}

	public void updateComments(ArrayList<Comment> comments) {
		if(this.comments!=null){
			// Copies the given items into the adapter's own list instead of keeping the caller's
			// list; a null argument throws in addAll.
			this.comments.clear();
			this.comments.addAll(comments);
		}
		notifyDataSetChanged();
	}
}
