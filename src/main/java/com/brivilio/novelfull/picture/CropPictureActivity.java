/*
 * Shows one image in a crop view, lets the user cut out a region, then saves that region as a PNG
 * at the avatar path and sends it to the server as Base64 JPEG text. onCreate reads the entity and
 * crop-size extras and builds the handler. It then loads the image named by the image URL extra at
 * screen size, and only when that bitmap arrives does it create the CropImageHelper, so the select
 * button does nothing before then. The "type" extra picks the request: 0 or absent uploads a
 * picture for the passed entity, while any other value updates the avatar and sends a local
 * broadcast on success. The helper is given the handler, and SHOW_PROGRESS and REMOVE_PROGRESS
 * messages reaching that handler show or hide a spinner that is added in code.
 */
package com.brivilio.novelfull.picture;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.UpdateAvatarRequest;
import com.brivilio.novelfull.http.request.UploadPhotoRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.cropimage.CropImageHelper;
import com.brivilio.novelfull.widget.cropimage.CropImageView;
import com.brivilio.novelfull.widget.cropimage.ImageCropSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CropPictureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CropPictureActivity.class.getSimpleName();
    private CropImageView mImageView;
    private CropImageHelper mCropImageHelper;
    private MyHandler mHandler;
    private VideoInfoEntity mDetail;
    private ImageCropSize mCropSize;
    private RequestQueue mRequestQueue;
    private ProgressBar mProgressBar;

    /**
     * Values of Message.what handled by MyHandler: the first makes the spinner visible, the second
     * hides it and also drops any show message still queued.
     */
    public static final int SHOW_PROGRESS = 2000;
    public static final int REMOVE_PROGRESS = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_picture);
        mDetail = getIntent().getParcelableExtra("data");
        mCropSize = getIntent().getParcelableExtra("image_size");
        // The handler must exist before resetImageView runs, because it is passed into every
        // CropImageHelper built there.
        mHandler = new MyHandler(this);
        initCropImageView();
        registerListener();
        // Added after setContentView, so addContentView stacks the spinner above the inflated
        // layout; it starts invisible.
        addProgressbar();
    }

    @Override
    protected void onDestroy() {
        // The queue is only created on the first select, so it may still be null here; stopping it
        // halts Volley's dispatchers when the screen closes.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    private void initCropImageView() {
        mImageView = (CropImageView) findViewById(R.id.im);
        String url = getIntent().getStringExtra(PictureActivity.IMAGE_URL);
        if (url != null) {
            MyLog.d(url);
            // The full screen size in pixels is passed to the loader as the target size for
            // decoding the picked image.
            Point point = new Point(UIUtils.getScreenWidth(this), UIUtils.getScreenHeight(this));
            PictureLoader.getInstance().loadImageNoLru(url, point, new PictureLoader.NativeImageCallBack() {
                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    // A null bitmap leaves the view empty and the helper unset, so select and
                    // rotate then do nothing.
                    if (bitmap != null) {
                        resetImageView(bitmap);
                    }
                }
            });
        } else {
            MyLog.d("url is null");
        }
    }

    /**
     * 根据图片id查询图片路径
     */
    public static String getImageUrl(Context context, int imageId) {
        // Queries MediaStore for the single image row with this _id and returns its _data file
        // path, or null when no row matches.
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id=?", new String[]{"" + imageId},
                "bucket_display_name");
        String path;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex("_data"));
        } else {
            path = null;
        }
        cursor.close();
        return path;
    }

    /**
     * 设置裁剪框
     */
    private void resetImageView(Bitmap bitmap) {
        // A new CropImageHelper is built for each loaded bitmap, replacing any earlier one; it
        // gets the view, the handler and the crop size from the intent.
        mImageView.clear();
        mImageView.setImageBitmap(bitmap);
        mImageView.setImageBitmapResetBase(bitmap, true);
        mCropImageHelper = new CropImageHelper(this, mImageView, mHandler, mCropSize);
        mCropImageHelper.crop(bitmap);
    }
    /**
     * 旋转
     */
    private void roateImage(float degree) {
        // Ignored until an image has loaded and the helper exists.
        if (mCropImageHelper != null) {
            mCropImageHelper.startRotate(degree);
        }
    }

    private void addProgressbar() {
        mProgressBar = new ProgressBar(this);
        // WRAP_CONTENT with CENTER gravity puts the spinner at its natural size in the middle of
        // the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        this.addContentView(mProgressBar, params);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most JPEG detail; Base64.DEFAULT wraps the output into lines of 76
        // characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    private void registerListener() {
        findViewById(R.id.tv_select).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_select:
                // Tapping select before the image has loaded does nothing.
                if (mCropImageHelper == null) {
                    break;
                }
                // The same cropped bitmap is written to the avatar file as PNG and then encoded
                // again as JPEG for the request; a missing "type" extra counts as 0.
                Bitmap dest = mCropImageHelper.cropAndSave();
                saveBitmap(dest);
                if (getIntent().getIntExtra("type", 0) == 0) {
                    upload(bitmap2Base64(dest));
                } else {
                    updateAvatar(bitmap2Base64(dest));
                }
                break;
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        // Replaces any existing avatar file: delete, recreate, then write. A failed createNewFile
        // is only logged; if the stream cannot be opened, the method returns without writing.
        File dest = new File(AppConfig.getAvatarPath().getPath());
        if (dest.exists()) {
            dest.delete();
        }
        try {
            dest.createNewFile();
        } catch (IOException e) {
            MyLog.d("在保存图片时出错：" + e.toString());
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out == null) {
            return;
        }
        // PNG is lossless, so the quality value 100 has no effect on the stored file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateAvatar(String base64) {
        // Created lazily on first use and stopped in onDestroy.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        showProgressDialog();
            // Both outcomes dismiss the dialog, show the returned text and close the screen; only
            // success also sends the local.CHANGE_AVATAR_SUCCESS intent through
            // LocalBroadcastManager, which reaches receivers in this process only.
            PostRequest request = new UpdateAvatarRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<String>() {
                @Override
                public void onFailed(String errMsg) {
                    dismissProgressDialog();
                    showMessage(errMsg, true);
                    finish();
                }

                @Override
                public void onSucceed(String jsonObj) {
                    dismissProgressDialog();
                    showMessage(jsonObj, true);
                    finish();
                    Intent intent = new Intent("local.CHANGE_AVATAR_SUCCESS");
                    LocalBroadcastManager.getInstance(CropPictureActivity.this).sendBroadcast(intent);
                }
            }, base64);
            // Volley runs the request only once it has been added to the queue.
            mRequestQueue.add(request);
    }


    /**
     * 上传图片
     */
    private void upload(String base64) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        showProgressDialog();
        // Sends the Base64 JPEG together with the entity from the "data" extra; either result
        // closes the screen, showing the error text on failure or a fixed message on success.
        new UploadPhotoRequest(TAG, mDetail, base64).send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                showMessage(error, true);
                finish();
            }

            @Override
            public void onSuccess(String message) {
                dismissProgressDialog();
                showMessage("修改封面成功!", true);
                finish();
            }
        });

    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished screen alive; messages
     * that arrive after it has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<CropPictureActivity> activity;

        public MyHandler(CropPictureActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activity.get() == null) {
                return;
            }
            switch (message.what) {
                case SHOW_PROGRESS:
                    activity.get().showProgressbar();
                    break;
                case REMOVE_PROGRESS:
                    activity.get().hideProgressbar();
                    break;
            }
        }
    }

    private void showProgressbar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressbar() {
        // Removing any pending SHOW_PROGRESS keeps a show message still in the queue from making
        // the spinner reappear right after it was hidden.
        mHandler.removeMessages(SHOW_PROGRESS);
        mProgressBar.setVisibility(View.INVISIBLE);
    }
}
