/*
 * Renders comments with author, date, text, a verification label, an avatar and a reply count, and
 * nests each comment's replies inside its row. Up to two replies show at first. When there are
 * more, a toggle row after them expands to all replies and folds back again, and it keeps its open
 * or closed state as a Boolean in its own tag. Tapping a row's comment icon passes that comment's
 * id and author name to the listener set through setOnCommentBtnClickListener, if one is set.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CommentEntity;
import com.brivilio.novelfull.entity.ReplyInfoEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.DateUtil;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

public class CommentAdapter extends ABaseAdapter<CommentEntity> {
    /**
     * Must stay 2 while showReplyList places the toggle after index 1 and tests for more than two
     * replies.
     */
    private final int SHOW_REPLY_COUNT = 2;

    public interface OnCommentBtnClickListener {
        public void onCommentBtnClick(String commentId, String commonName);
    }

    private OnCommentBtnClickListener mOnCommentBtnClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, final CommentEntity entity, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_comment_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(entity.getName());
        // The timestamp is turned into a long before formatting, so it must hold a whole number.
        holder.timeTv.setText(DateUtil.format(Long.valueOf(entity.getTimestamp()), "yyyy-MM-dd"));
        holder.contentTv.setText(entity.getContent());
        int identity=entity.getIdentity();
        Log.i("info","identity:"+identity);
        // Codes 1 to 4 pick a fixed label and 0 clears it. Any other code leaves the previous
        // text, which in a recycled row belongs to an earlier comment.
        if(identity==0){
            holder.identityTv.setText("");
        }else if(identity==1){
            holder.identityTv.setText("人物_认证");
        }else if(identity==2){
            holder.identityTv.setText("医生_认证");
        }else if(identity==3){
            holder.identityTv.setText("名医_认证");
        }else if(identity==4){
            holder.identityTv.setText("专家_认证");
        }
        ImageLoaderUtils.createImageLoader(getContext()).displayImage(entity.getPic(),holder.avatarIV,ImageLoaderUtils.getDisplayImageOptions());
        // Set anew on each bind so the click reports this row's comment, not the one the recycled
        // view first held.
        holder.commentIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommentBtnClickListener != null) {
                    mOnCommentBtnClickListener.onCommentBtnClick(entity.getId(), entity.getName());
                }
            }
        });
        // The reply list must not be null; the count shown below is the full total, not just the
        // replies on screen.
        int replyCount = entity.getReplyList().size();
        if (replyCount != 0) {
            holder.replyListLL.setVisibility(View.VISIBLE);
            showReplyList(entity.getReplyList(), holder.replyListLL);
        } else {
            holder.replyListLL.setVisibility(View.GONE);
        }
        holder.replyCountTV.setText(replyCount + "");
        return convertView;
    }

    /**
     * 创建回复列表的字TextView
     */
    private TextView createContentTextView(ReplyInfoEntity item, float textSize, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = UIUtils.dip2px(getContext(), 5);
        textView.setLayoutParams(params);
        // Adds 3dp between lines, converted to pixels for this screen, with the multiplier left at
        // 1.
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources().getDisplayMetrics()), 1);
        // The reply reads as the user name, a full-width colon, then the content. The span colours
        // the name and colon and ends at colonIndex + 1 because its end is exclusive. For "Ann"
        // and "hi" the text is "Ann：hi", the colon sits at index 3, and characters 0 to 3 are
        // coloured. If the name itself holds a full-width colon, colouring stops at that first
        // one.
        String contentText = item.getUserName() + "：" + item.getContent();
        int colonIndex = contentText.indexOf('：');
        SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
        builder.setSpan(new ForegroundColorSpan(color), 0, colonIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        return textView;
    }

    private void showAllReply(ArrayList<ReplyInfoEntity> datas, LinearLayout replyListLL) {
        int color = getContext().getResources().getColor(R.color.main_color_blue);
        // Starts after the replies already on screen and inserts each one before the last child,
        // the toggle row, so the toggle stays at the bottom. With 5 replies, replies 2, 3 and 4 go
        // between reply 1 and the toggle.
        for (int i = SHOW_REPLY_COUNT; i < datas.size(); i++) {
            TextView textView = createContentTextView(datas.get(i), 13.2f, color);
            replyListLL.addView(textView, replyListLL.getChildCount() - 1);
        }
    }

    private void showReplyList(final ArrayList<ReplyInfoEntity> datas, final LinearLayout replyListLL) {
        // Clears the rows built for whatever comment this recycled container showed before.
        if (replyListLL.getChildCount() > 0) {
            replyListLL.removeAllViews();
        }
        int color = getContext().getResources().getColor(R.color.main_color_blue);
        int length = datas.size() > SHOW_REPLY_COUNT ? SHOW_REPLY_COUNT : datas.size();
        for (int i = 0; i < length; i++) {
            TextView textView = createContentTextView(datas.get(i), 13.2f, color);
            replyListLL.addView(textView);
            // The toggle goes in right after the second reply, and only when there are more than
            // two; its text carries the hidden count, for example 3 out of 5 replies.
            if (i == 1 && datas.size() > 2) {
                TextView replyCountTV = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = UIUtils.dip2px(getContext(), 10);
                replyCountTV.setLayoutParams(params);
                replyCountTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.2f);
                replyCountTV.setTextColor(color);
                replyCountTV.setText(getContext().getString(R.string.see_all_reply, datas.size() - SHOW_REPLY_COUNT));
                replyCountTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView replyCountTV = (TextView) v;
                        // Tag true means expanded. Folding rebuilds the collapsed list from
                        // scratch, which creates a fresh toggle tagged false. Expanding keeps this
                        // toggle and inserts the rest above it.
                        boolean isUnfold = (boolean) replyCountTV.getTag();
                        if (isUnfold) {
                            replyCountTV.setText(getContext().getString(R.string.see_all_reply, datas.size() - SHOW_REPLY_COUNT));
                            replyListLL.removeAllViews();
                            showReplyList(datas, replyListLL);
                        } else {
                            showAllReply(datas, replyListLL);
                            replyCountTV.setText(getContext().getString(R.string.opera_fold));
                        }
                        replyCountTV.setTag(!isUnfold);
                    }
                });
                // Starts collapsed; the click handler unboxes this tag, so it must be set before
                // the view can be tapped.
                replyCountTV.setTag(false);
                replyListLL.addView(replyCountTV);
            }
        }
    }

    public void setOnCommentBtnClickListener(OnCommentBtnClickListener onCommentBtnClickListener) {
        this.mOnCommentBtnClickListener = onCommentBtnClickListener;
    }

    private static class ViewHolder {
        private TextView nameTv;
        private TextView timeTv;
        private TextView contentTv;
        private TextView identityTv;
        private ImageView avatarIV;
        private LinearLayout replyListLL;
        private ImageView commentIV;
        private TextView replyCountTV;

        private ViewHolder(View convertView) {
            nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            contentTv = (TextView) convertView.findViewById(R.id.content_tv);
            identityTv = (TextView) convertView.findViewById(R.id.identity_tv);
            avatarIV = (ImageView) convertView.findViewById(R.id.avatar_iv);
            replyListLL = (LinearLayout) convertView.findViewById(R.id.reply_list_ll);
            commentIV = (ImageView) convertView.findViewById(R.id.comment_iv);
            replyCountTV = (TextView) convertView.findViewById(R.id.reply_count_tv);
        }
    }
}
