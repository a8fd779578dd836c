/*
 * A full-screen dialog loads a QR image from a fixed address through Universal Image Loader and
 * offers save and cancel. Saving reads the image back from the loader's disk cache, copies it into
 * a fixed folder on external storage, and adds it to the media store. It then triggers a media
 * scan and shows the saved path. Saving depends on the download having reached the disk cache, so
 * a tap before the load finishes only shows the failure message.
 */
package com.brivilio.novelfull.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.MyLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ShowQRCodeDialog extends Dialog implements View.OnClickListener {
    private final String QR_CODE_URL = "http://www.vendor.example/app/templates/images/qrcode.jpg";
    
    public ShowQRCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShowQRCodeDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    protected ShowQRCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private ImageLoader mImageLoader;

    private void initViews() {
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        ImageView codeIv = (ImageView) findViewById(R.id.qr_code_image);

        mImageLoader = ImageLoaderUtils.createImageLoader(getContext());
        // The same URL constant is used later as the disk-cache key, so both places must keep
        // using QR_CODE_URL.
        mImageLoader.displayImage(QR_CODE_URL, codeIv, ImageLoaderUtils.getDisplayImageOptions());
    }

    private void saveQRCode() {
        // Returns the cached file for this URL, or null or a missing file if the image has not
        // been downloaded and cached yet.
        File source = mImageLoader.getDiskCache().get(QR_CODE_URL);
        if (source == null || !source.exists()) {
            Toast.makeText(getContext(), getContext().getString(R.string.notice_save_qr_code_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        if (FileUtil.checkSDCard()) {
            // The folder sits directly under the external storage root and is created with its
            // parents on first save.
            File savePath = new File(FileUtil.getExternalStoragePath() + "/示例应用/");
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
            String saveFilePath = savePath.getAbsolutePath() + "/微信二维码.jpg";
            File file = new File(saveFilePath);
            try {
                // Any earlier copy is deleted and recreated, so every save overwrites the same
                // fixed file name.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileUtil.copyFile(source, file);
            } catch (IOException e) {
                // A failed copy logs, tells the user and stops before anything is added to the
                // media store.
                MyLog.e("copy file error:" + e.getMessage());
                Toast.makeText(getContext(), getContext().getString(R.string.notice_save_qr_code_fail), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Adds a gallery entry for the file. If the file is not found, the trace is only
                // printed, and the scan and success message below still run.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), "微信二维码.jpg", null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the new file so it appears in gallery apps.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(getContext(), getContext().getString(R.string.notice_qr_code_path, saveFilePath), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.notice_sd_card_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_btn:
            dismiss();
            break;
        case R.id.save_btn:
            // Dismissing first does not stop the save, because the dialog's context remains usable
            // for the toasts that follow.
            dismiss();
            saveQRCode();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_show_qr_code);

        initViews();
    }
}
