/*
 * Shows a swipeable, full-screen set of images and lets the user save the one on screen. onCreate
 * splits the "url" extra on commas. initView then builds one page view and one indicator dot for
 * each entry. GuidePageAdapter serves those prebuilt pages to the ViewPager, and
 * GuidePageChangeListener keeps saveUrl and the dots in step with the current page. When the
 * collect_button view is clicked, a local image is decoded and written on the calling thread. A
 * remote image is downloaded on a LoadTaskThread, which reports back through handler.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 查看大图
 */
public class BigImageActivity extends BaseActivity {

    public static final String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "IM" + File.separator;
    /**
     * Root of external storage, ending in a separator. initView, onClick and the two-argument
     * saveMyBitmap all add the "mycs" folder to it.
     */
    public static final String CHATPHOTO_PATH = Environment.getExternalStorageDirectory() + File.separator;

    /**
     * One page per entry. The order matches the pages, the dots and the page positions passed to
     * onPageSelected.
     */
    private String[] urls;
    private ViewPager viewPager;
    private GuidePageAdapter guidePageAdapter;
    private LinearLayout page_ll;
    /**
     * Page shown first, taken from the "index" extra. It must be a valid position in urls, because
     * initView reads imageViews[index] and urls[index] directly.
     */
    private int index;
    private ArrayList<View> pageViews;
    /**
     * Indicator dots, one per url, indexed the same as the pages.
     */
    private ImageView[] imageViews;
    private ImageLoader mImageLoader;
    /**
     * The url or path of the page now on screen. It is set in initView and on every page change,
     * and it is what the save action writes out.
     */
    private String saveUrl;
    /**
     * When true, entries are file paths decoded through FileUtil; otherwise they are handed to
     * mImageLoader.
     */
    private boolean isLocal;
    private String url;

