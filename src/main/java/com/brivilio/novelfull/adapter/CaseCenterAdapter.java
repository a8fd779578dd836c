/*
 * Drives a list of case entries, each row showing a title, text, a praise count, a horizontal
 * picture gallery, a video cover and up to three comments with an expand toggle. Taps on praise,
 * on the comment count or on a comment need a logged-in user, and otherwise open LoginActivity.
 * Top-level comments go straight to commentItem, while replies are handed to Session. The adapter
 * observes Session and sends a reply through commentItem when an ACTION_ADD_REPLY_CASE_CENTER_ITEM
 * action arrives. A successful praise or comment request updates the entity in place and redraws
 * the list without reloading it.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.BigImageActivity;
import com.brivilio.novelfull.activity.LoginActivity;
import com.brivilio.novelfull.entity.CaseCenterEntity;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.CommentItemRequest;
import com.brivilio.novelfull.http.request.PraiseRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.MyListView;
import com.brivilio.novelfull.widget.dialogs.CommentDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class CaseCenterAdapter extends ABaseAdapter<CaseCenterEntity> implements Observer {

	/**
	 * Passed as the tag of every request this adapter sends.
	 */
	public static final String TAG = CaseCenterAdapter.class.getSimpleName();
	private CommentDialog mCommentDialog;
	private OnCommentSuccessListener mOnCommentSuccessListener;
	private FragmentManager fragmentManager;
	private Context mContext;
	private Resources resources;
	private ImageLoader imageLoader;
	/**
	 * These request targets are reused for every praise and comment. Praise uses type "1" and
	 * comments use type "4", and each call overwrites their id fields before sending.
	 */
	private TargetEntity target_praise;
	private TargetEntity target_comment;

	@Override
	public void update(Observable observable, Object data) {
		// data is cast to SessionInfo without a check, so Session must notify with that type.
		final SessionInfo sessionInfo = (SessionInfo) data;
		switch (sessionInfo.getAction()) {

		case Session.ACTION_ADD_REPLY_CASE_CENTER_ITEM: // 回复评论
			commentItem(sessionInfo.getCaseCenterEntity(), sessionInfo.getMsg(), true,
					sessionInfo.getComment());
			break;
		default:
			break;
		}
	}

	public interface OnCommentSuccessListener {

		public void onCommentSuccess();
	}

	/**
	 * Instance kept by getInstance, which holds on to the context passed on the first call.
	 */
	private static CaseCenterAdapter adapter = null;

	public static CaseCenterAdapter getInstance(Context context) {
		if (adapter == null) {
			adapter = new CaseCenterAdapter(context);
		}
		return adapter;
	}

	/**
	 * Each construction, including the one through getInstance, registers this adapter as a
	 * Session observer. The comment dialog is the shared CommentDialog instance.
	 */
	public CaseCenterAdapter(Context context) {
		super(context);
		Session.getInstance().addObserver(this);
		mContext = context;
		resources = context.getResources();
		imageLoader = ImageLoaderUtils.createImageLoader(getContext());
		target_comment = new TargetEntity();
		target_comment.setType("4");
		mCommentDialog = CommentDialog.getInstance();

		target_praise = new TargetEntity();// 点赞
		target_praise.setType("1");
	}

	/**
	 * Shifts the gallery left with a negative left margin so that its items start near the screen
	 * edge, and keeps the other margins. With width a sixth of the screen, a 1080-pixel screen
	 * gives width 180 and a margin of -(1080 - 360 + 20 - 2) = -738.
	 */
	private void alignGalleryToLeft(Gallery g) {
		int screenWidth = UIUtils.getScreenWidth(getContext());
		int margin = 0;
		int width = screenWidth / 6;
		if (screenWidth <= width) {
			margin = -((screenWidth / 2) - (width / 2) - 1);
		} else {
			margin = -(screenWidth - 2 * width + 20 - 2);
		}
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) g.getLayoutParams();
		mlp.setMargins(margin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
	}

	/**
	 * Joins the URLs with commas and no trailing comma, so [a, b, c] becomes "a,b,c", and an empty
	 * list yields an empty string.
	 */
	public String ChangUrls(ArrayList<String> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i < list.size() - 1) {
				sb.append(list.get(i) + ",");
			} else {
				sb.append(list.get(i));
			}

		}
		return sb.toString();
	}

	/**
	 * 
	 * 评论
	 * 
	 */
	public void commentItem(final CaseCenterEntity entity, final String content, final boolean isReply,
			final Comment comment) {
		// target_comment is shared state, so the entity id, text and reply target set here are
		// overwritten by the next call.
		target_comment.setToEid(entity.getId());
		target_comment.setContent(content);

		if (!isReply) {
			target_comment.setToUid("0"); // 回复id为0表示回复的是答案
		} else {
			// A reply targets the author id of the parent comment, so comment must be non-null
			// whenever isReply is true.
			target_comment.setToUid(comment.getFrom_uid());
		}

		new CommentItemRequest(TAG, target_comment).send(new BaseDataModel.RequestCallback<String>() {

			@Override
			public void onSuccess(String response) {
				showToast(resources.getString(R.string.comment_successed), false);
				// The local comment takes the current account's name as replyer. Its receiver is
				// empty for a top-level comment and is the parent's replyer for a reply.
				Comment model = new Comment();
				model.setContent(content);
				model.setReplyer(App.getInstance().getAccount().getName());
				if (!isReply) {
					model.setReceiver("");
				} else {
					model.setReceiver(comment.getReplyer());
				}
				// The server accepted the comment, so it is appended locally and the row is
				// redrawn without reloading. A null list is replaced by a new one first.
				if (entity.getComments() == null) {
					entity.setComments(new ArrayList<Comment>());
				}
				entity.getComments().add(model);
				// The dialog is closed only on success, so a failed send leaves it open behind the
				// error toast.
				mCommentDialog.dismissDialog();
				notifyDataSetChanged();
			}

			@Override
			public void onFailure(String error) {
				showToast(error, false);
			}
		});
	}

	@Override
	protected View getItemView(final int position, final CaseCenterEntity entity, View inflatedView) {
		ViewHolder holder = null;
		// A row is inflated and given a holder only when no recycled view is passed; otherwise the
		// holder in the tag is reused. Each view state below must therefore be set on every
		// branch, or a recycled row keeps the values of its previous entry.
		if (inflatedView == null) {
			inflatedView = View.inflate(getContext(), R.layout.item_case_center, null);
			holder = new ViewHolder(inflatedView);
			inflatedView.setTag(holder);
		} else {
			holder = (ViewHolder) inflatedView.getTag();
		}
		// 标题
		holder.titleTv.setText(entity.getTitle());
		// 内容
		holder.contentTv.setText(entity.getContent());
		// 点赞
		if (entity.getIsPraise() == 0) {
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
			// its minimum size first; with zero bounds the icon would not show.
			Drawable postDrawable = getContext().getResources().getDrawable(R.drawable.praise);
			postDrawable.setBounds(0, 0, postDrawable.getMinimumWidth(), postDrawable.getMinimumHeight());
			holder.praiseTv.setCompoundDrawables(postDrawable, null, null, null);
			holder.praiseTv.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
		} else {
			Drawable postDrawable = getContext().getResources().getDrawable(R.drawable.praised);
			postDrawable.setBounds(0, 0, postDrawable.getMinimumWidth(), postDrawable.getMinimumHeight());
			holder.praiseTv.setCompoundDrawables(postDrawable, null, null, null);
			holder.praiseTv.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
		}

		if (entity.getPraiseNum() == null || entity.getPraiseNum().equals("")) {
			holder.praiseTv.setText("0");
		} else {
			holder.praiseTv.setText(entity.getPraiseNum());
		}

		final ArrayList<Comment> comments = entity.getComments();
		// 图片列表
		if (entity.getPicLists() != null && entity.getPicLists().size() != 0) {
			// A new ImageAdapter is built on each bind that has pictures. Rows without pictures
			// clear the gallery adapter so that a recycled row drops the previous entry's images.
			ImageAdapter adapter = new ImageAdapter(getContext(), entity.getPicLists());
			holder.gallery.setAdapter(adapter);
			alignGalleryToLeft(holder.gallery);
			holder.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position here is the tapped image's index and shadows the row position.
					// BigImageActivity receives all the URLs as one comma-joined string, plus that
					// index.
					Intent intent = new Intent(mContext, BigImageActivity.class);
					intent.putExtra("url", ChangUrls(entity.getPicLists()));
					intent.putExtra("index", position);
					mContext.startActivity(intent);
				}
			});
			holder.gallery.setSelection(0);
		} else {
			holder.gallery.setAdapter(null);
		}

		// With no comments, both the comment block and the expand label are hidden.
		if (comments == null || comments.size() == 0) {
			holder.sayTv.setText("0");
			holder.ll_layout_comments.setVisibility(View.GONE);
			holder.findMoreTv.setVisibility(View.GONE);
		} else {
			// The count shows the full list size even when only three comments are listed.
			holder.sayTv.setText(comments.size() + "");
			holder.ll_layout_comments.setVisibility(View.VISIBLE);
			holder.lv_comments.setVisibility(View.VISIBLE);
			CommentItemAdapter adapter = new CommentItemAdapter(getContext());
			holder.lv_comments.setAdapter(adapter);
			// More than three comments start collapsed; for example, five comments show the first
			// three. The expand label keeps the adapter in its plain tag and false under
			// tag_Expand.
			if (comments.size() > 3) {
				adapter.updateComments(getBeforeThreeItems(comments));
				holder.findMoreTv.setVisibility(View.VISIBLE);
				holder.findMoreTv.setTag(adapter);
				holder.findMoreTv.setTag(R.id.tag_Expand, false);
			} else {
				adapter.updateComments(comments);
				holder.findMoreTv.setVisibility(View.GONE);
			}

			// Tapping a listed comment opens the dialog as a reply to that comment within this
			// entry.
			holder.lv_comments.setOnItemClickListener(new childOnItemClickListener(entity));
		}

		// Final copy so that the click listener below can use the holder.
		final ViewHolder holder2 = holder;
		// 点赞
		holder.praiseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Praise needs a login; otherwise LoginActivity opens and no request is sent.
				if(App.getInstance().isLogin()) {
					doPraiseThings(entity, holder2.praiseTv);
				} else {
					getContext().startActivity(new Intent(getContext(), LoginActivity.class));
				}
			}
		});

		holder.sayTv.setOnClickListener(new View.OnClickListener() { // 评论
			@Override
			public void onClick(View v) {
				if(App.getInstance().isLogin()) {
					showCommentDialog(entity, null);
				} else {
					getContext().startActivity(new Intent(getContext(), LoginActivity.class));
				}
			}
		});

		// For example, 5 comments give 查看全部5条评论, and the label is set even when the expand view is
		// hidden.
		final String expandLabel = "查看全部" + (comments == null ? 0 : comments.size()) + "条评论";
		holder.findMoreTv.setText(expandLabel);
		holder.findMoreTv.setOnClickListener(new View.OnClickListener() {// 展开/收起评论
			@Override
			public void onClick(View v) {
				// The toggle reads its state from the tags set during binding. When collapsed, it
				// shows all comments and relabels as 收回; when expanded, it goes back to the first
				// three with the original label. It then flips the flag.
				boolean isExpand = (Boolean) v.getTag(R.id.tag_Expand);
				CommentItemAdapter adapter = (CommentItemAdapter) v.getTag();
				if (!isExpand) {
					((TextView) v).setText("收回");
					adapter.updateComments(comments);
				} else {
					((TextView) v).setText(expandLabel);
					adapter.updateComments(getBeforeThreeItems(comments));
				}
				v.setTag(R.id.tag_Expand, !isExpand);
			}
		});

		// 视频缩略图
		imageLoader.displayImage(entity.getVideoCover(), holder.playerIconIv, ImageLoaderUtils.getDisplayImageOptions());
		
		holder.playerIconIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 播放病例的视频
				if (!TextUtils.isEmpty(entity.getVideoUrl())) {
					VideoDetailEntity video = new VideoDetailEntity();
					video.setName(entity.getTitle());
					video.setVideoUrl(entity.getVideoUrl());
					UIUtils.openPlayVideoActivity(getContext(), video);
				}
			}
		});

		return inflatedView;
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Holds the row's entity so that a comment tap replies within the right entry.
	 */
	private class childOnItemClickListener implements AdapterView.OnItemClickListener {
		private CaseCenterEntity entity;

		public childOnItemClickListener(CaseCenterEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Comment model = (Comment) parent.getItemAtPosition(position);
			if (App.getInstance().isLogin()) {
				showCommentDialog(entity, model);
			} else {
				getContext().startActivity(new Intent(getContext(), LoginActivity.class));
			}
		}
	}

	/**
	 * Caches the row's views once per inflated row.
	 */
	private class ViewHolder {
		private Gallery gallery;
		private TextView titleTv, contentTv, praiseTv, sayTv;
		private ImageView playerIconIv;
		private MyListView lv_comments;
		private TextView findMoreTv;
		private LinearLayout ll_layout_comments;
		private View bottom;

		public ViewHolder(View view) {
			gallery = (Gallery) view.findViewById(R.id.gallery);
			titleTv = (TextView) view.findViewById(R.id.title);
			contentTv = (TextView) view.findViewById(R.id.content);
			praiseTv = (TextView) view.findViewById(R.id.praise);
			sayTv = (TextView) view.findViewById(R.id.say);
			playerIconIv = (ImageView) view.findViewById(R.id.player_icon);
			lv_comments = (MyListView) view.findViewById(R.id.lv_comments);
			findMoreTv = (TextView) view.findViewById(R.id.find_more_comments);
			ll_layout_comments = (LinearLayout) view.findViewById(R.id.ll_layout_comments);
			bottom = view.findViewById(R.id.line);
		}
	}

	/**
	 * Feeds the gallery square image views one sixth of the screen wide, for example 180 by 180 on
	 * a 1080-pixel screen. Each getView builds a new ImageView instead of reusing convertView.
	 */
	private class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater;
		private ArrayList<String> imgUrls;
		private int imgaeWidth;
		private int imgaeHeight;
		private ImageLoader imageLoader;

		public ImageAdapter(Context context, ArrayList<String> imgUrls) {
			mContext = context;
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = ImageLoaderUtils.createImageLoader(mContext);
			this.imgUrls = imgUrls;
			imgaeWidth = UIUtils.getScreenWidth(context) / 6;
			imgaeHeight = imgaeWidth;
		}

		@Override
		public int getCount() {
			return imgUrls.size();
		}

		@Override
		public Object getItem(int position) {
			return imgUrls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView i = new ImageView(mContext);
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
			i.setLayoutParams(new Gallery.LayoutParams(imgaeWidth, imgaeHeight));
			imageLoader.displayImage(imgUrls.get(position), i, ImageLoaderUtils.getDisplayImageOptions());
			return i;
		}

		private class ViewHolder {
			ImageView imageIv;

			public ViewHolder(View view) {
				imageIv = (ImageView) view.findViewById(R.id.image);
			}
		}

	}

	@Override
	public void showToast(String str, boolean isLong) {
		Toast.makeText(getContext(), str, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the first three comments only when there are more than three; for three or fewer the
	 * result is empty. Both callers reach it only when the list is longer than three.
	 */
	private ArrayList<Comment> getBeforeThreeItems(ArrayList<Comment> comments) {
		ArrayList<Comment> strs = new ArrayList<Comment>();
		if (comments.size() > 3) {
			for (int i = 0; i < 3; i++) {
				strs.add(comments.get(i));
			}
		}
		return strs;
	}

	/**
	 * 评论区数据
	 */
	private SpannableStringBuilder getBuilder(Context context, ArrayList<Comment> comments) {
		// Concatenates each comment, formatted by UIUtils.createBuilder from its replyer, receiver
		// and content, with a blank line after each.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < comments.size(); i++) {
			Comment model = comments.get(i);
			builder.append(UIUtils.createBuilder(context, model.getReplyer(), model.getReceiver(), model.getContent()))
					.append("\n\n");
		}
		return builder;
	}

	private int getLocationScreenY(View view) {
		// getLocationOnScreen fills x and then y, so index 1 is the view's top edge on screen.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[1];
	}

	// 点赞事件
	private void doPraiseThings(final CaseCenterEntity entity, final TextView tv_praise_text_view) {
		// The shared praise target gets this entry's id. The same request is sent both to praise
		// and to undo, and the response body is not read.
		target_praise.setId(entity.getId());

		new PraiseRequest(TAG, target_praise).send(new BaseDataModel.RequestCallback() {

			@Override
			public void onSuccess(Object response) {
				
				// On success the local state flips. An unpraised entry gains one and its icon
				// turns orange, so "5" becomes "6"; a praised entry loses one and turns gray. A
				// null or empty count leaves both the view and the entity unchanged, and a
				// non-numeric count makes parseInt throw.
				String tmp = entity.getPraiseNum() == null ? "" : entity.getPraiseNum();
				if (entity.getIsPraise() == 0) {
					if (!tmp.equals("")) {
						int praiseCount = Integer.parseInt(tmp);
						tmp = String.valueOf(praiseCount + 1);
						tv_praise_text_view.setText(tmp);
						Drawable postDrawable = getContext().getResources().getDrawable(R.drawable.praised);
						postDrawable.setBounds(0, 0, postDrawable.getMinimumWidth(), postDrawable.getMinimumHeight());

						tv_praise_text_view.setCompoundDrawables(postDrawable, null, null, null);
						tv_praise_text_view.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));

						entity.setIsPraise(1);
						entity.setPraiseNum(tmp);
					}
				} else {
					if (!tmp.equals("")) {
						int praiseCount = Integer.parseInt(tmp);
						tmp = String.valueOf(praiseCount - 1);
						tv_praise_text_view.setText(tmp);
						Drawable postDrawable = getContext().getResources().getDrawable(R.drawable.praise);
						postDrawable.setBounds(0, 0, postDrawable.getMinimumWidth(), postDrawable.getMinimumHeight());

						tv_praise_text_view.setCompoundDrawables(postDrawable, null, null, null);
						tv_praise_text_view.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));

						entity.setIsPraise(0);
						entity.setPraiseNum(tmp);
					}
				}

			}
			
			@Override
			public void onFailure(String errMessage) {
				showToast(errMessage, true);
			}
		});
	}

	/**
	 * 
	 * 弹出评论对话框
	 * 
	 */
	private void showCommentDialog(final CaseCenterEntity entity, final Comment parentComment) {
		// The dialog's single button listener is replaced on each open, so it targets the entry
		// and parent comment of the latest tap. Empty text shows an error toast and sends nothing.
		mCommentDialog.setOnCommentBtnClickListener(new CommentDialog.OnCommentBtnClickListener() {

			@Override
			public void onCommentBtnClick(final String content) {
				if (!TextUtils.isEmpty(content)) {
					if (parentComment != null) {
						Session.getInstance().addReplyCommentItem(entity, content, parentComment);
					} else {
						commentItem(entity, content, false, null);
					}
				} else {
					String erro_empty = resources.getString(R.string.error_send_content_empty);
					showToast(erro_empty, false);
				}
			}
		});

		// A reply shows the parent's replyer name in the dialog. Both cases use the
		// FragmentManager last given to setFragmentManager.
		if (parentComment != null) {
			mCommentDialog.show(true, parentComment.getReplyer(), fragmentManager);
		} else {
			mCommentDialog.show(false, "", fragmentManager);
		}

		// Stores a listener that forwards success to the dialog and replaces any listener set
		// before.
		setOnCommentSuccessListener(new OnCommentSuccessListener() {

			@Override
			public void onCommentSuccess() {
				mCommentDialog.onCommentSuccess();
			}
		});
	}

	/**
	 * Sets the id field of the shared comment target, which commentItem does not overwrite.
	 */
	public void setTargetCommentId(String targetId) {
		target_comment.setId(targetId);
	}

	public void setOnCommentSuccessListener(OnCommentSuccessListener onCommentSuccessListener) {
		this.mOnCommentSuccessListener = onCommentSuccessListener;
	}
}
