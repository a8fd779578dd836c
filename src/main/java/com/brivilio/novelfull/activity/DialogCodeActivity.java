/*
 * Shows an image from a URL passed in the intent and lets the user save it to external storage.
 * initViews loads the image with the image loader and sends touches on the root layout to a
 * gesture detector. A confirmed single tap closes the screen, and a long press slides up the
 * bottom bar, whose save button starts LoadTaskThread. That thread downloads the image again over
 * HTTP, writes it as a PNG named after the URL's last path segment, and posts 0 or 1 to the
 * handler, which shows the success or failure message on the main thread.
 */
package com.brivilio.novelfull.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogCodeActivity extends BaseActivity {
    private ImageLoader imageLoader;
    private RelativeLayout main;
    private ImageView codeImage;
    /**
     * Starts empty and is replaced in initViews by the "code_url" extra. Both the on-screen
     * display and the save thread read it, so the saved file is fetched from the same address that
     * is shown.
     */
    private String codeUrl = "";
    private LinearLayout bottom;
    private TextView save,cancel;
    private GestureDetector mGestureDetector;

    /**
     * 按比例缩放图片
     *
     * @param origin
     *            原图
     *
     * @return 新的bitmap
     */
    public static Bitmap ZoomBitMap(Bitmap origin, int newWidth, int newHeight) {
        // Each axis is scaled by its own target-over-source factor, so the aspect ratio is not
        // kept. For example, 200x100 scaled to 100x100 gives factors 0.5 and 1.0.
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = null;
        // An OutOfMemoryError while building the scaled copy is swallowed, so the method returns
        // null and callers must check for it.
        try {
            newBM = Bitmap.createBitmap(origin, 0, 0, width, height,
                    matrix, true);
        } catch (OutOfMemoryError e) {

        }
        return newBM;
    }
    public static String getFileName(String pathandname){

        int start=pathandname.lastIndexOf("/");
        return pathandname.substring(start+1);

    }
    public static Bitmap getbitmap(String imageUri) {

        // Any exception, such as a bad URL, a network error or an I/O error, is caught and leaves
        // this null. A stream that BitmapFactory cannot decode also yields null. This does network
        // I/O, so it must run off the main thread, where Android throws
        // NetworkOnMainThreadException.
        Bitmap bitmap = null;
        try {
            java.net.URL url = new java.net.URL(imageUri);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
        }
        return bitmap;

    }
    private void initViews() {
        this.imageLoader = ImageLoaderUtils.createImageLoader(context);
        // getExtras() must not be null, so the activity has to be started with extras. A missing
        // "code_url" leaves the empty default.
        this.codeUrl = getIntent().getExtras().getString("code_url", "");
        this.main = (RelativeLayout) findViewById(R.id.main_pager);
        this.codeImage = (ImageView) findViewById(R.id.code_image);
        this.bottom = (LinearLayout) findViewById(R.id.bottom);
        this.save = (TextView) findViewById(R.id.save_to_phone);
        this.cancel = (TextView)findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom.setVisibility(View.GONE);
                bottom.startAnimation(
                        AnimationUtils.loadAnimation(context,R.anim.push_bottom_out));
            }
        });
        // The detector only sees events forwarded by the root layout's touch listener. A single
        // tap is confirmed only once a double tap has been ruled out, and only then does the
        // screen finish.
        mGestureDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        bottom.setVisibility(View.VISIBLE);
                        bottom.startAnimation(
                                AnimationUtils.loadAnimation(context,R.anim.push_bottom_in));
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        finish();
                        return super.onSingleTapConfirmed(e);
                    }
                });
        // Returning true consumes every event, including the initial down. This keeps the rest of
        // each gesture arriving here, so the long press and confirmed tap can be detected.
        main.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            saveBm();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom.setVisibility(View.GONE);
            }
        });
        // The display is asynchronous. Saving does not reuse this loaded bitmap; LoadTaskThread
        // downloads codeUrl again.
        imageLoader.displayImage(codeUrl, codeImage,
                ImageLoaderUtils.getDisplayImageOptions());
    }
    private void saveBm(){
        // Each tap starts a new thread, so repeated taps run separate downloads that write to the
        // same file path.
        new LoadTaskThread().start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_code);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Worker thread for the save, which keeps network and file I/O off the main thread. The result
     * reaches the UI only through handler messages: 0 for saved, 1 for a failed download or write.
     */
    private class LoadTaskThread extends Thread {
        @Override
        public void run() {
            super.run();
           Bitmap bitmap= getbitmap(codeUrl);
            // The target is the external storage root plus the URL's file name, and an existing
            // file of that name is overwritten. If the download returned null, the &&
            // short-circuits and nothing is written.
            if (bitmap!=null && saveMyBitmap(bitmap,
                        Environment.getExternalStorageDirectory() +"/"+getFileName(codeUrl))){
                // Sent from the worker thread. The handler was built on the main thread, so
                // handleMessage runs there and can show UI messages.
                handler.sendMessage(handler.obtainMessage(0));
            }else{
                handler.sendMessage(handler.obtainMessage(1));
            }

    }
    }

    /**
     * Copies the stream into the file in 1 KB chunks. The nested finally blocks close the output
     * first and the input even if closing the output throws. Read and write exceptions propagate
     * to the caller.
     */
    public void readAsFile(InputStream inputStream, File outFile)
            throws Exception {
        FileOutputStream outputStream = new FileOutputStream(outFile);
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, len);
            }
        } finally {
            try {
                outputStream.close();
            } finally {
                inputStream.close();
            }
        }
    }

    /**
     * Tells whether the picture was written.
     */
    public boolean saveMyBitmap(Bitmap bitmap,String bitName)  {
        File f = new File(bitName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // PNG is lossless, so compress ignores the quality value 40. The stream is still flushed
        // and closed below even when compress returns false.
        boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 40, fOut);
        // A failed flush and a failed close each turn the result false. Both are still attempted,
        // so the stream is closed after a flush error.
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        return written;
    }

    /**
     * Downloads the raw response bytes without decoding them, with a 6-second connect timeout. A
     * non-200 status throws; that exception and any other are caught and only printed, so the
     * caller gets no sign of failure.
     */
    public void savePicture(String path) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000 * 6);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                String fileName = getFileName(path);
                File flie = new File(Environment.getExternalStorageDirectory()+"/"+fileName);
                readAsFile(is, flie);
            } else {
                throw new RuntimeException("请求url失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Built with no looper argument, so it binds to the thread that constructs the activity, which
     * is the main thread. Codes 0 and 1 come from LoadTaskThread; any other code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showMessage("保存图片成功!", false);

                    break;
                case 1:
                    showMessage("保存图片失败!", false);

                    break;
                default:
                    break;
            }
        }
    };
}
