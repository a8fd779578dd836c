/*
 * Scans QR codes with the camera in portrait and routes the decoded text. onCreate opens the
 * camera through CameraManager and attaches a CameraPreview that feeds previewCallback and
 * autoFocusCallback; autofocus re-arms itself every second through autoFocusHandler while
 * previewing is true. Each preview frame is rotated 90 degrees, cropped to the on-screen scan
 * frame mapped into camera pixels, and passed to ZBarDecoder; the first non-empty result stops the
 * preview and goes to decodeResult. Text holding "extData=" is decoded from Base64 into JSON that
 * picks a page, other text is opened as a URI, and a failure shows a notice and restarts scanning
 * one second later.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.alipay.Base64;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.scan.CameraManager;
import com.brivilio.novelfull.widget.scan.CameraPreview;
import com.dtr.zbar.build.ZBarDecoder;

import java.io.IOException;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 扫描二维码
 */
public class CaptureActivity extends BaseActivity {

    private CameraPreview mPreview;
    private Handler autoFocusHandler;
    private Camera mCamera;
    private CameraManager mCameraManager;
    private FrameLayout mScanPreview;
    private RelativeLayout mScanContainer;
    private RelativeLayout mScanCropView;
    /**
     * Rebuilt from the current layout by initCrop on every frame; it stays null until the first
     * frame arrives.
     */
    private Rect mCropRect = null;
    /**
     * Set once a code is decoded; decodeResult schedules a rescan only when it is true, and the
     * rescan clears it again.
     */
    private boolean barcodeScanned = false;
    /**
     * Gates doAutoFocus: releaseCamera and a successful decode set it false so queued focus runs
     * do nothing, and the rescan sets it back to true.
     */
    private boolean previewing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById();
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the camera when the screen is destroyed.
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The flag is cleared and the frame callback removed before release, so neither a
            // pending focus run nor a late frame touches a released camera.
            previewing = false;
            mCamera.setPreviewCallback(null);
            mCamera.release();
            // Nulling the field lets the delayed rescan in decodeResult see that the camera is
            // gone and return.
            mCamera = null;
        }
    }

    private void findViewById() {
        mScanPreview = (FrameLayout) findViewById(R.id.capture_preview);
        mScanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        mScanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
    }

    private void initViews() {
        autoFocusHandler = new Handler();
        mCameraManager = new CameraManager(this);
        try {
            // An IOException here is only logged, and setup still goes on to getCamera and builds
            // the preview.
            mCameraManager.openDriver();
        } catch (IOException ioe) {
            MyLog.e("IOException:" + ioe.getMessage());
        } catch (RuntimeException e) {
            MyLog.e("open camera error:" + e.getMessage());
            showToast(R.string.error_open_camera_error, false);
            finish();// 打开摄像头失败时结束
        }

        mCamera = mCameraManager.getCamera();
        mPreview = new CameraPreview(this, mCamera, previewCallback, autoFocusCallback);
        mScanPreview.addView(mPreview);

        final ImageView scanLine = (ImageView) this.findViewById(R.id.capture_scan_line);
        // Moves the scan line from the top of its parent to 90% of the parent's height in 1.5
        // seconds, then back again, repeating without end at a constant speed.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);
    }

    /**
     * Posted one second after each focus completes; it only focuses again while previewing is
     * true.
     */
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (previewing)
                mCamera.autoFocus(autoFocusCallback);
        }
    };

    //预览的回调
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        // Runs on every preview frame until a result is found, so rotation, cropping and decoding
        // all happen once per frame.
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();

            // 将预览帧旋转 90 度
            byte[] rotatedData = new byte[data.length];
            // Moves the width*height luminance bytes so that pixel (x, y) lands at row x, column
            // height-1-y, which is a clockwise quarter turn. For example, with width 4 and height
            // 3, source index 0 goes to 0*3+3-0-1 = 2. Bytes past width*height stay zero.
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
                }
            }

            // After the quarter turn the frame is height wide and width tall, so the dimensions
            // handed to the decoder are swapped to match.
            int tmp = size.width; // Here we are swapping
            size.width = size.height;
            size.height = tmp;
            // Recomputed per frame so the rectangle follows the scan frame's current position and
            // size on screen.
            initCrop();
            //人为控制裁剪的尺寸
            String result = new ZBarDecoder().decodeCrop(rotatedData, size.width, size.height, mCropRect.left, mCropRect.top, mCropRect.width(), mCropRect.height());
            // On the first result, frames and preview are stopped before decodeResult so the same
            // code is not decoded again while navigation happens.
            if (!TextUtils.isEmpty(result)) {
                previewing = false;
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                barcodeScanned = true;
                decodeResult(result);
            }
        }
    };

    /**
     * Maps the scan frame from container pixels to pixels of the rotated frame. The resolution's y
     * becomes the width and x the height because frames are turned to portrait. Example:
     * resolution 1920x1080 gives cameraWidth 1080; in a 720-wide container, a frame at left 120
     * maps to x = 120*1080/720 = 180.
     */
    private void initCrop() {
        int cameraWidth = mCameraManager.getCameraResolution().y;
        int cameraHeight = mCameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        mScanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // getLocationInWindow measures from the top of the window, so the status bar height is
        // subtracted to measure the top from below the bar.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = mScanCropView.getWidth();
        int cropHeight = mScanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = mScanContainer.getWidth();
        int containerHeight = mScanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;

        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;

        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the status_bar_height dimension id from the internal R class by reflection; any
        // failure returns 0, which leaves the crop top unadjusted.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Schedules the next focus one second later whether or not this focus succeeded,
            // giving a continuous focus loop.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    /**
     * Any exception in parsing, decoding or opening a page falls into the catch below, which
     * reports the code as unrecognised.
     */
    private void decodeResult(String result) {
        try {
            String extDataString = "extData=";
            int indexExtData = result.indexOf(extDataString);
            if (indexExtData != -1) {
                Log.i("info", "二维码扫描的结果：" + result);

                String hashMark = "#";
                int indexHash = result.indexOf(hashMark);
                String content = "";
                if (indexHash != -1) {
                    // Takes the text after "extData=" up to the first "#", or to the end if there
                    // is none. For example, "...extData=abc#top" yields "abc".
                    content = result.substring(indexExtData + extDataString.length(), indexHash);
                } else {
                    content = result.substring(indexExtData + extDataString.length());
                }

                // The payload is Base64 text holding UTF-8 JSON; bad Base64 or bad JSON both end
                // in the catch.
                String json = new String(Base64.decode(content), "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                int type = HttpUtil.getInt(jsonObject, "type");
                if (type == 1) {
                    int agroupId = HttpUtil.getInt(jsonObject, "agroup_id");
                    String uid = HttpUtil.getString(jsonObject, "id");

                    // Only these five agroup_id values open a page; any other value, or a type
                    // outside 1 to 4, opens nothing and leaves the screen with its preview
                    // stopped.
                    if (agroupId == 193) {
                        PageSwitch.go2HomePageActivity(this, uid);
                        finish();
                    } else if (agroupId == 185) {
                        PageSwitch.go2HomePageDepartActivity(this, uid);
                        finish();
                    } else if (agroupId == 183) {
                        PageSwitch.go2HomePageHospitalActivity(this, uid);
                        finish();
                    } else if (agroupId == 187) {
                        PageSwitch.go2HomePageLaboratoryActivity(this, uid);
                        finish();
                    } else if (agroupId == 5) {
                        PageSwitch.go2HomePageEnterPriceActivity(this, uid);
                        finish();
                    }
                } else if (type == 2) {
                    final String uid = HttpUtil.getString(jsonObject, "id");
                    PageSwitch.go2VideoDetailActivity(this, uid);
                    finish();
                } else if (type == 3) {
                    final String uid = HttpUtil.getString(jsonObject, "id");
                    PageSwitch.go2CourseDetailActivity(this, uid);
                    finish();
                } else if (type == 4) {
                    final String uid = HttpUtil.getString(jsonObject, "id");
                    PageSwitch.go2SopDetailActivity(this, uid);
                    finish();
                }
            } else {
                // Text without the marker is handed to the system as a URI; if no app can handle
                // it, startActivity throws and the catch shows the notice.
                Uri uri = Uri.parse(result);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            showMessage(getString(R.string.notice_not_swwy_qr_code), false);
            // The rescan is scheduled only after a scan has stopped the preview; it restores the
            // frame callback, preview and focus loop in the same order they were stopped.
            if (barcodeScanned) {
                autoFocusHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The screen may have released the camera during the one-second delay.
                        if (mCamera == null)
                            return;
                        barcodeScanned = false;
                        mCamera.setPreviewCallback(previewCallback);
                        mCamera.startPreview();
                        previewing = true;
                        mCamera.autoFocus(autoFocusCallback);
                    }

                }, 1000);
            }
        }

    }

}
