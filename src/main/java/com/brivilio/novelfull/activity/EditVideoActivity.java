/*
 * Edits a video's title, cover image and permissions, then sends the changes to the server.
 * onCreate reads an edit type, a VideoInfoEntity and an id from the intent and fills the form. It
 * sets up internal-permission radio buttons for enterprise accounts only, and external-permission
 * check boxes for homemade videos only. The check boxes behave as one choice: onCheckedChanged
 * records the chosen state 0–3 and unchecks the previous box. The confirm button validates the
 * fields the chosen state needs, copies them into the entity and calls edit, which posts an
 * EditVideoRequest and returns the updated entity as the activity result on success.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.EditVideoRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.picture.PictureActivity;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.StringUtil;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.cropimage.ImageCropSize;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class EditVideoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Also serves as the request tag, so onStop can cancel every request this screen sent.
     */
    private static final String TAG = EditVideoActivity.class.getSimpleName();

    private RequestQueue mRequestQueue;

    private ImageLoader mImageLoader;

    private ImageView mVideoIm;

    private EditText mTitleEdt;

    private LinearLayout mPriceLayout, mCheckCodeLayout;

    private EditText mPersonalPriceEdt, mGroupPriceEdt, mCheckCodeEdt;

    private RadioGroup mInternalRg;

    private CheckBox mPublicCb, mNotPublicCb, mPayPublicCb, mVerifyPubliceCb;

    private VideoInfoEntity mVideoInfoEntity;

    /**
     * From the "edit_type" extra. In edit, 0, 1 and 2 each pick a different endpoint; any other
     * value leaves the URL as the request sets it.
     */
    private int mEditType = 0;

    private String mId = "";

    /**
     * "1" means open and "0" means not open. Non-enterprise accounts never change it, so "0" is
     * sent.
     */
    private String mInternalPermissionState = "0";

    /**
     * 0 means not public, 1 public, 2 public with a check code, and 3 paid. For videos that are
     * not homemade no box exists, so 0 is sent.
     */
    private int mExternalPermissionState = 0;

    /**
     * The resource id of the currently checked external box, or 0 before any box is checked.
     */
    private int mCheckedId = 0;

    /**
     * Maps each created check box's resource id to the box, so the previously checked one can be
     * found and unchecked.
     */
    private HashMap<Integer, CheckBox> mPublicMap = new HashMap<Integer, CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        this.mImageLoader = ImageLoaderUtils.createImageLoader(this);
        this.mRequestQueue = Volley.newRequestQueue(this);
        mEditType = getIntent().getIntExtra("edit_type", 0);
        // The entity must be present; toString is called on it straight away.
        mVideoInfoEntity = getIntent().getParcelableExtra("data");
        MyLog.i(mVideoInfoEntity.toString());
        mId = getIntent().getStringExtra("id");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        mVideoIm = (ImageView) findViewById(R.id.video_im);
        mVideoIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editImage();
            }
        });

        this.mImageLoader.displayImage(mVideoInfoEntity.getPicUrl(), mVideoIm, ImageLoaderUtils.getDisplayImageOptions());
        mTitleEdt = (EditText) findViewById(R.id.title_edt);
        mTitleEdt.setText(mVideoInfoEntity.getName());
        initInternalPermission();
        initExternalPermission();
        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    private void initInternalPermission() {
        if (App.getInstance().getAccount().isEnterprise()) {
            this.mInternalRg = (RadioGroup) findViewById(R.id.internal_rg);
            this.mInternalRg.setOnCheckedChangeListener(new InternalCheckListener());
            // check() fires the listener set just above, so mInternalPermissionState matches the
            // saved permission before the user touches anything.
            if (mVideoInfoEntity.getInPermission().equals("1")) {
                this.mInternalRg.check(R.id.internal_open_rb);
            } else {
                this.mInternalRg.check(R.id.internal_not_open_rb);
            }
        } else {
            findViewById(R.id.internal_permission_linear).setVisibility(View.GONE);
        }
    }

    private void initExternalPermission() {
        mPriceLayout = (LinearLayout) findViewById(R.id.price_layout);
        mPersonalPriceEdt = (EditText) findViewById(R.id.personal_price_edt);
        mGroupPriceEdt = (EditText) findViewById(R.id.group_price_edt);
        mCheckCodeLayout = (LinearLayout) findViewById(R.id.check_code_layout);
        mCheckCodeEdt = (EditText) findViewById(R.id.check_code_edt);
        if (mVideoInfoEntity.isHomemade()) {
            // The listener is attached before setChecked, so checking the public box already runs
            // onCheckedChanged and sets state 1. A saved state then checks another box, which
            // unchecks this one through the map. For example, "3" checks the paid box, sets state
            // 3, shows the price fields and clears the public box.
            mPublicCb = createCB(R.id.public_cb, true);
            mNotPublicCb = createCB(R.id.un_public_cb, false);
            mPayPublicCb = createCB(R.id.pay_public_cb, false);
            mVerifyPubliceCb = createCB(R.id.verify_public_cb, false);

            String exPermission = mVideoInfoEntity.getExPermission();
            if (!TextUtils.isEmpty(exPermission)) {
                // A value that is not numeric makes parseInt throw. A number outside 0–3 leaves
                // the public box selected.
                int state = Integer.parseInt(exPermission);
                switch (state) {
                    case 0:
                        mNotPublicCb.setChecked(true);
                        break;
                    case 1:
                        mPublicCb.setChecked(true);
                        break;
                    case 2:
                        mVerifyPubliceCb.setChecked(true);
                        break;
                    case 3:
                        mPayPublicCb.setChecked(true);
                        break;
                }
            }
        } else if (mVideoInfoEntity.isBuy()) {
            mCheckCodeLayout.setVisibility(View.GONE);
            findViewById(R.id.ex_layout_1).setVisibility(View.GONE);
            findViewById(R.id.ex_layout_2).setVisibility(View.GONE);
            findViewById(R.id.divider_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ex_layout_1).setVisibility(View.GONE);
            findViewById(R.id.ex_layout_2).setVisibility(View.GONE);
            findViewById(R.id.divider_line).setVisibility(View.GONE);
        }
    }

    private CheckBox createCB(int resId, boolean isChecked) {
        CheckBox checkBox = (CheckBox) findViewById(resId);
        checkBox.setOnCheckedChangeListener(this);
        mPublicMap.put(resId, checkBox);
        if (isChecked) {
            checkBox.setChecked(true);
            mCheckedId = resId;
        }
        return checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        int id = cb.getId();
        // Reduces to "became checked and is not already the recorded box". Uncheck events,
        // including the one caused by setChecked(false) below, fall through, so the listener does
        // not recurse.
        if (isChecked && (!isChecked || id != mCheckedId)) {
            int preCheckedId = mCheckedId;
            mCheckedId = id;
            switch (cb.getId()) {
                case R.id.public_cb:
                    controlExternalChildLayout(false, false);
                    mExternalPermissionState = 1;
                    break;
                case R.id.un_public_cb:
                    controlExternalChildLayout(false, false);
                    mExternalPermissionState = 0;
                    break;
                case R.id.verify_public_cb:
                    controlExternalChildLayout(false, true);
                    mExternalPermissionState = 2;
                    break;
                case R.id.pay_public_cb:
                    controlExternalChildLayout(true, false);
                    mExternalPermissionState = 3;
                    break;
            }
            // The map holds only the boxes created so far, and preCheckedId is 0 before any
            // check, so this lookup can return null.
            if (mPublicMap.get(preCheckedId) != null) {
                mPublicMap.get(preCheckedId).setChecked(false);
            }
        }
    }

    /**
     * Only the paid state shows the price fields and only the check-code state shows the code
     * field; every other state hides both.
     */
    private void controlExternalChildLayout(boolean isPayPublic, boolean isVerifyPublic) {
        mPriceLayout.setVisibility(isPayPublic ? View.VISIBLE : View.GONE);
        mCheckCodeLayout.setVisibility(isVerifyPublic ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private void editImage() {
        Intent intent = new Intent(this, PictureActivity.class);
        intent.putExtra("data", mVideoInfoEntity);
        // The picture screen gets the entity and a 299x166 crop size. It is opened with
        // startActivity, so no result comes back to this form.
        intent.putExtra("image_size", new ImageCropSize(299, 166));
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending requests tagged TAG are cancelled whenever the screen stops. onDestroy then
        // stops the queue itself.
        mRequestQueue.cancelAll(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestQueue.stop();
    }

    private class InternalCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int resId) {
            switch (resId) {
                case R.id.internal_open_rb:
                    mInternalPermissionState = "1";
                    break;
                case R.id.internal_not_open_rb:
                    mInternalPermissionState = "0";
                    break;
            }
        }
    }

    /**
     * Checks run in order: empty title, then a trimmed length of 2 to 40, then the fields the
     * external state needs. For example, " a " trims to "a", which has length 1 and shows the
     * length notice. Every failing check returns before the entity is changed.
     */
    public void positive(View view) {
        String name = getViewText(mTitleEdt).trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请设置标题", true);
        } else if (name.length() < 2 || name.length() > 40) {
            showToast(R.string.notice_msg_title_length_is_between_2_and_40, false);
        } else {
            if (mExternalPermissionState == 2) {
                String checkCode = getViewText(mCheckCodeEdt);
                if (TextUtils.isEmpty(checkCode)) {
                    showToast(R.string.notice_code_is_null, false);
                    return;
                }
                // The code must be 4 to 25 characters and pass StringUtil.isNumberOrLetter. For
                // example, "abc" fails on length.
                if (checkCode.length() < 4
                        || checkCode.length() > 25
                        || !StringUtil.isNumberOrLetter(checkCode)) {
                    showToast(R.string.notice_code_length_is_between_4_and_25, false);
                    return;
                }
                mVideoInfoEntity.setCheckWord(checkCode);
            } else if (mExternalPermissionState == 3) {
                // The prices are only checked for being non-empty; they are stored as the raw
                // text.
                String PersonPrice = getViewText(mPersonalPriceEdt);
                if (TextUtils.isEmpty(PersonPrice)) {
                    showMessage("请设置个人价格", true);
                    return;
                }
                String GroupPrice = getViewText(mGroupPriceEdt);
                if (TextUtils.isEmpty(GroupPrice)) {
                    showMessage("请设置团队价格", true);
                    return;
                }
                mVideoInfoEntity.setPersonPrice(PersonPrice);
                mVideoInfoEntity.setGroupPrice(GroupPrice);
            }
            mVideoInfoEntity.setName(name);
            mVideoInfoEntity.setInPermission(mInternalPermissionState);
            mVideoInfoEntity.setExPermission(mExternalPermissionState + "");
            edit();
        }
    }

    private void edit() {
        showProgressDialog();
        // The request is tagged with TAG so the cancel in onStop covers it, and it carries the
        // entity, edit type and id.
        EditVideoRequest videoRequest = new EditVideoRequest(TAG, mVideoInfoEntity, mEditType, mId);
        switch (mEditType) {
            case 0:
                videoRequest.setHttpUrl("http://server.example/app/android/video.php");
                break;
            case 1:
                videoRequest.setHttpUrl("http://server.example/app/android/course.php");
                break;
            case 2:
                videoRequest.setHttpUrl("http://server.example/app/android/sop.php");
                break;
        }

        // Both callbacks dismiss the progress dialog. On success the edited entity goes back under
        // "data" with RESULT_OK and the screen closes.
        videoRequest.send(new BaseDataModel.RequestCallback<String>() {
                              @Override
                              public void onFailure(String errorMsg) {
                                  dismissProgressDialog();
                                  showMessage(errorMsg, true);
                              }

                              @Override
                              public void onSuccess(String data) {
                                  dismissProgressDialog();
                                  showMessage(getString(R.string.edit_sucess), true);
                                  Intent intent = new Intent();
                                  intent.putExtra("data", mVideoInfoEntity);
                                  setResult(Activity.RESULT_OK, intent);
                                  finish();
                              }
                          }
        );
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is handled here; other ids are ignored.
        switch (view.getId()) {
            case R.id.positive_btn:
                positive(view);
                break;
        }
    }

}
