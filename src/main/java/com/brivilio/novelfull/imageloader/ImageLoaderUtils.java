/*
 * Wraps Universal Image Loader. createImageLoader returns the shared singleton and initialises it
 * on first use, and getDisplayImageOptions builds display settings that use one placeholder
 * drawable for loading, empty and failed images.
 */
package com.brivilio.novelfull.imageloader;

import android.content.Context;

import com.brivilio.novelfull.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader的初始化和显示参数
 */
public class ImageLoaderUtils {

    /**
     * 首次调用时以默认配置初始化ImageLoader
     */
    public static ImageLoader createImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the context from the first call is used. Later calls return the loader with
        // whatever configuration was set then, and the application context is passed rather than
        // the caller's.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        // Uses R.drawable.default_pic as the placeholder.
        return getDisplayImageOptions(R.drawable.default_pic);
    }

    /**
     * 内存和磁盘缓存,加载中、地址为空和失败时显示defaultResId
     */
    public static DisplayImageOptions getDisplayImageOptions(int defaultResId) {
        // Each call builds a new options object.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
