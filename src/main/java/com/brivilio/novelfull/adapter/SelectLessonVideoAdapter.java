/*
 * Lists videos with a picture, click count, duration, title and introduction, and lets at most one
 * be checked at a time. The choice is held as the item's id and name plus the CheckBox that was
 * last checked. Checking another box unchecks the remembered one through setCheck. getCheckId and
 * getCheckName hand the result to the caller.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectLessonVideoAdapter<T extends BaseCenterItemEntity> extends ABaseAdapter<T> {
    /**
     * Id of the checked item as text, or null when nothing is checked.
     */
    private String checkedId;
    private String checkedName;

    private ImageLoader mImageLoader;

    /**
     * The box that was last checked, kept so it can be unchecked when another item is chosen.
     */
    private CompoundButton checkBox;

    private static class ViewHolder {

        CheckBox checkBox;
        ImageView picture;
        TextView durationLabel;
        TextView clickLabel;
        TextView titleLabel;
        TextView infoLabel;

        public ViewHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            picture = (ImageView) convertView.findViewById(R.id.pic);
            durationLabel = (TextView) convertView.findViewById(R.id.durationLabel);
            clickLabel = (TextView) convertView.findViewById(R.id.clickLabel);
            titleLabel = (TextView) convertView.findViewById(R.id.titleLabel);
            infoLabel = (TextView) convertView.findViewById(R.id.infoLabel);
        }
    }

    public SelectLessonVideoAdapter(Context context) {
        super(context);
        mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
    }

    @Override
    protected View getItemView(int position, final T item, View convertView) {

        ViewHolder selectVideoItemViewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_video, null);
            selectVideoItemViewHolder = new ViewHolder(convertView);
            convertView.setTag(selectVideoItemViewHolder);
        } else {
            selectVideoItemViewHolder = (ViewHolder) convertView.getTag();
        }

        mImageLoader.displayImage(item.getPicUrl(), selectVideoItemViewHolder.picture, ImageLoaderUtils.getDisplayImageOptions()); //显示图片

        // The listener is removed before setChecked, so binding a recycled row does not call
        // setCheck for the item that row held before.
        selectVideoItemViewHolder.checkBox.setOnCheckedChangeListener(null);
        // A row whose item id equals checkedId is shown checked and becomes the remembered box.
        if (checkedId != null && checkedId.equals(item.getId())) {//根据课程id查找选中的课程
            selectVideoItemViewHolder.checkBox.setChecked(true);
            checkBox = selectVideoItemViewHolder.checkBox;
        } else {
            selectVideoItemViewHolder.checkBox.setChecked(false);
        }
        selectVideoItemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheck(buttonView, isChecked, item);
            }
        });
        selectVideoItemViewHolder.clickLabel.setText(item.getClickNum());
        selectVideoItemViewHolder.durationLabel.setText(item.getDuration());
        selectVideoItemViewHolder.titleLabel.setText(item.getName());
        selectVideoItemViewHolder.infoLabel.setText(item.getIntroduction());

        return convertView;
    }


    public String getCheckId() {
        return checkedId;
    }

    public String getCheckName() {
        return checkedName;
    }

    public void setCheck(CompoundButton checkBox, boolean isChecked, T item) {
        if (isChecked) {
            // Unchecking the old box fires its listener, which calls setCheck with false and
            // clears the id and name. The lines below then store this item, so after choosing B
            // over A the id and name end up as B's.
            if (this.checkBox != null && this.checkBox != checkBox) {//其它课程选中时
                this.checkBox.setChecked(false);
            }
            this.checkBox = checkBox;
            this.checkedId = String.valueOf(item.getId());
            this.checkedName = item.getName();
        } else {
            // Unchecking the current box leaves no selection, but this.checkBox still refers to
            // that box.
            this.checkedId = null;
            this.checkedName = null;
        }
    }
}
