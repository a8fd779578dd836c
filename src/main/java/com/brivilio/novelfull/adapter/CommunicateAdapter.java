/*
 * Binds a feed of posts into list rows, each with author, time, text, avatar, a praise counter and
 * an inline list of comments, and sends the praise and comment requests that change them. Rows are
 * built in getItemView, and their clicks open either the shared CommentDialog or, when logged out,
 * the login screen. A top-level comment goes straight to commentItem, while a reply is handed to
 * Session, and update calls commentItem with isReply true when it receives ACTION_ADD_REPLY_ITEM.
 * Each request overwrites fields of one of the two reused TargetEntity objects before it is sent.
 * On success the entity is changed in place and its row is redrawn.
 */
package com.brivilio.novelfull.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.LoginActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.entity.CommunicateEntity;
import com.brivilio.novelfull.entity.ImageEntity;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.CommentItemRequest;
import com.brivilio.novelfull.http.request.PraiseRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.brivilio.novelfull.widget.DialogFactory;
import com.brivilio.novelfull.widget.MyListView;
import com.brivilio.novelfull.widget.dialogs.CommentDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class CommunicateAdapter extends ABaseAdapter<CommunicateEntity> implements Observer {
    private FragmentManager fragmentManager;
    private ImageLoader imageLoader;
    private CommentDialog mCommentDialog;

    /**
     * Lazily created shared instance returned by getInstance; the public constructor can still
     * create more, and each instance registers itself with Session.
     */
    private static CommunicateAdapter adapter = null;
    private OnCommentSuccessListener mOnCommentSuccessListener;
    private Resources resources;
    public static final String TAG = CommunicateAdapter.class.getSimpleName();
    private Dialog mProgressDialog;

    /**
     * Reused request targets: the constructor sets the praise target's type to "1" and the comment
     * target's to "0" once, and only their id, content and recipient fields change between
     * requests.
     */
    private TargetEntity target_praise;
    private TargetEntity target_comment;

    /**
     * Creates the shared instance on the first call; later calls ignore their context argument and
     * return the same object.
     */
    public static CommunicateAdapter getInstance(Context context) {
        if (adapter == null) {
            adapter = new CommunicateAdapter(context);
        }
        return adapter;
    }

    /**
     * Registering with Session as an Observer lets update receive reply notifications for the
     * adapter's whole lifetime.
     */
    public CommunicateAdapter(Context context) {
        super(context);
        Session.getInstance().addObserver(this);
        resources = context.getResources();
        imageLoader = ImageLoaderUtils.createImageLoader(getContext());
        target_praise = new TargetEntity();
        target_praise.setType("1");

        mCommentDialog = CommentDialog.getInstance();
        target_comment = new TargetEntity();
        target_comment.setType("0");
    }

    /**
     * 取出list中的前三个数据(用于默认展示评论的前面3条)
     */
    private ArrayList<Comment> abtainBeforList(ArrayList<Comment> entities) {
        ArrayList<Comment> beforThreeComments = new ArrayList<Comment>();
        // Copies indices 0 to 2 in order, so the caller must pass at least three comments.
        for (int i = 0; i < 3; i++) {
            beforThreeComments.add(entities.get(i));
        }
        return beforThreeComments;
    }

    /**
     * Builds an indeterminate dialog with the loading message; showLoadingDialog creates it on
     * first use and reuses it afterwards.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.createProgressDialog(getContext());
        dialog.setMessage(getContext().getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * 执行点赞所有操作,包括界面上图标和数据上的更新
     */
    private void doPraiseThings(final CommunicateEntity entity, final TextView praiseView) {
        // Points the shared praise target at this post just before the request is built from it.
        target_praise.setId(entity.getId());
        new PraiseRequest(TAG, target_praise).send(new BaseDataModel.RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                Log.i("info", "is_praise:" + entity.getIsPraise());
                Log.i("info", "praiseNum:" + entity.getmPraise());
                // The response data is ignored; the new state comes from the entity's own flag and
                // count. Example: isPraise 0 and count "12" give "13", the orange praised icon and
                // isPraise 1, and a second successful click gives back "12" and the gray icon.
                int new_praise_number;
                String praiseNum = entity.getmPraise();
                if (entity.getIsPraise() == 0) {
                    // An empty count leaves both view and entity unchanged; getItemView writes "0"
                    // for a null or empty count when it binds the row, so a bound entity arrives
                    // here with a number.
                    if (praiseNum.equals("")) {
                        return;
                    } else {
                        new_praise_number = Integer.parseInt(praiseNum) + 1;
                    }
                    praiseView.setText(String.valueOf(new_praise_number));
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.praised);
                    // setCompoundDrawables draws a drawable only within bounds already set, so the
                    // bounds come from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praiseView.setCompoundDrawables(drawable, null, null, null);
                    praiseView.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
                    // Writing the new flag and count back to the entity keeps the state when the
                    // row is bound again after scrolling.
                    entity.setIsPraise(1);
                    entity.setmPraise(String.valueOf(new_praise_number));
                } else {
                    if (praiseNum.equals("")) {
                        return;
                    } else {
                        new_praise_number = Integer.parseInt(praiseNum) - 1;
                    }
                    praiseView.setText(String.valueOf(new_praise_number));
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.praise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praiseView.setCompoundDrawables(drawable, null, null, null);
                    praiseView.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
                    entity.setIsPraise(0);
                    entity.setmPraise(String.valueOf(new_praise_number));
                }
            }

            @Override
            public void onFailure(String errorString) {
                // A failed request changes neither the count nor the icon.
                showToast(errorString, true);
            }
        });
    }

    /**
     * Returns the top edge of the view in screen coordinates, measured at the moment of the call.
     */
    private int getLocationScreenY(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Every call replaces the button listener of the single CommentDialog, so the dialog submits
     * for the latest entity and comment. A null comment starts a top-level comment; otherwise the
     * text replies to that comment.
     */
    private void showCommentDialog(final CommunicateEntity entity, final Comment comment) {
        // 评论功能,并添加监听器
        mCommentDialog.setOnCommentBtnClickListener(new CommentDialog.OnCommentBtnClickListener() {
            @Override
            public void onCommentBtnClick(String content) {
                if (!TextUtils.isEmpty(content)) {
                    if (comment != null) {
                        // Replies go through Session instead of calling commentItem directly;
                        // update sends the request when the ACTION_ADD_REPLY_ITEM notification
                        // arrives.
                        Session.getInstance().addReplyCommentItem(entity, content, comment);
                    } else {
                        commentItem(entity, content, false, null);
                    }
                } else {
                    // Empty input sends nothing and shows an error toast.
                    String errorMsg = resources.getString(R.string.error_send_content_empty);
                    showToast(errorMsg, false);
                }
            }
        });

        if (comment != null) {
            // show receives fragmentManager, which is null until setFragmentManager has been
            // called.
            mCommentDialog.show(true, comment.getReplyer(), fragmentManager);
        } else {
            mCommentDialog.show(false, "", fragmentManager);
        }
        // Replaces any earlier listener with one that forwards to the dialog's onCommentSuccess.
        this.setOnCommentSuccessListener(new OnCommentSuccessListener() {

            @Override
            public void onCommentSuccess() {
                mCommentDialog.onCommentSuccess();
            }
        });
    }

    /**
     * Sends a comment on entity and, on success, appends a local copy to its comment list, so the
     * row shows it without a reload. The id set by setTargetCommentId stays across calls, while
     * toEid, content and toUid are rewritten here.
     */
    public void commentItem(final CommunicateEntity entity, final String content,
                            final boolean isReply, final Comment replyComment) {
        target_comment.setToEid(entity.getId());
        target_comment.setContent(content);
        if (!isReply) {
            // A recipient uid of "0" marks a top-level comment; a reply uses the from_uid of the
            // replied comment, so replyComment must be non-null whenever isReply is true.
            target_comment.setToUid("0");
        } else {
            target_comment.setToUid(replyComment.getFrom_uid());
        }

        // 发送请求,并处理回调
        CommentItemRequest request = new CommentItemRequest(TAG, target_comment);
        request.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showToast(resources.getString(R.string.comment_successed), false);
                // The local comment carries the logged-in account's name as replyer and, for a
                // reply, the replied comment's replyer as receiver.
                final Comment comment = new Comment();
                comment.setContent(content);
                comment.setReplyer(App.getInstance().getAccount().getName());

                // 回复评论的额外处理
                if (!isReply) {
                    comment.setReceiver("");
                } else {
                    comment.setReceiver(replyComment.getReplyer());
                }
                // An entity without a comment list gets a new one, so the first comment can be
                // appended.
                if (entity.getComments() == null) {
                    entity.setComments(new ArrayList<Comment>());
                }
                entity.getComments().add(comment);
                mCommentDialog.dismissDialog();
                // Rebinding all rows updates this post's counter and list and puts its expand
                // toggle back to collapsed.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorString) {
                showToast(errorString, false);
            }
        });
    }

    /**
     * Binds one post row, reusing the ViewHolder kept in a recycled view's tag. Every text,
     * drawable, visibility and listener is set on each call, because a recycled view still carries
     * the previous post's state.
     */
    @Override
    protected View getItemView(int position, final CommunicateEntity entity,
                               View convertView) {
        final View view;
        final ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(getContext(), R.layout.item_communication, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final ArrayList<Comment> comments = entity.getComments();
        Log.i("info", "comments:" + comments);

        // 姓名
        holder.name.setText(entity.getmName());

        // 时间
        holder.time.setText(UIUtils.getTime(entity.getmTime()));

        // 正文
        holder.content.setText(entity.getmContent());

        // 点赞
        int Is_praise = entity.getIsPraise();
        // A flag of 0 shows the plain gray icon and any other value the orange praised icon, the
        // same pairs that doPraiseThings switches between.
        if (Is_praise == 0) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.praise);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praise.setCompoundDrawables(drawable, null, null, null);
            holder.praise.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.praised);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praise.setCompoundDrawables(drawable, null, null, null);
            holder.praise.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
        }

        Log.i("info", "Is_praise:" + entity.getIsPraise());
        Log.i("info", "praiseNum:" + entity.getmPraise());
        // A missing count is shown as "0" and written back to the entity, so doPraiseThings can
        // parse it later.
        if (entity.getmPraise() == null || entity.getmPraise().equals("")) {
            holder.praise.setText("0");
            entity.setmPraise("0");
        } else {
            holder.praise.setText(entity.getmPraise());
        }

        /**
         * 评论数量
         */
        if ((comments != null) && (comments.size() != 0)) {
            // The counter shows the full number of comments even when only three of them are
            // listed.
            holder.say.setText("" + comments.size());
            holder.commentsLayout.setVisibility(View.VISIBLE);
            holder.commentList.setVisibility(View.VISIBLE);
            // A new CommentItemAdapter is made on each bind, so a recycled row never lists the
            // previous post's comments.
            final CommentItemAdapter adapter = new CommentItemAdapter(getContext());
            holder.commentList.setAdapter(adapter);

            //  评论数量较多,有查看全部评论功能
            if (comments.size() > 3) {
                // With more than three comments only the first three are listed and the toggle is
                // shown. The toggle keeps its list adapter in its plain tag and its expanded flag
                // under R.id.tag_Expand, and both are reset here, so every bind starts collapsed.
                adapter.updateComments(getBeforeThreeItems(comments));
                holder.findMoreComments.setVisibility(View.VISIBLE);
                holder.findMoreComments.setTag(adapter);
                holder.findMoreComments.setTag(R.id.tag_Expand, false);
            } else {
                // 评论不多,不需要查看全部评论
                adapter.updateComments(comments);
                // With three or fewer comments all are listed and the toggle is hidden; its tags
                // are set only in the branch above.
                holder.findMoreComments.setVisibility(View.GONE);
            }
            // Tapping a listed comment opens a reply to it; the listener also receives the screen
            // Y of the line view taken during binding.
            holder.commentList.setOnItemClickListener(new childOnItemClickListener(entity,
                    getLocationScreenY(holder.line)));
        } else {
            // With no comments the counter reads 0 and the whole comment block and toggle are
            // hidden.
            holder.say.setText("0");
            holder.commentsLayout.setVisibility(View.GONE);
            holder.findMoreComments.setVisibility(View.GONE);
        }

        // 点赞
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen and no request is made; the
                // comment counter and the comment rows apply the same check.
                if (App.getInstance().isLogin()) {
                    doPraiseThings(entity, holder.praise);
                } else {
                    PageSwitch.go2LoginActivity(getContext());
                }
            }
        });

        //  评论
        holder.say.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogin()) {
                    showCommentDialog(entity, null);
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        // The label holds the full count, so a post with 5 comments gets 查看全部5条评论.
        final String expandLabel = "查看全部" + (comments != null ? comments.size() : 0) + "条评论";
        holder.findMoreComments.setText(expandLabel);
        holder.findMoreComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the full list and the first three. Example with 5 comments: the
                // first click lists all 5 and shows 收回, the second lists 3 again and restores the
                // label. Flag and adapter are read from the clicked view's tags, and comments
                // comes from the bind that set this listener.
                boolean isExpand = (Boolean) v.getTag(R.id.tag_Expand);
                CommentItemAdapter adapter = (CommentItemAdapter) v.getTag();
                if (!isExpand) {
                    // 展开全部评论
                    ((TextView) v).setText("收回");
                    adapter.updateComments(comments);
                } else {
                    ((TextView) v).setText(expandLabel);
                    adapter.updateComments(getBeforeThreeItems(comments));
                }
                v.setTag(R.id.tag_Expand, !isExpand);
            }
        });
        // The avatar is loaded asynchronously by the image loader with the shared display options.
        imageLoader.displayImage(entity.getmImgUrl(), holder.personIcon, ImageLoaderUtils.getDisplayImageOptions());
        return view;
    }

    /**
     * Joins the formatted text of every comment, ending each with a blank line; an empty list
     * gives an empty builder.
     */
    private SpannableStringBuilder getBuilder(Context context, ArrayList<Comment> array) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Comment commentEntity;
        for (int i = 0; i < array.size(); i++) {
            commentEntity = array.get(i);
            builder.append(UIUtils.createBuilder(context,
                    commentEntity.getReplyer(), commentEntity.getReceiver(),
                    commentEntity.getContent())).append("\n\n");
        }
        return builder;
    }

    // 评论多于3条时取出前3条,否则返回空列表
    private ArrayList<Comment> getBeforeThreeItems(ArrayList<Comment> comments) {
        ArrayList<Comment> result = new ArrayList<Comment>();
        // getItemView calls this only when there are more than three comments, so from there the
        // result always holds three.
        if (comments.size() > 3) {
            for (int i = 0; i < 3; i++) {
                result.add(comments.get(i));
            }
        }
        return result;
    }

    private void hideLoadingDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Creates the dialog on first use and later only shows it again if it is not already showing.
     */
    private void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
            mProgressDialog.show();
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created yet or it is already hidden.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /***
     * The ViewHolder for adapter
     */
    private class ViewHolder {
        TextView name;
        TextView time;
        TextView content;
        TextView say;
        TextView praise;
        TextView findMoreComments;
        LinearLayout commentsLayout;
        MyListView commentList;
        View editBar;
        CircleImageView personIcon;
        LinearLayout photoLayout;
        Gallery gallery;
        View line;

        /**
         * Looks up each child view once per inflated row; findViewById gives null for an id the
         * row layout lacks.
         */
        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            content = (TextView) view.findViewById(R.id.content);
            praise = (TextView) view.findViewById(R.id.praise);
            say = (TextView) view.findViewById(R.id.say);
            personIcon = (CircleImageView) view.findViewById(R.id.person_icon);
            commentList = (MyListView) view.findViewById(R.id.lv_comments);
            findMoreComments = (TextView) view.findViewById(R.id.find_more_comments);
            commentsLayout = (LinearLayout) view.findViewById(R.id.ll_layout_comments);
            gallery = (Gallery) view.findViewById(R.id.gallery);
            editBar = view.findViewById(R.id.edit_bar);
            photoLayout = (LinearLayout) view.findViewById(R.id.ll_photoes);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * 展示图片列表的适配器
     */
    private class ImageAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<ImageEntity> entities;
        /**
         * Each image cell is a third of the screen width minus 10, and its height is 22 more.
         * Example: a width of 1080 gives cells of 350 by 372.
         */
        private int imgaeWidth, imgaeHeight;
        private ImageLoader imageLoader;

        public ImageAdapter(Context context, ArrayList<ImageEntity> entities) {
            mContext = context;
            this.entities = entities;
            imageLoader = ImageLoaderUtils.createImageLoader(context);
            imgaeWidth = UIUtils.getScreenWidth(context) / 3 - 10;
            imgaeHeight = imgaeWidth + 22;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made for every position instead of reusing convertView,
            // center-cropped into the fixed cell size.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(imgaeWidth, imgaeHeight));
            imageLoader.displayImage(entities.get(position).getImgUrl(), imageView, ImageLoaderUtils.getDisplayImageOptions());
            return imageView;
        }
    }

    /**
     * 展示评论内容的适配器
     */
    private class CommentAdapter extends BaseAdapter {

        private ArrayList<Comment> comments;
        private LayoutInflater inflater;
        private Context context;

        public CommentAdapter(Context context, ArrayList<Comment> comments) {
            this.context = context;
            this.comments = comments;
            inflater = (LayoutInflater) (context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each row is a new full-width TextView whose text and colors UIUtils.setTextColor
            // builds from replyer, receiver and content.
            TextView textView = new TextView(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);

            Comment comment = comments.get(position);
            //获取评论名字
            String comment_name = comment.getReplyer();
            //获取评论对象名字
            String comment_name_to = comment.getReceiver();
            //获取评论内容
            String comment_content = comment.getContent();

            UIUtils.setTextColor(context, comment_name, comment_name_to, textView, comment_content);
            return textView;
        }

    }

    /**
     * Opens a reply dialog for the tapped comment, or the login screen when logged out. The item
     * comes from parent.getItemAtPosition, so the list's adapter must return Comment objects.
     */
    private class childOnItemClickListener implements AdapterView.OnItemClickListener {
        private CommunicateEntity entity;
        private int height;

        public childOnItemClickListener(CommunicateEntity entity, int height) {
            this.entity = entity;
            this.height = height;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            final Comment comment = (Comment) parent.getItemAtPosition(position);
            if (App.getInstance().isLogin()) {
                showCommentDialog(entity, comment);
            } else {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }

        }
    }

    /**
     * Reacts only to ACTION_ADD_REPLY_ITEM by sending the stored message as a reply to the stored
     * comment; data is cast to SessionInfo, so each notification must carry one.
     */
    @Override
    public void update(Observable observable, Object data) {
        SessionInfo info = (SessionInfo) data;
        if (info.getAction() == Session.ACTION_ADD_REPLY_ITEM) {
            commentItem(info.getCommunicateEntity(), info.getMsg(), true, info.getComment());
        }
    }

    /**
     * 点击评论的事件成功回调
     */
    public interface OnCommentSuccessListener {
        void onCommentSuccess();
    }

    public void setOnCommentSuccessListener(
            OnCommentSuccessListener mOnCommentSuccessListener) {
        this.mOnCommentSuccessListener = mOnCommentSuccessListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The id on the comment target is kept and sent with every later comment and reply request.
     */
    public void setTargetCommentId(String eid) {
        target_comment.setId(eid);
    }

}
