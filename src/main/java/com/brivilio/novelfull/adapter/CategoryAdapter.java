/*
 * Binds catalogue items into grid cells that show a picture, a name, a click count, a praise count
 * and a label chosen from the adapter-wide type string. The picture height is the same for every
 * cell and is computed once in the one-argument constructor. The two-argument constructor runs
 * that constructor before it stores the type. One image loader, created with the adapter, loads
 * every picture.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CategoryMallItemEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CategoryAdapter extends ABaseAdapter<CategoryMallItemEntity> {
    /**
     * Compared with equals on every bind, so it must not be null; setType(null) would make
     * getItemView throw.
     */
    private String mType = "";
    private final float mImageHeight;
    private ImageLoader mImageLoader;
    public CategoryAdapter(Context context, String type) {
        this(context);
        this.mType = type;
    }
    @Override
    protected View getItemView(int position, CategoryMallItemEntity item, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mall_gv, null);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.typeTv = (TextView) convertView.findViewById(R.id.type);
            holder.clickNumTv = (TextView) convertView.findViewById(R.id.click_num_tv);
            holder.praiseTv = (TextView) convertView.findViewById(R.id.praise);
            holder.picIv = (ImageView) convertView.findViewById(R.id.pic_im);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A type other than these three keys leaves the label untouched, so a recycled cell keeps
        // whatever text it showed before.
        if (mType.equals("video")) {
            holder.typeTv.setText("视频");
        } else if (mType.equals("course")) {
            holder.typeTv.setText("教程");
        } else if (mType.equals("sop")) {
            holder.typeTv.setText("SOP");
        }
        // The height is written onto the picture's existing LayoutParams object, which the view
        // reads on its next layout pass.
        ViewGroup.LayoutParams params = holder.picIv.getLayoutParams();

        params.height = (int) mImageHeight;
        mImageLoader.displayImage(item.getPicUrl(),holder.picIv, ImageLoaderUtils.getDisplayImageOptions());
        holder.nameTv.setText(item.getName());
        holder.clickNumTv.setText(item.getClickNum());
        holder.praiseTv.setText("" + item.getUp());
        return convertView;
    }
    public String getType() {
        return mType;
    }
    public void setType(String mType) {
        this.mType = mType;
    }

    public CategoryAdapter(Context context) {
        super(context);
        // The height is two-thirds of half the screen width less a 10dp gap. With a 1080-pixel
        // width and a 30-pixel gap: 1050 / 2 = 525, times 2 is 1050, and divided by 3 that gives
        // 350.
        mImageHeight = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 10)) / 2 * 2 / 3f;
        mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
    }

    private class ViewHolder {
        TextView nameTv;
        TextView typeTv;
        TextView clickNumTv;
        TextView praiseTv;
        ImageView picIv;
    }
}
