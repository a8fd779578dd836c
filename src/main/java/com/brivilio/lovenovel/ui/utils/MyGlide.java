/*
 * Loads images by URL into ImageViews with Glide, tied to the given activity's lifecycle. Both
 * methods return without loading when the activity is null or finishing, so no request starts for
 * a screen that is going away.
 */
package com.brivilio.lovenovel.ui.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide).
 */
public class MyGlide {

    public static void GlideImage(Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * Loads url with rounded corners of radius dp, at the view's own size.
     */
    public static void GlideImageRoundedCornersNoSize(int radius, Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // radius goes through ImageUtil.dp2px, so 8 at density 3 gives corners of 24 px.
        Glide.with(activity).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ImageUtil.dp2px(activity, radius))))
                .into(imageView);
    }
}
