/*
 * Wraps one Universal Image Loader instance built by ImageLoaderUtils from the context; addTask
 * hands each URL and target ImageView to it with the shared display options.
 */
package com.brivilio.novelfull.util;

import android.content.Context;
import android.widget.ImageView;

import com.brivilio.novelfull.imageloader.ImageLoaderUtils;

/**
 * 网络图片异步加载到ImageView
 */
public class ImageLoader {
    private com.nostra13.universalimageloader.core.ImageLoader mLoader;

    public ImageLoader(Context context) {
        mLoader = ImageLoaderUtils.createImageLoader(context);
    }

    public void addTask(String url, ImageView imageView) {
        mLoader.displayImage(url, imageView, ImageLoaderUtils.getDisplayImageOptions());
    }
}
