/*
 * Shows a doctor's business card in landscape on two panels that the user can switch between,
 * filled once from a parcelable passed in the starting intent. initViews finds the views, wires
 * the listeners and calls bindData, which stores the entity that the share, contact and save
 * actions later read. Touches on the main panel go to a gesture detector. A confirmed single tap
 * toggles the header bar, and a long press opens a popup that either opens the system contact
 * insert screen or saves an image of the first panel to external storage. Two boolean fields
 * record which panel is shown and whether the header is shown.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.DoctorInfoEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.CircleImageView;
import com.brivilio.novelfull.widget.popupWindows.SaveCardPopup;
import com.brivilio.novelfull.widget.popupWindows.SharePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PersonCardActivity extends BaseActivity {
    private RelativeLayout header;
    private ImageView back;
    private ImageView switcher;

    private FrameLayout mainPanel;

    private RelativeLayout firstPager;
    private CircleImageView doctorIcon;
    private TextView doctorName;
    private TextView hospital;
    private TextView department;
    private TextView jobTask;
    private TextView jobTitle;
    private ImageView mQRCodeIV;

    private RelativeLayout secondPager;
    private TextView phoneNumber;
    private TextView position;
    private TextView email;

    private ImageLoader imageLoader;

    private ImageView auth_department;
    private ImageView auth_hospital;

    private DoctorInfoEntity mDoctorInfoEntity;

    private GestureDetector mGestureDetector;

    /**
     * Tracks whether the header is shown; it starts false, so the first confirmed tap calls
     * showView on the header and each later tap flips it.
     */
    private boolean isHeadShow = false;

    /**
     * True while the second panel is shown; the switch button flips it after swapping the two
     * panels' visibility.
     */
    private boolean isSecondPager = false;

    /**
     * Created on the first share click and reused afterwards, so it keeps the name, unit and QR
     * address read at that moment.
     */
    private SharePopup mSharePopup;

    /**
     * Assigned at the end of initViews; the long-press handler reads it only when a gesture
     * arrives, which is after initViews has returned.
     */
    private SaveCardPopup mSaveCardPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces landscape; the check skips the request when landscape is already the requested
        // orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_person_card);
        // initViews must follow setContentView, because every findViewById in it needs the
        // inflated layout.
        initViews();
    }

    private void initViews() {
        // The loader both displays the avatar and QR code and, through its disk cache, supplies
        // the avatar bytes for the contact photo.
        imageLoader = ImageLoaderUtils.createImageLoader(context);

        mainPanel = (FrameLayout) findViewById(R.id.main_panel);

        firstPager = (RelativeLayout) findViewById(R.id.pager_first);
        secondPager = (RelativeLayout) findViewById(R.id.pager_seccond);

        header = (RelativeLayout) findViewById(R.id.headerBar);
        back = (ImageView) findViewById(R.id.back);
        switcher = (ImageView) findViewById(R.id.change_pager);


        doctorIcon = (CircleImageView) findViewById(R.id.doctor_icon);
        doctorName = (TextView) findViewById(R.id.name);
        hospital = (TextView) findViewById(R.id.unit_item);
        department = (TextView) findViewById(R.id.courses);
        jobTask = (TextView) findViewById(R.id.work_function);
        jobTitle = (TextView) findViewById(R.id.job_name);
        mQRCodeIV = (ImageView) findViewById(R.id.qr_code_image);

        phoneNumber = (TextView) findViewById(R.id.menu_phone);
        position = (TextView) findViewById(R.id.menu_position);
        email = (TextView) findViewById(R.id.menu_email);

        auth_department = (ImageView) findViewById(R.id.auth_department);
        auth_hospital = (ImageView) findViewById(R.id.auth_hospital);

        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call straight away, without the dialer screen, and needs
                // the CALL_PHONE permission; the number is whatever text bindData put in the view.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber.getText()));
                startActivity(intent);
            }
        });

        // 默认第一页
        if (!isSecondPager) {
            // isSecondPager still holds its default false here, since initViews runs once from
            // onCreate, so the first panel is shown.
            UIUtils.showView(firstPager);
            UIUtils.hindView(secondPager);
        } else {
            UIUtils.showView(secondPager);
            UIUtils.hindView(firstPager);
        }
        // bindData stores mDoctorInfoEntity before any of the listeners below can fire, so the
        // share and contact actions read the loaded entity.
        bindData();
        // Receives every event of the main panel from the touch listener below; long press and
        // confirmed single tap are the only gestures handled.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                mSaveCardPopup.show(getContentView());
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!isHeadShow) {
                    UIUtils.showView(header);
                } else {
                    UIUtils.hindView(header);
                }
                isHeadShow = !isHeadShow;
                return super.onSingleTapConfirmed(e);
            }

        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSecondPager) {
                    UIUtils.showView(secondPager);
                    UIUtils.hindView(firstPager);
                } else {
                    UIUtils.showView(firstPager);
                    UIUtils.hindView(secondPager);
                }
                isSecondPager = !isSecondPager;
            }
        });


        // Hands each panel event to the detector, which needs the whole down-to-up sequence to
        // tell a tap from a long press.
        mainPanel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true consumes the down event, so the panel keeps receiving the rest of
                // the gesture for the detector.
                return true;
            }
        });

        mSaveCardPopup = new SaveCardPopup(this);

        mSaveCardPopup.setOnSaveToContactClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContactToPhone();
            }
        });
        mSaveCardPopup.setOnSaveToPhoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always captures firstPager, so the saved image shows the first panel whichever
                // panel is on screen.
                saveCardToPhone(getCurScreenPic(PersonCardActivity.this,firstPager));
            }
        });

        findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the card's name, unit and department with the address of its QR code.
                if (mSharePopup == null) {
                    mSharePopup = new SharePopup(context, doctorName.getText().toString(),
                            hospital.getText() + " " + department.getText(), mDoctorInfoEntity.getPreQrCode(),
                            new SharePopup.OnShareListener() {
                                @Override
                                public void onShare() {
                                }
                            });
                }
                mSharePopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
            }
        });

    }

    private void saveCardToPhone(byte[] bytes) {
        // Without external storage, only a notice is shown and nothing is written.
        if (!FileUtil.checkSDCard()) {
            Toast.makeText(this, getString(R.string.notice_sd_card_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cards are collected in one fixed folder under external storage, created along with any
        // missing parents on first save.
        File dataDir = new File(FileUtil.getExternalStoragePath() + "/" + "生物无忧" + "/");
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        // The name comes from the displayed doctor name, e.g. a name text of X gives X_名片.jpg
        // inside that folder.
        String fileName = doctorName.getText() + "_名片" + ".jpg";
        String filePath = dataDir.getAbsolutePath() + "/" + fileName;
        File file = new File(filePath);
        BufferedOutputStream bos = null;
        try {
            // An existing card with the same name is deleted first, so saving again replaces it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(bytes);
            try {   //把文件插入到系统图库
                // A FileNotFoundException from the gallery insert is caught on its own, so the
                // scan broadcast and the success message still follow.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            showMessage("保存名片成功！", false);
        } catch (IOException e) {
            MyLog.e("copy file error:" + e.getMessage());
            showMessage("保存名片失败！", false);
        } finally {
            // Closing in finally releases the stream on every path; bos is still null if the
            // failure came before the stream was opened.
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                MyLog.e("save file error:" + e.getMessage());
                showMessage("保存名片失败！", false);
            }
        }
    }

    /**
     * Opens the system contact insert screen with the card's data filled in; the contact is stored
     * only if the user confirms there.
     */
    private void saveContactToPhone() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        // NAME fills the name field directly, while the rows in contactData below carry the
        // structured fields.
        intent.putExtra(ContactsContract.Intents.Insert.NAME,
                mDoctorInfoEntity.getName());
        // Each ContentValues is one data row whose kind is set by its MIMETYPE, and the whole list
        // is passed under Insert.DATA.
        ArrayList<ContentValues> contactData = new ArrayList<ContentValues>();
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                mDoctorInfoEntity.getName());
        name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                mDoctorInfoEntity.getName());
        name.put(
                ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME,
                mDoctorInfoEntity.getName());
        contactData.add(name);

        ContentValues company = new ContentValues();
        company.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
        company.put(ContactsContract.CommonDataKinds.Organization.LABEL, mDoctorInfoEntity.getName());//名字
        company.put(ContactsContract.CommonDataKinds.Organization.TITLE, mDoctorInfoEntity.getJobTitle());//工作
        company.put(ContactsContract.CommonDataKinds.Organization.COMPANY,
                mDoctorInfoEntity.getCompany());//公司
        company.put(ContactsContract.CommonDataKinds.Organization.TYPE,
                ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
        contactData.add(company);

        ContentValues email = new ContentValues();
        email.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        email.put(ContactsContract.CommonDataKinds.Email.DATA, mDoctorInfoEntity.getEmail());//邮箱
        email
                .put(ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        contactData.add(email);

        ContentValues mobileNumber = new ContentValues();
        mobileNumber
                .put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        mobileNumber.put(ContactsContract.CommonDataKinds.Phone.NUMBER,
                mDoctorInfoEntity.getMobile());//电话
        mobileNumber
                .put(ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
        contactData.add(mobileNumber);

        ContentValues address = new ContentValues();
        address.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
        address.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, mDoctorInfoEntity.getAddress());
        address.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
        contactData.add(address);

        ContentValues icon = new ContentValues();
        icon.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        // The photo bytes are read from the file that the image loader's disk cache holds for the
        // avatar URL, so they depend on that image having been cached.
        byte[] in = FileUtil.file2Byte(imageLoader.getDiskCache().get(mDoctorInfoEntity.getAvatarUrl()));
        // DATA15 is the column the Photo kind uses for its image bytes.
        icon.put(ContactsContract.Data.DATA15, in);
        contactData.add(icon);
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA,
                contactData);
        context.startActivity(intent);
    }


    private void bindData() {
        // The entity arrives as a parcelable extra under "doctor_info"; when it is absent the
        // field stays null and every view keeps its layout content.
        mDoctorInfoEntity = getIntent().getParcelableExtra("doctor_info");
        if (mDoctorInfoEntity != null) {
            doctorName.setText(mDoctorInfoEntity.getName());
            hospital.setText(mDoctorInfoEntity.getCompany());
            department.setText(mDoctorInfoEntity.getDepartment());
            // The position and title values are shown after fixed label prefixes.
            jobTask.setText("行政职位：" + mDoctorInfoEntity.getJobPosition());
            jobTitle.setText("职称：" + mDoctorInfoEntity.getJobTitle());

            phoneNumber.setText(mDoctorInfoEntity.getMobile());
            position.setText(mDoctorInfoEntity.getAddress());
            email.setText(mDoctorInfoEntity.getEmail());

            // A nonzero flag shows the badge and zero hides it, e.g. getIsAuthDepartment()
            // returning 1 makes auth_department visible.
            if (0 != mDoctorInfoEntity.getIsAuthDepartment()) {
                UIUtils.showView(auth_department);
            } else {
                UIUtils.hindView(auth_department);
            }

            if (0 != mDoctorInfoEntity.getIsAuthCompany()) {
                UIUtils.showView(auth_hospital);
            } else {
                UIUtils.hindView(auth_hospital);
            }
            // Both images are loaded by URL with the same display options, and one of them is the
            // QR address that sharing also uses.
            imageLoader.displayImage(mDoctorInfoEntity.getAvatarUrl(), doctorIcon, ImageLoaderUtils.getDisplayImageOptions());
            imageLoader.displayImage(mDoctorInfoEntity.getPreQrCode(), mQRCodeIV, ImageLoaderUtils.getDisplayImageOptions());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Returns the view as it is currently drawn, taken from its drawing cache and PNG-encoded into
     * an in-memory byte array that saveCardToPhone writes out.
     */
    public byte[] getCurScreenPic(Activity a, View v) {
        Display display = a.getWindowManager().getDefaultDisplay();
        // Enabling the cache lets getDrawingCache build a bitmap of the view's current appearance.
        v.setDrawingCacheEnabled(true);
        Bitmap saveBitmap = v.getDrawingCache();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        saveBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
        byte[] bytes = os.toByteArray();
        try {
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

}
