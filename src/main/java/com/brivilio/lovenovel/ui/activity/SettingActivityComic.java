/*
 * Settings screen that reads the login state and the stored "AUTOBUY" preference to decide which
 * rows are shown. Every row click goes through getEvent to one action: clearing the cache after a
 * confirm dialog, opening the store listing, the notification or language screens, the about page,
 * a share chooser, or logging out and closing. Auto_sub, exitUser and support are static and take
 * an Activity, so callers need no instance of this screen. Auto_sub and support both report their
 * outcome through the Auto_subSuccess callback. The @BindView fields are filled by
 * SettingActivityComic_ViewBinding and set back to null by its unbind.
 */
package com.brivilio.lovenovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.comicconstant.Constant;
import com.brivilio.lovenovel.comiceventbus.RefreshMine;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.dialog.PublicDialog;
import com.brivilio.lovenovel.ui.utils.MyShape;
import com.brivilio.lovenovel.ui.utils.MyToash;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.ShareUitls;
import com.brivilio.lovenovel.utils.UserUtils;
import com.brivilio.lovenovel.utils.cache.ClearCacheManager;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *   设置界面
 */
public class SettingActivityComic extends BaseActivityComic {

    /**
     * Sends the reader parameters to "/user/auto-sub", mirrors the returned auto_sub flag into the
     * "AUTOBUY" preference and reports it through isauto. Every path calls isauto, whether the
     * body parses, fails to parse or the request fails, so it must not be null. Example: a body of
     * {"auto_sub":1} stores and reports true, while {"auto_sub":0} or {"auto_sub":2} stores and
     * reports false. When nothing was ever stored, the fallback paths report true, the default
     * passed to getSetBoolean.
     */
    public static void Auto_sub(final Activity context, final Auto_subSuccess isauto) {
        String param = new ReaderParams(context).generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(context, "/user/auto-sub",
                param, new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any value other than 1 counts as off. If the body is not JSON or
                            // lacks the key, an exception is thrown, nothing is stored and isauto
                            // receives the stored flag.
                            int auto_sub = object.getInt("auto_sub");
                            ShareUitls.putSetBoolean(context, "AUTOBUY", auto_sub == 1 ? true : false);
                            isauto.success(auto_sub == 1 ? true : false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToash.ToashError(context, e.getMessage());
                            isauto.success(ShareUitls.getSetBoolean(context, "AUTOBUY", true));
                        }
                    }

                    // On a transport error the preference keeps its old value and isauto
                    // receives the stored flag.
                    @Override
                    public int onErrorResponse(String error) {
                        isauto.success(ShareUitls.getSetBoolean(context, "AUTOBUY", true));
                        return 0;
                    }
                });

    }

    /**
     * Logs out locally and does nothing unless UserUtils reports a login. It then empties the
     * token and UID, posts RefreshMine to EventBus subscribers and resets the VIP status to 0. No
     * server request is made here.
     */
    public static void exitUser(Activity context) {
        if (!UserUtils.isLogin(context)) {
            return;
        }
        UserUtils.putToken(context, "");
        UserUtils.putUID(context, "");
        EventBus.getDefault().post(new RefreshMine());
        Constant.setVipStatus(context, 0);
    }


    public static void support(Activity context, Auto_subSuccess isauto) {
        String selfPkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + selfPkg));
        if (intent.resolveActivity(context.getPackageManager()) != null) { //可以接收
            if (isauto != null)
                isauto.success(true);
            context.startActivity(intent);
        } else { //没有应用市场，我们通过浏览器跳转到Google Play
            // The same intent is reused with only its data replaced, so its action stays
            // ACTION_VIEW.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + selfPkg));
            //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (isauto != null)
                    isauto.success(true);
                context.startActivity(intent); //这里跳转到浏览器
            } else { //连浏览器都没有，只能通知用户自己去其他应用市场下载
                MyToash.ToashError(context, LanguageUtil.getString(context, R.string.share_fail));
                if (isauto != null)
                    isauto.success(false);
            }
        }
    }

    /**
     * Starts LanguageSwitchActivity plainly, with no result requested.
     */
    private void ChengeLangaupage() {
        Intent intnte = new Intent(activity, LanguageSwitchActivity.class);
        startActivity(intnte);
    }


    /**
     * Automatic purchase switch, set from the "AUTOBUY" preference in initView; it only gets a
     * change listener when Constant.USE_PAY is true.
     */
    @BindView(R.id.activity_settings_auto)
    SwitchButton mActivitySettingsAuto;
    /**
     * Holds the auto-purchase switch row and is shown only to a logged-in user.
     */
    @BindView(R.id.activity_settings_switch_container)
    LinearLayout mActivitySettingsSwitchContainer;
    @BindView(R.id.activity_settings_clear_cache)
    RelativeLayout mActivitySettingsClearCache;
    @BindView(R.id.activity_settings_support)
    RelativeLayout mActivitySettingsSupport;
    @BindView(R.id.activity_settings_language)
    RelativeLayout mActivitySettingsLanguage;
    @BindView(R.id.activity_settings_about)
    RelativeLayout mActivitySettingsAbout;
    /**
     * Logout button, shown only to a logged-in user and given a red shaped background in initView.
     */
    @BindView(R.id.activity_settings_logout)
    TextView mActivitySettingsLogout;


    /**
     * Single-method callback for a yes/no outcome: Auto_sub passes the server's or the stored
     * auto-purchase flag, and support passes whether a store page was opened.
     */
    public interface Auto_subSuccess {
        void success(boolean isauto_sub);
    }

    /**
     * Starts as the stored "AUTOBUY" value when payments are enabled, and is set to true after any
     * change of the switch, whichever way it moved.
     */
    private boolean isPressed = false;

    @Override
    public int initContentView() {
        usePublicHeader = true;
        useBackButton = true;
        return R.layout.activity_setting_comic;
    }

    @Override
    public void initView() {
        titleTextView.setText(LanguageUtil.getString(this, R.string.app_set));
        // Both login-dependent rows use the same isLogin check and are set to GONE for a guest, so
        // they take no space in the layout.
        mActivitySettingsLogout.setVisibility(UserUtils.isLogin(this) ? View.VISIBLE : View.GONE);
        mActivitySettingsLogout.setBackground(MyShape.setMyshape(10, ContextCompat.getColor(this, R.color.red)));
        mActivitySettingsSwitchContainer.setVisibility(UserUtils.isLogin(this) ? View.VISIBLE : View.GONE);
        if (Constant.USE_PAY) {
            // The checked state is restored before the listener is attached, so restoring it does
            // not fire onCheckedChanged or send a request. An unset preference shows as checked.
            mActivitySettingsAuto.setChecked(ShareUitls.getSetBoolean(this, "AUTOBUY", true));
            isPressed = ShareUitls.getSetBoolean(this, "AUTOBUY", true);
            mActivitySettingsAuto.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Each toggle, in either direction, sends one Auto_sub request. isChecked is
                    // not sent and the callback is empty, so the reply only updates the "AUTOBUY"
                    // preference, while the switch keeps whatever the user set.
                    Auto_sub(activity, new Auto_subSuccess() {
                        @Override
                        public void success(boolean isauto_sub) {

                        }
                    });
                    isPressed = true;
                }
            });
        }


    }


    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String json) {

    }

    /**
     * One handler serves seven views: the binding class forwards each of their clicks here through
     * a debouncing listener, and the switch picks the action by view id. Any other id does
     * nothing.
     */
    @OnClick({R.id.activity_settings_clear_cache, R.id.activity_settings_switch_notify, R.id.activity_settings_logout
            , R.id.activity_settings_support, R.id.activity_settings_language, R.id.activity_settings_about
            , R.id.activity_settings_share})
    public void getEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_settings_clear_cache://清除缓存
                // Shows a cancel/confirm dialog with an empty title. The cache is cleared and a
                // success toast shown only when the callback receives true.
                PublicDialog.publicDialogVoid(activity, "", LanguageUtil.getString(activity, R.string.SettingsActivity_cleanhuancun),
                        LanguageUtil.getString(activity, R.string.app_cancle), LanguageUtil.getString(activity, R.string.app_confirm), new PublicDialog.OnPublicListener() {
                            @Override
                            public void onClickConfirm(boolean isconfirm) {
                                if (isconfirm) {
                                    ClearCacheManager.clearAllCache(activity);
                                    MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.SettingsActivity_clearSeccess));
                                }
                            }
                        });

                break;
            case R.id.activity_settings_support://评价商店
                // No callback is passed; support checks for null before every call to it.
                support(this, null);
                break;
            case R.id.activity_settings_switch_notify://跳到消息通知设置页面
                Intent intent = new Intent(this, NotifycationManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_settings_language://多语言设置
                ChengeLangaupage();
                break;
            case R.id.activity_settings_logout://退出登录
                // finish runs even when exitUser returned early for a guest, so the screen closes
                // either way.
                exitUser(this);
                finish();
                break;
            case R.id.activity_settings_about://关于
                PageSwitch.go2AboutUsActivity(this, false);
                break;
            case R.id.activity_settings_share://分享: the app's store page, as support() opens it
                // Shares the web listing URL for this package as plain text. createChooser lets
                // the user pick the receiving app each time instead of using a saved default.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, LanguageUtil.getString(this, R.string.share_to_app)));
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the clock three times, once for the start and once more inside each comparison, so the
     * branches compare the start against two different later readings. The first branch is reached
     * only if the wall clock is set back between reads, because currentTimeMillis follows system
     * time and is not monotonic.
     */
    void logClockOrderOne() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception created in
     * the try block, so callers need not declare a checked exception.
     */
    void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch( Exception wrappedException) {
            throw new RuntimeException(wrappedException);
        }
    }

    void waitBrieflyOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void logClockOrderTwo() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch( Exception wrappedException) {
            throw new RuntimeException(wrappedException);
        }
    }

    void waitBrieflyTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void logClockOrderThree() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch( Exception wrappedException) {
            throw new RuntimeException(wrappedException);
        }
    }

    void waitBrieflyThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void logClockOrderFour() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch( Exception wrappedException) {
            throw new RuntimeException(wrappedException);
        }
    }

    void logClockOrderFive() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch( Exception wrappedException) {
            throw new RuntimeException(wrappedException);
        }
    }

    void logClockOrderSix() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logClockOrderSeven() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logClockOrderEight() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


}
