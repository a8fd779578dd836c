/*
 * Base for account-profile screens: it fetches the account info, keeps it in mInfo and leaves
 * drawing to subclass hooks such as setView. Intro, phone and email sub-screens are started with a
 * request code and a "data" extra, and onActivityResult routes each reply to the matching update
 * hook. A new avatar is taken or picked, cropped, then redrawn when the avatar-change broadcast
 * arrives. Location is chosen through chained province, city and county dialogs, whose picks stay
 * in fields until an update succeeds. Requests run either on a Volley queue made in onCreate and
 * stopped in onDestroy, or through their own send.
 */
package com.brivilio.novelfull.activity.info;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.BindEmailActivity;
import com.brivilio.novelfull.activity.BindPhoneActivity;
import com.brivilio.novelfull.activity.ChangeIntroActivity;
import com.brivilio.novelfull.activity.ChangePwdActivity;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.adapter.SelectAdapter;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.entity.AccountInfoEntity;
import com.brivilio.novelfull.entity.CityEntity;
import com.brivilio.novelfull.entity.CountyEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ProvinceEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.AccountInfoRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.BindQQRequest;
import com.brivilio.novelfull.http.request.ProvincesRequest;
import com.brivilio.novelfull.http.request.UnbindQQRequest;
import com.brivilio.novelfull.http.request.UpdateLocationRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.picture.CropPictureActivity;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.cropimage.ImageCropSize;
import com.brivilio.novelfull.widget.dialogs.ListViewDialog;
import com.brivilio.novelfull.widget.popupWindows.UpdatePhotoPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public abstract class BaseInfoActivity extends BaseActivity {

    private static final String TAG = "BaseInfoActivity";

    /**
     * Starts as an empty entity so getInfo never returns null before requestInfo succeeds. It is
     * replaced wholesale by the response, and subclasses write their edits into it through
     * getInfo.
     */
    private AccountInfoEntity mInfo = new AccountInfoEntity();

    private UpdatePhotoPopupWindow mUpdatePhotoPopupWindow;

    private RequestQueue mRequestQueue;

    /**
     * Province tree from the last successful loadProvinces. It stays null after a failure, so
     * showProvinces fetches it again.
     */
    private ArrayList<ProvinceEntity> mProvinceList;

    private ListViewDialog mProvinceDialog;
    private ListViewDialog mCityDialog;
    private ListViewDialog mCountyDialog;

    /**
     * Current picks in the location dialogs, filled from the top level down. They are cleared
     * after a successful update by area id.
     */
    private ProvinceEntity mProvinceEntity;
    private CityEntity mCityEntity;
    private CountyEntity mAreaEntity;

    private ImageLoader mImageLoader;

    protected abstract void setView(AccountInfoEntity entity);

    protected abstract void updateEmail(String email);

    protected abstract void updateIntro(String intro);

    protected abstract void updatePhone(String phone);

    protected abstract void updateAvatar();

    /**
     * Empty by default; subclasses may override it to start binding.
     */
    protected void bindQQ() {
    }

    protected abstract void showQQBound();

    protected abstract void showQQUnbound();

    protected abstract void showLocation(String city);

    protected AccountInfoEntity getInfo() {
        return mInfo;
    }

    protected void loadAvatar(String url, ImageView avatarIm) {
        mImageLoader.displayImage(url, avatarIm, ImageLoaderUtils.getDisplayImageOptions(R.drawable.default_avatar));
    }

    /**
     * Clears the session through App first, then returns to the main screen before the toast is
     * shown.
     */
    protected void logout() {
        App.getInstance().logout();
        PageSwitch.go2MainActivity(this, true);
        showToast(R.string.notice_logout_success, false);
    }

    /**
     * Redraws the avatar only for the action string passed to onMessageReceived in onCreate; any
     * other broadcast reaches only the base handler.
     */
    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        String action = intent.getAction();
        if ("local.CHANGE_AVATAR_SUCCESS".equals(action)) {
            updateAvatar();
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public Bitmap getLocalBitmap(String url) {
        return FileUtil.getBitmapByPath(url);
    }

    /**
     * The value travels under the "data" extra, and onActivityResult reads the reply from the same
     * key.
     */
    protected void startActivityWithData(Class<?> activityClass, String data, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the value returned under 1002, 1003 or 1004 to the matching update hook. A photo from
     * the camera (1014, written to the avatar file) or the gallery (1015) goes on to be cropped as
     * the new avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the null test on data because the camera writes to the avatar file, so
        // its reply may carry no intent. The crop screen is given that file path.
        if (resultCode == RESULT_OK && requestCode == 1014) {
            PageSwitch.go2CropPictureActivity(this, new ImageCropSize(200, 200), AppConfig.getAvatarPath().getPath(), 1);
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1015) {
            // ContentUris.parseId takes the trailing numeric row id from the picked content URI,
            // which is narrowed to int to look up the file path; for example, a URI ending in /42
            // gives 42.
            String path = CropPictureActivity.getImageUrl(this, (int) ContentUris.parseId(data.getData()));
            PageSwitch.go2CropPictureActivity(this, new ImageCropSize(200, 200), path, 1);
        } else if (requestCode == 1002) {
            updateIntro(data.getStringExtra("data"));
        } else if (requestCode == 1003) {
            updatePhone(data.getStringExtra("data"));
        } else if (requestCode == 1004) {
            updateEmail(data.getStringExtra("data"));
        }
    }

    /**
     * Starts with an empty value, unlike openChangeIntro, which passes the current intro for
     * editing.
     */
    protected void openBindEmail() {
        startActivityWithData(BindEmailActivity.class, "", 1004);
    }

    protected void openChangeIntro(String intro) {
        startActivityWithData(ChangeIntroActivity.class, intro, 1002);
    }

    protected void openBindPhone() {
        startActivityWithData(BindPhoneActivity.class, "", 1003);
    }

    /**
     * Passes the phone in a bundle under "phone". Unlike the other sub-screens there is no request
     * code, so nothing is routed back through onActivityResult.
     */
    protected void openChangePwd(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        openActivity(ChangePwdActivity.class, bundle);
    }

    /**
     * Shows a progress dialog and queues the provinces request. On success it caches the list and
     * opens the province dialog; on failure it shows the message and the cache stays null.
     */
    protected void loadProvinces(String tag) {
        showProgressDialog();

        StringRequest request = new ProvincesRequest(this, tag)
                .getRequest(new BaseRequest.IResponseListener<DataList<ProvinceEntity>>() {

                    @Override
                    public void onFailed(String hint) {
                        showMessage(hint, true);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSucceed(DataList<ProvinceEntity> info) {
                        mProvinceList = info.getList();
                        showProvinceDialog(mProvinceList);
                        dismissProgressDialog();
                    }
                });
        mRequestQueue.add(request);
    }

    /**
     * Asks for confirmation before unbinding: only the positive button calls unbindQQ, and the
     * negative button just dismisses.
     */
    protected void showUnbindQQDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(getString(R.string.dialog_system_tip))
                .setMessage(getString(R.string.dialog_sure_to_unbind_QQ))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unbindQQ();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * On success showQQUnbound switches the subclass's label and flag to the unbound state; on
     * failure the server message is shown and nothing changes.
     */
    protected void unbindQQ() {
        showProgressDialog();
        new UnbindQQRequest(TAG).send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, false);
            }

            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                showToast(R.string.notice_unbind_qq_success, false);
                showQQUnbound();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here and cancelled by TAG in onDestroy. Only requests added to this queue are
        // affected by that cancel.
        mRequestQueue = Volley.newRequestQueue(this);

        mImageLoader = ImageLoaderUtils.createImageLoader(this);

        onMessageReceived("local.CHANGE_AVATAR_SUCCESS");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests in mRequestQueue tagged TAG once the screen is gone.
        mRequestQueue.cancelAll(TAG);
        mRequestQueue.stop();
    }

    protected void showUpdatePhotoPopup() {
        // The popup and its two listeners are built once and reused on later taps.
        if (mUpdatePhotoPopupWindow == null) {
            mUpdatePhotoPopupWindow = new UpdatePhotoPopupWindow(this);
            mUpdatePhotoPopupWindow.setOnTakePhotoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera saves straight to the avatar path and its result arrives under
                    // 1014; onActivityResult then sends that file to the crop screen.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, AppConfig.getAvatarPath());
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 1014);
                }
            });
            mUpdatePhotoPopupWindow.setOnGetPhotoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery result arrives under 1015, where the picked row id is turned
                    // into a path for cropping.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1015);
                }
            });
        }
        mUpdatePhotoPopupWindow.show(getContentView());
    }

    private void showProvinceDialog(ArrayList<ProvinceEntity> list) {
        // The dialog and its adapter are created on the first call only; later calls just show it
        // again with the items from that first list.
        if (mProvinceDialog == null) {
            final SelectAdapter<ProvinceEntity> adapter = new SelectAdapter<>(this);
            adapter.addItem(list);
            mProvinceDialog = new ListViewDialog(this, adapter);
            mProvinceDialog.setTitle("省");
            mProvinceDialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener() {
                @Override
                public void positive() {
                    // A new province choice resets city and county. With no selection the dialog
                    // closes, and a province without cities is saved by its own id. Otherwise the
                    // city dialog opens while this one stays shown.
                    mProvinceEntity = adapter.getItemEntity();
                    mCityEntity = null;
                    mAreaEntity = null;
                    if (mProvinceEntity == null) {
                        mProvinceDialog.dismiss();
                        return;
                    }
                    ArrayList<CityEntity> list = mProvinceEntity.getCities();
                    if (list == null || list.size() == 0) {
                        sendUpdateLocationRequest(mProvinceEntity.getId());
                        mProvinceDialog.dismiss();
                        return;
                    }

                    // 显示下一个dialog
                    showCityDialog(list);
                }

            });
        }
        mProvinceDialog.show();
    }

    private void showCityDialog(ArrayList<CityEntity> list) {
        // A fresh dialog and adapter are built on every call, replacing mCityDialog.
        final SelectAdapter adapter = new SelectAdapter<CityEntity>(this);
        adapter.addItem(list);
        mCityDialog = new ListViewDialog(this, adapter);
        mCityDialog.setTitle("市");
        mCityDialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener() {
            @Override
            public void positive() {
                // With nothing selected the dialog stays open. A city without counties is saved by
                // its id; otherwise the county dialog follows.
                mCityEntity = (CityEntity) adapter.getItemEntity();
                if (mCityEntity == null) {
                    return;
                }

                ArrayList<CountyEntity> list = mCityEntity.getCounties();
                if (list == null || list.size() == 0) {
                    sendUpdateLocationRequest(mCityEntity.getId());
                    mCityDialog.dismiss();
                    return;
                }

                // 显示下一个dialog
                showCountyDialog(mCityEntity.getCounties());
            }

        });
        mCityDialog.show();
    }

    /**
     * Uses the cached province tree when present; otherwise it loads the tree, and loadProvinces
     * opens the dialog itself on success.
     */
    protected void showProvinces() {
        if (mProvinceList == null) {
            loadProvinces(TAG);
        } else {
            showProvinceDialog(mProvinceList);
        }
    }

    private void showCountyDialog(ArrayList<CountyEntity> list) {
        final SelectAdapter adapter = new SelectAdapter<CountyEntity>(this);
        adapter.addItem(list);
        mCountyDialog = new ListViewDialog(this, adapter);
        mCountyDialog.setTitle("县区");
        mCountyDialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener() {
            @Override
            public void positive() {
                // All three dialogs close before the selection is read, so even an empty pick ends
                // the chain, just without sending a request.
                mProvinceDialog.dismiss();
                mCityDialog.dismiss();
                mCountyDialog.dismiss();
                mAreaEntity = (CountyEntity) adapter.getItemEntity();
                if (mAreaEntity == null) {
                    return;
                }
                sendUpdateLocationRequest(mAreaEntity.getId());

            }
        });

        mCountyDialog.show();
    }

    /**
     * On success the response replaces mInfo before setView draws it. On failure only a log line
     * is written and mInfo keeps its previous value.
     */
    protected void requestInfo() {
        showProgressDialog();
        PostRequest request = new AccountInfoRequest(this, TAG)
                .postRequest(new BaseRequest.IResponseListener<AccountInfoEntity>() {
                    @Override
                    public void onFailed(String hint) {
                        dismissProgressDialog();
                        MyLog.d(hint);
                    }

                    @Override
                    public void onSucceed(AccountInfoEntity entity) {
                        dismissProgressDialog();
                        mInfo = entity;
                        setView(entity);
                    }
                });
        mRequestQueue.add(request);
    }

    /**
     * The area id is the deepest level chosen: county, city or province. On success the label
     * joins the non-null names with single spaces; for example, province P and city C with no
     * county give "P C". All three picks are then cleared so the next choice starts fresh, while a
     * failure keeps them.
     */
    private void sendUpdateLocationRequest(String areaId) {
        showProgressDialog();
        new UpdateLocationRequest(TAG, areaId).send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage("修改所在城市失败！", false);
            }

            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                showToast(R.string.notice_update_city_success, false);
                if (mProvinceEntity != null) {
                    if (mCityEntity != null) {
                        if (mAreaEntity != null) {
                            showLocation(mProvinceEntity.getName() + " " + mCityEntity.getName() + " "
                                    + mAreaEntity.getName());
                        } else {
                            showLocation(mProvinceEntity.getName() + " " + mCityEntity.getName());
                        }
                    } else {
                        showLocation(mProvinceEntity.getName());
                    }
                }

                mProvinceEntity = null;
                mCityEntity = null;
                mAreaEntity = null;
            }
        });
    }

    /**
     * Sends the county's city id rather than its own, and builds the label from all three picks,
     * so all three must be set when it succeeds.
     */
    private void sendUpdateLocationRequest(final CountyEntity entity) {
        showProgressDialog();
        new UpdateLocationRequest(TAG, entity.getCityId()).send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage("修改所在城市失败！", false);
            }

            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                showToast(R.string.notice_update_city_success, false);
                showLocation(mProvinceEntity.getName() + " " + mCityEntity.getName() + " " + mAreaEntity.getName());
            }
        });
    }

    /**
     * Sends the QQ open id and token; on success showQQBound switches the subclass to its bound
     * state.
     */
    private void sendBindQQRequest(String openId, String token) {

        showProgressDialog();
        new BindQQRequest(TAG, openId, token).send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, false);
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                showToast(R.string.notice_bind_qq_success, false);
                showQQBound();
            }
        });
    }

}
