/*
 * Lets the user pick a JPEG or PNG on the device, browsing by folder, or take a new photo, and
 * then hands the chosen file path to CropPictureActivity along with the entity and crop-size
 * extras this screen received. onCreate wires up the views and starts a background thread. That
 * thread queries MediaStore, groups paths by parent folder into mImageDir and mPictureEntities,
 * and posts SCAN_OVER. MyHandler then runs showPicture on the main thread, which adds the combined
 * all-images entry and creates the grid adapter; until then mAdapter is null and neither list has
 * an adapter. The folder list slides over the grid, and both back and the left navigation button
 * close it first before leaving the screen.
 */
package com.brivilio.novelfull.picture;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.cropimage.ImageCropSize;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PictureActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
    /**
     * Message.what posted once the scan has grouped every row.
     */
    private static final int SCAN_OVER = 0;
    private Handler mHandler;
    /**
     * Every scanned path in query order; showPicture reverses it and inserts the camera marker at
     * index 0.
     */
    private ArrayList<String> mImagesPath = new ArrayList<>();
    /**
     * Maps a folder's absolute path to its image paths; after the scan it also maps ALL_IMAGES_KEY
     * to mImagesPath.
     */
    private HashMap<String, ArrayList<String>> mImageDir = new HashMap<>();
    private ArrayList<PictureEntity> mPictureEntities = new ArrayList<>();
    private ListView mImageDirListView;
    private PictureDirAdapter mDirAdapter;
    private PictureAdapter mAdapter;
    private TranslateAnimation mAnimationShow;
    private TranslateAnimation mAnimationHide;
    private GridView mGridView;
    /**
     * Thumbnail path to image id, filled only by quaryThumbnails.
     */
    private HashMap<String, Integer> mThum = new HashMap<>();
    private VideoInfoEntity mDetail;
    private ImageCropSize mCropSize;
    /**
     * Serves as the display name, the map key and the dirPath of the combined entry;
     * PictureAdapter compares its current path with it to decide whether index 0 is the camera
     * tile.
     */
    public static final String ALL_IMAGES_KEY = "所有图片";
    /**
     * Stands in the path list at index 0 in place of a file path, to mark the camera tile.
     */
    public static final String CAMERA = "_camera_";
    /**
     * Set by getCameraUri just before the camera starts, and kept in saved state because this
     * activity may be recreated while the camera app is in front.
     */
    private String mCameraPath = "";
    public static final String IMAGE_URL = "image_url";
    private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        mDetail = getIntent().getParcelableExtra("data");
        mCropSize = getIntent().getParcelableExtra("image_size");
        mHandler = new MyHandler(this);
        if (savedInstanceState != null) {
            mCameraPath = savedInstanceState.getString("camera_path", "");
        }
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        initGridView();
        initLv();
        getImages();
    }

    private void getImages() {
        // 判断SDCard是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // 在子线程中扫描图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No sort direction is given, so rows come oldest-modified first; showPicture
                // later reverses the combined list to put the newest first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // 获取图片的路径
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        setData(path);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // Runs after all rows are grouped: each folder gets its count, and its first path
                // becomes the icon, which is the same path setData chose when it created the
                // entry.
                for (int i = 0; i < mPictureEntities.size(); i++) {
                    PictureEntity entity = mPictureEntities.get(i);
                    ArrayList<String> strings = mImageDir.get(entity.dirPath);
                    if (strings != null) {
                        entity.pictureNum = strings.size();
                        if (entity.pictureNum > 0) {
                            entity.iconUrl = strings.get(0);
                        }
                    }
                    MyLog.d(entity.toString());
                }
                // The collections are filled on this thread; the main thread reads them only after
                // handling this message.
                mHandler.sendEmptyMessage(SCAN_OVER);
            }
        }).start();
    }
    /**
     * 设置数据
     * @param path 图片的路径
     */
    private void setData(String path) {
        // Example: /a/DCIM/x.jpg then /a/DCIM/y.jpg gives one entry for /a/DCIM named DCIM with
        // icon x.jpg and the list [x.jpg, y.jpg]; the first path seen in a new folder creates a
        // new entry.
        MyLog.d(path);
        mImagesPath.add(path);
        File imageFile = new File(path);
        File imageFileParent = imageFile.getParentFile();

        String dirPath = imageFileParent.getAbsolutePath();
        if (!mImageDir.containsKey(dirPath)) { // mImageDir中不包含dirPath
            ArrayList<String> pictures = new ArrayList<>();
            pictures.add(path);
            mImageDir.put(dirPath, pictures);
            // 构造PictureEntity类，并设置数据
            PictureEntity pictureEntity = new PictureEntity();
            pictureEntity.dirPath = dirPath;
            pictureEntity.iconUrl = path;
            pictureEntity.dirName = imageFileParent.getName();
            MyLog.d(pictureEntity.toString());
            mPictureEntities.add(pictureEntity);
        } else {                        // 已包含dirPath
            ArrayList<String> pictures = mImageDir.get(dirPath);
            pictures.add(path);
        }
    }
    /**
     * 处理listView的点击事件
     */
    private void initLv() {
        mImageDirListView = (ListView) findViewById(R.id.lv_picture);
        mDirAdapter = new PictureDirAdapter(this, mPictureEntities);
        int bottomHeight = getResources().getDimensionPixelSize(R.dimen.picture_bottom_height);
        // The show animation slides the list up from this many pixels below its place, and the
        // hide animation slides it down by the same distance, each taking 1000 ms.
        int screenHeight = UIUtils.getScreenHeight(this) - bottomHeight;

        mAnimationShow = new TranslateAnimation(0, 0, screenHeight, 0);
        mAnimationShow.setDuration(1000);
        mAnimationHide = new TranslateAnimation(0, 0, 0, screenHeight);
        mAnimationHide.setDuration(1000);

        final TextView tvShowPictures = (TextView) findViewById(R.id.tv_show_pictures);
        tvShowPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is false whenever the list or any ancestor is not visible, so this
                // toggles between the two animations.
                if (mImageDirListView.isShown()) {
                    mImageDirListView.setVisibility(View.GONE);
                    mImageDirListView.startAnimation(mAnimationHide);
                } else {
                    mImageDirListView.setVisibility(View.VISIBLE);
                    mImageDirListView.startAnimation(mAnimationShow);
                }
            }
        });
        mImageDirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the folder already selected does nothing; otherwise the grid switches to
                // that folder's list, which for the all-images entry is mImagesPath with the
                // camera marker.
                if (mDirAdapter.getSelection() == position) return;
                mDirAdapter.setSelection(position);
                PictureEntity entity = (PictureEntity) adapterView.getItemAtPosition(position);
                mAdapter.setData(entity.dirPath, mImageDir.get(entity.dirPath));
                tvShowPictures.setText(entity.dirName);
                hideImageDirListView();
            }
        });
    }
    /**
     * PictureAdapter child的点击事件
     */
    private void initGridView() {
        mGridView = (GridView) findViewById(R.id.grid_view);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // isCamera is true only for index 0 while the all-images list is shown.
                if (mAdapter.isCamera(position)) {
                    // 启动摄像头拍照
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // getCameraUri also records mCameraPath, so the output path is known before
                    // the camera app returns.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri());
                    startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);

                } else {
                    String url = (String) adapterView.getItemAtPosition(position);
                    // Every other grid item is a file path and is opened directly in the cropper.
                    toCropPictureActivity(url);
                }
            }

        });
    }

    /**
     * Reverse so the newest images come first, then prepend the camera tile. pictureNum leaves
     * that tile out. The icon is taken from index 1 because index 0 is the tile.
     * The same list object is shared by mImageDir and the adapter.
     */
    private void showPicture() {
        Collections.reverse(mImagesPath);
        mImagesPath.add(0, PictureActivity.CAMERA);

        mImageDir.put(PictureActivity.ALL_IMAGES_KEY, mImagesPath);
        PictureEntity entity = new PictureEntity();
        entity.dirName = PictureActivity.ALL_IMAGES_KEY;
        entity.dirPath = PictureActivity.ALL_IMAGES_KEY;
        // With no images the list holds only the marker, so no icon is set and pictureNum is 0.
        if (mImagesPath.size() > 1) {
            entity.iconUrl = mImagesPath.get(1);
        }
        entity.pictureNum = mImagesPath.size() - 1;
        mPictureEntities.add(0, entity);
        // Selection 0 marks the combined entry, which matches the list the grid adapter starts
        // with.
        mDirAdapter.setSelection(0);
        mImageDirListView.setAdapter(mDirAdapter);
        mAdapter = new PictureAdapter(this, 0, mImagesPath);
        mGridView.setAdapter(mAdapter);
    }
    /**
     * Holds the activity weakly so a scan finishing after the screen is gone does not keep it
     * alive; the message is then dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PictureActivity> activity;

        public MyHandler(PictureActivity activity) {
            this.activity = new WeakReference<PictureActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activity.get() == null) {
                return;
            }
            switch (message.what) {
                case SCAN_OVER:
                    activity.get().showPicture();
                    break;
            }
        }
    }
    /**
     * Reads every thumbnail row ordered by image id on the calling thread, appends each path to
     * mImagesPath, maps it to its image id in mThum, then posts SCAN_OVER.
     */
    private void quaryThumbnails() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null,
                null, null, "image_id ASC");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // 获取缩略图的路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                // 获取缩略图的图片id
                int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                mImagesPath.add(path);
                mThum.put(path, imageId);
            } while (cursor.moveToNext());
        }
        cursor.close();
        mHandler.sendEmptyMessage(SCAN_OVER);
    }
    /**
     * 隐藏右下布局
     */
    private void hideImageDirListView() {
        mImageDirListView.setVisibility(View.GONE);
        mImageDirListView.startAnimation(mAnimationHide);
    }

    @Override
    public void onBackPressed() {
        // 判断右下部分是否显示
        if (lvIsShown()) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * 右下布局是否已经显示，显示时将其隐藏
     */
    private boolean lvIsShown() {
        // Hides the folder list and returns true when it is showing, so back and the left button
        // close the list before they close the screen.
        if (mImageDirListView != null && mImageDirListView.isShown()) {
            hideImageDirListView();
            return true;
        } else
            return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera capture opens the cropper. Because the photo was written to
        // EXTRA_OUTPUT, the path comes from mCameraPath rather than from the returned intent.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_GETIMAGE_BYCAMERA:
                        // 启动裁剪的Activity
                        toCropPictureActivity(mCameraPath);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * finish() removes the picker from the back stack, so leaving the cropper goes back to the
     * screen that opened the picker.
     */
    private void toCropPictureActivity(String url) {
        Intent intent = new Intent(this, CropPictureActivity.class);
        intent.putExtra(PictureActivity.IMAGE_URL, url);
        intent.putExtra("data", mDetail);
        intent.putExtra("image_size", mCropSize);
        startActivity(intent);
        finish();
    }

    private Uri getCameraUri() {
        // The file name is the current time to the second, 14 digits, plus .jpg; mkdirs creates
        // the folder tree when it is absent.
        String path = FileUtil.getExternalStoragePath() + "/mycs/Picture/";// 创建sdcard卡目录
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = format.format(date);
        fileName += ".jpg";// 图片名字
        mCameraPath = path + fileName;
        File file = new File(path, fileName);
        return Uri.fromFile(file);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate so onActivityResult can still find the photo after recreation.
        outState.putString("camera_path", mCameraPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        // 判断右下部分是否显示
        if (lvIsShown()) {
            return;
        } else {
            finish();
        }
    }
}
