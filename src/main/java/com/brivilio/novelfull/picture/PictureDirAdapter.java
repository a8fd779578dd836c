/*
 * Shows each picture folder as a list row with its cover image, folder name and picture count, and
 * highlights one selected row. getItemView inflates item_picture_dir once per row view and keeps
 * its child views in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
 * The selected position lives in mIndex; setSelection stores it and calls notifyDataSetChanged,
 * which makes getItemView repaint every visible row's background. Cover images are loaded
 * asynchronously through Universal Image Loader from local file paths.
 */
package com.brivilio.novelfull.picture;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册文件夹适配器
 * 
 */
public class PictureDirAdapter extends ABaseAdapter<PictureEntity>
{
    
    private HashMap<String, ArrayList<String>> mData;
    
    private ImageLoader mImageLoader;

    private Context mContext;

    /**
     * Starts at 0, so the first row is highlighted before any setSelection call.
     */
    private int mIndex = 0;
    
    private Point mPoint;
    
    private static final class ViewHolder
    {
        public ImageView im;
        
        public TextView nameTv;
        
        public TextView numTv;
    }
    
    public PictureDirAdapter(Context context, List<PictureEntity> data)
    {
        super(context, data);
        mImageLoader = ImageLoaderUtils.createImageLoader(context);
    }

    @Override
    protected View getItemView(int position, PictureEntity item, View convertView)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_picture_dir, null);
            holder.im = (ImageView)convertView.findViewById(R.id.im_icon);
            holder.nameTv = (TextView)convertView.findViewById(R.id.tv_name);
            holder.numTv = (TextView)convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            // A recycled row still shows the previous folder's cover; resetting to default_pic
            // keeps that stale image from showing while the new one loads, or when the item has no
            // iconUrl.
            holder.im.setImageResource(R.drawable.default_pic);
            convertView.setBackgroundResource(R.drawable.sel_list_item);
        }
        
        // The selected row gets a solid gray color and all others get the selector drawable, so
        // press feedback only appears on unselected rows.
        convertView.setBackgroundResource(mIndex == position ? R.color.bg_gray : R.drawable.sel_list_item);
        
        if(item.iconUrl != null) {
            mImageLoader.displayImage("file://" + item.iconUrl, holder.im, ImageLoaderUtils.getDisplayImageOptions());
        }
        holder.nameTv.setText(item.dirName);
        // Appending "" turns the count into text; passing the int directly to setText would be
        // read as a string resource id.
        holder.numTv.setText(item.pictureNum + "");

        return convertView;
    }
    
    public int getSelection() {
        return mIndex;
    }
    
    public void setSelection(int index) {
        mIndex = index;
        notifyDataSetChanged();
    }

}