    /**
     * Returns the text after the last '/'. With no '/', lastIndexOf gives -1, so start + 1 is 0
     * and the whole string comes back. For example, "a/b/c.png" gives "c.png".
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        return pathandname.substring(start + 1);

    }

    /**
     * Receives LoadTaskThread's result so the message is shown on the thread that created the
     * handler. For what 0, obj holds the saved path text; what 1 means failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showMessage("保存图片至：" + msg.obj.toString(), false);
                    break;
                case 1:
                    showMessage("保存图片失败!", false);
                    break;
            }
        }
    };

    /**
     * 根据url 取图片
     */
    public static Bitmap getbitmap(String url) {
        // Blocks on the network, so it is called from LoadTaskThread. Any exception is swallowed
        // and null is returned, which callers must check.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inScaled = true;
            bm = BitmapFactory.decodeStream(is, null, opt);
            is.close();
        } catch (Exception e) {

        }
        return bm;
    }

    /**
     * Must run after urls, isLocal, index and mImageLoader are set, which onCreate's order
     * ensures.
     */
    private void initView() {
        // Creates the "mycs" folder up front so later saves have an existing parent directory to
        // open files in.
        File file = new File(CHATPHOTO_PATH + "mycs");
        if (!file.exists()) {
            file.mkdirs();
        }
        pageViews = new ArrayList<View>();
        imageViews = new ImageView[urls.length];
        page_ll = (LinearLayout) findViewById(R.id.page_ll);
        for (int i = 0; i < urls.length; i++) {
            View viewPic = this.getLayoutInflater().inflate(
                    R.layout.big_image_layout_item, null);

            ImageView iv = (ImageView) viewPic.findViewById(R.id.big_img);

            // Tapping any page closes the viewer.
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // A local path is decoded here on the main thread. A remote url is queued, and the
            // ImageLoader fills iv later.
            if (isLocal) {
                iv.setImageBitmap(FileUtil.getBitmapByPath(urls[i]));
            } else {
                mImageLoader.addTask(urls[i], iv);
            }
            pageViews.add(viewPic);

            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(imgLP);
            // Margins are changed on the same params object already set on the view, so the 20 px
            // left gap still applies when it is laid out.
            imgLP.setMargins(20, 0, 0, 0);
            // Every dot starts as twos. The current page's dot is switched to first, here and in
            // onPageSelected.
            imageView.setImageResource(R.drawable.twos);
            imageViews[i] = imageView;

            page_ll.addView(imageViews[i]);
        }

        viewPager = (ViewPager) findViewById(R.id.guidePages);
        guidePageAdapter = new GuidePageAdapter();
        viewPager.setAdapter(guidePageAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // For example, with url "a,b,c" and index 1, the pager opens on "b" and the second dot is
        // marked.
        viewPager.setCurrentItem(index);
        imageViews[index].setImageResource(R.drawable.first);
        // Set here so that saving works before the user swipes at all.
        saveUrl = urls[index];
    }

    private void initWindowWH() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
    }

    /**
     * For collect_button, path is used only for the message text; where the file goes is fixed
     * inside saveMyBitmap. A local image is decoded and saved synchronously, while a remote one is
     * fetched off the main thread.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_button:
                String path = CHATPHOTO_PATH + "mycs" + File.separator;
                if (isLocal) {
                    Bitmap mg = FileUtil.getBitmapByPath(saveUrl);
                    if (saveMyBitmap(mg, getFileName(saveUrl))) {
                        showMessage("保存图片至：" + path, true);
                    } else {
                        showMessage("保存图片失败!", true);
                    }
                } else {
                    LoadTaskThread loadTaskThread = new LoadTaskThread(saveUrl, path);
                    loadTaskThread.start();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView's findViewById calls, and mImageLoader must
        // exist before initView queues remote images.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_layout);
        initWindowWH();
        mImageLoader = new ImageLoader(this);
        url = getIntent().getStringExtra("url");
        // The "url" extra must be present. For example, "x.jpg,y.jpg" yields two pages.
        urls = url.split(",");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        index = getIntent().getIntExtra("index", 0);
        initView();
    }

    /**
     * 将网络获取图片保存。
     */
    private class LoadTaskThread extends Thread {
        /**
         * Saves into the "mycs" folder under CHATPHOTO_PATH. It then sends what 0 with the saved
         * path, or what 1 when no bitmap came back or it could not be written.
         */
        private String imageUrl;
        private String path;

        /**
         * path is only used to build the success message; the file location comes from
         * saveMyBitmap.
         */
        public LoadTaskThread(String imageUrl, String path) {
            this.imageUrl = imageUrl;
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            Bitmap mg = BigImageActivity.getbitmap(imageUrl);
            // The && short-circuit keeps a null download from ever reaching saveMyBitmap. The
            // failure message covers both a failed download and a failed write.
            if (mg != null && saveMyBitmap(mg, getFileName(imageUrl))) {
                // Posted through handler so that showMessage runs on the handler's thread rather
                // than on this worker.
                Message msg = handler.obtainMessage(0);
                msg.obj = path + getFileName(imageUrl);
                handler.sendMessage(msg);

            } else {
                handler.sendMessage(handler.obtainMessage(1));
            }
        }
    }

    /**
     * 保存文件
     */
    public void saveMyBitmap(Bitmap bm, String path, String fileName) {

        // Writes bm as PNG to path/fileName, deleting any file already there first. Errors are
        // only printed, so callers get no result.
        File f = new File(path, fileName);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // PNG is lossless, so Bitmap.compress ignores the quality value 40.
        bm.compress(Bitmap.CompressFormat.PNG, 40, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存文件
     */
    public boolean saveMyBitmap(Bitmap bm, String fileName) {
        // Writes fileName as PNG into the "mycs" folder under CHATPHOTO_PATH, and tells whether
        // it was written.
        String path = CHATPHOTO_PATH + "mycs" + File.separator;
        // path already ends in a separator, so plain concatenation gives mycs/fileName.
        File f = new File(path + fileName);
        FileOutputStream fOut = null;
        try {
            // createNewFile returns false if the file exists; FileOutputStream then truncates it,
            // so an existing file is overwritten.
            f.createNewFile();
            fOut = new FileOutputStream(f);
            // Success is compress's own return value. finally closes the stream on every path once
            // it has been opened.
            boolean written = bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            return written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {

        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after an exception.
        return false;
    }

    /**
     * Pages are the prebuilt views in pageViews. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject can compare by identity.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Called when a page leaves the pager's kept range. The view stays in pageViews, so
         * instantiateItem later adds the same view back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter's default reports every page as unchanged, so the pager never rebuilds
            // them.
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved, and restoreState ignores what it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Keeps saveUrl on the visible page and redraws the dots. For example, with 3 dots and
         * position 2, dots 0 and 1 become twos and dot 2 becomes first.
         */
        @Override
        public void onPageSelected(int position) {
            saveUrl = urls[position];
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position]
                        .setImageResource(R.drawable.first);
                if (position != i) {
                    imageViews[i]
                            .setImageResource(R.drawable.twos);
                }
            }
        }
    }
}
