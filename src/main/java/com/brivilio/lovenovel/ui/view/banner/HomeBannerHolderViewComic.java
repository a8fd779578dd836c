/*
 * Builds and fills a comic entrance banner page. createView inflates a layout, looks up two
 * ImageViews and a background view, and gives the main image a height of three-eighths of the
 * screen width minus a margin. For PublicIntent data, UpdateUI paints a vertical gradient from the
 * item's color string behind the content and loads the same image into both ImageViews. Views and
 * the Activity live in fields set by createView, so it must run first on the same holder with an
 * Activity context.
 */
package com.brivilio.lovenovel.ui.view.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivilio.lovenovel.comicmodel.PublicIntent;
import com.brivilio.lovenovel.ui.utils.ImageUtil;
import com.brivilio.lovenovel.ui.utils.MyGlide;
import com.brivilio.lovenovel.ui.view.banner.holder.Holder;
import com.brivilio.lovenovel.utils.ScreenSizeUtils;
import com.brivilio.novelfull.R;

/**
 * Implements the raw Holder type, which is why UpdateUI takes Object and filters with instanceof
 * instead of receiving a typed item.
 */
public class HomeBannerHolderViewComic implements Holder {

    int contentWidth;

    int screenWidth;

    int itemHeight;

    View bgView;

    /**
     * Cast from the createView context and reused by UpdateUI, which ignores its own context
     * argument.
     */
    Activity activity;

    private ImageView item_store_entrance_comic_bg;

    private ImageView item_store_entrance_comic_img;

    void checkTimeDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inflates with a null root and attachToRoot false, so the returned view has no parent yet and
     * the caller attaches it.
     */
    @Override
    public View createView(Context context, int position) {
        activity = (Activity) context;
        View view = LayoutInflater.from(activity).inflate(R.layout.item_store_entrance_comic, null, false);
        item_store_entrance_comic_img = view.findViewById(R.id.item_store_entrance_comic_img);
        item_store_entrance_comic_bg = view.findViewById(R.id.item_store_entrance_comic_bg);
        bgView = view.findViewById(R.id.item_store_entrance_comic_bgVIEW);

        screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        contentWidth = screenWidth - ImageUtil.dp2px(activity, 20.0f);
        // Multiplying before dividing keeps the ratio. With a screen width of 1080 and a dp2px
        // result of 60, contentWidth is 1020 and itemHeight is 3060 / 8 = 382 after truncation,
        // whereas dividing 3 / 8 first would give 0.
        itemHeight = contentWidth * 3 / 8;
        // The cast requires the image's parent in the layout to be a FrameLayout, otherwise it
        // throws ClassCastException; only the height is changed, and the width stays as the layout
        // declares it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item_store_entrance_comic_img.getLayoutParams();
        layoutParams.height = itemHeight;
        item_store_entrance_comic_img.setLayoutParams(layoutParams);

        return view;
    }

    void compareClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyTimeMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void probeTimeStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void testClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void forceWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void evalTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Anything that is not a PublicIntent, null included, is skipped and the page keeps what it
     * showed before.
     */
    @Override
    public void UpdateUI(Context context, int position, Object data) {

        if (data instanceof PublicIntent) {

            PublicIntent item = (PublicIntent) data;
            try {

                // Index 0 is a fixed color and index 1 comes from the item; with BOTTOM_TOP the
                // first color sits at the bottom edge and blends into the second at the top.
                int[] colors = new int[2];
                colors[0] = 0xF2FFFFFF;
                // Drops the first character and prefixes #E6, so #FF6600 becomes #E6FF6600, an
                // ARGB value with alpha E6. An eight-digit input such as #80FF6600 grows to ten
                // digits and parseColor throws; a null or empty color also throws, and each case
                // lands in the catch below.
                colors[1] = Color.parseColor("#E6" + item.getColor().substring(1));

                GradientDrawable bgDraw = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                // A new drawable replaces the background on each successful parse; when parsing
                // fails, the background set by an earlier call stays.
                bgView.setBackground(bgDraw);
            } catch (Exception e) {
                // missing or malformed color: keep the default background
            }

            // The image calls sit outside the try, so they run even when the color step failed;
            // the same getImage() value goes to the background view and, with 6 as the corner
            // argument, to the sized foreground image.
            MyGlide.GlideImage(activity, item.getImage(), item_store_entrance_comic_bg);
            MyGlide.GlideImageRoundedCornersNoSize(6, activity, item.getImage(), item_store_entrance_comic_img);
        }
    }

    void reportTimeState() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pauseEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void triggerWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void waitEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
