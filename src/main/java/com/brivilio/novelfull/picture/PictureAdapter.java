/*
 * Backs the picture grid with a list of image paths. Each path is shown in a square cell a third
 * of the screen wide, using a bitmap that PictureLoader decodes at a fifth of the screen. While
 * the current path is the all-images key, index 0 is the camera tile and shows a fixed icon
 * instead of a loaded image. mImageMap links each path to the ImageView now showing it: getView
 * moves the link when a view is recycled, and the async load callback finds its view by path and
 * skips the load when none is mapped. setData swaps in another folder's list and redraws.
 */
package com.brivilio.novelfull.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mImagesPath;
    private Point mPoint;
    private int mImageWidth;
    private ImageView mFirstIm;
    private boolean isFirstEnterThisActivity = true;
    private String mPath = PictureActivity.ALL_IMAGES_KEY;
    private HashMap<String, ImageView> mImageMap = new HashMap<String, ImageView>();
    private int mFirstVisibleItem;
    private int mVisibleItemCount;

    public PictureAdapter(Context context, int resId, ArrayList<String> imagesPath) {
        this.mContext = context;
        this.mImagesPath = imagesPath;
        int width = UIUtils.getScreenWidth((Activity) context);
        // Example: on a screen 1080 pixels wide, images are decoded at 216 by 216 and cells are
        // 360 pixels square.
        mPoint = new Point(width / 5, width / 5);
        mImageWidth = UIUtils.getScreenWidth((Activity) context) / 3;
    }

    /**
     * Requests loads for positions from firstVisibleItem up to, but not including,
     * firstVisibleItem + visibleItemCount.
     */
    private void loadPicture(int firstVisibleItem, int visibleItemCount, AbsListView view) {
        for (int position = firstVisibleItem; position < firstVisibleItem + visibleItemCount; position++) {
            String url = mImagesPath.get(position);
            ImageView child = (ImageView) view.getChildAt(position);
            loadPicture(url);
        }
    }

    @Override
    public int getCount() {
        return mImagesPath.size();
    }

    @Override
    public Object getItem(int position) {
        return mImagesPath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_picture, null);

            viewHolder.im = (ImageView) convertView.findViewById(R.id.im_picture);
            ViewGroup.LayoutParams params = viewHolder.im.getLayoutParams();
            params.height = mImageWidth;
            params.width = mImageWidth;
            viewHolder.im.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled view first shows the placeholder, so it does not keep the previous item's
            // image while the new one loads.
            viewHolder.im.setImageResource(R.drawable.default_avatar);
        }
        // The position tag lets the load callback tell whether this view has since become the
        // camera tile.
        viewHolder.im.setTag(position);
        String url = mImagesPath.get(position);
        // Drops the link from this view's earlier path, so a late load for that path finds no view
        // and cannot overwrite the new item.
        mImageMap.values().remove(viewHolder.im);
        mImageMap.put(url, viewHolder.im);
        if (mPath.equals(PictureActivity.ALL_IMAGES_KEY) && position == 0) {
            mFirstIm = viewHolder.im;
            viewHolder.im.setImageResource(R.drawable.im_photo);
        } else {
            loadPicture(url);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView im;
    }

    private void loadPicture(String url) {
        PictureLoader.getInstance().loadNativeImage(url, mPoint, new PictureLoader.NativeImageCallBack() {

            @Override
            public void onImageLoader(Bitmap bitmap, String path) {
                ImageView im = mImageMap.get(path);
                if (im != null) {
                    final Integer tag = (Integer) im.getTag();
                    // If the view now holds the camera tile, its icon is kept and the loaded
                    // bitmap is ignored.
                    if (mPath.equals(PictureActivity.ALL_IMAGES_KEY) && tag == 0) {
                        return;
                    }
                    if (bitmap != null) {
                        im.setImageBitmap(bitmap);
                    } else {
                        // A null result means the load failed and shows the default picture.
                        im.setImageResource(R.drawable.default_pic);
                    }
                }

            }
        });
    }

    public boolean isCamera(int position) {
        return mPath.equals(PictureActivity.ALL_IMAGES_KEY) && position == 0;
    }

    /**
     * The given list is stored as is, not copied; mPath decides whether index 0 is treated as the
     * camera tile.
     */
    public void setData(String path, ArrayList<String> dir) {
        MyLog.d("{dir = " + path + " },  " + dir.toString());
        mPath = path;
        mImagesPath = dir;
        notifyDataSetChanged();
    }
    private class ScrollListenerImpl implements AbsListView.OnScrollListener {
        /**
         * 记录第一个可见项目的索引
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mFirstVisibleItem = firstVisibleItem;
        }
        /**
         * 滚动停止且回到顶部时，重新显示拍照图标
         * @param scrollState 当前滚动状态
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mFirstVisibleItem == 0) {
                if (mFirstIm != null) {
                    mFirstIm.setImageResource(R.drawable.im_photo);
                }
            }
        }
    }
}
