/*
 * Keeps the signed-in user's id, type, name, icon URL and two flags in one private
 * SharedPreferences file, reached through a single lazily created instance. login writes all six
 * values with one editor, logout resets only the two flags, and clear erases the file. A key that
 * was never written reads as an empty string or false, so a fresh install reads as logged out.
 * Writes use apply: the values in memory change at once and the disk write happens later.
 */
package com.brivilio.novelfull.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivilio.novelfull.App;

/**
 * 缓存用户登录状态，以sp形式缓存
 */

public class LoginStatus {

    public static final String FILE_NAME = "login_status.xml";

    private static LoginStatus sLoginStatus;
    private SharedPreferences mPreferences;

    private static final String UID = "uid";
    private static final String TYPE = "type";
    private static final String NAME = "name";
    private static final String ICON_URL = "icon_url";
    private static final String LOGIN_STATE= "login_state";
    private static final String THIRD_PARTY= "third_party";//第三方登录

    private LoginStatus() {
        mPreferences = App.getInstance().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call. The constructor reads App.getInstance(), so that
     * must already be set.
     */
    public static LoginStatus getInstance() {
        if(sLoginStatus == null){
            sLoginStatus = new LoginStatus();
        }
        return sLoginStatus;
    }

    public void clear() {mPreferences.edit().clear().apply();}

    public String getIconUrl() {return mPreferences.getString(ICON_URL, "");}

    public String getName() {return mPreferences.getString(NAME, "");}

    public String getType() {
        return mPreferences.getString(TYPE, "");
    }

    public String getUid() {
        return mPreferences.getString(UID, "");
    }

    public boolean hadLogged(){
        return mPreferences.getBoolean(LOGIN_STATE, false);
    }

    public boolean isThirdPartyLogged() {return mPreferences.getBoolean(THIRD_PARTY, false);}

    public void login(String userId, String type, String name, String iconUrl,
                      boolean thirdPartyLogged) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(UID, userId);
        editor.putString(TYPE, type);
        editor.putString(NAME, name);
        editor.putString(ICON_URL, iconUrl);
        editor.putBoolean(LOGIN_STATE, true);
        editor.putBoolean(THIRD_PARTY, thirdPartyLogged);
        editor.apply();
    }

    /**
     * Leaves uid, type, name and icon URL in the file, so getUid and getName still return the last
     * user's values after logout until clear runs.
     */
    public void logout() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(LOGIN_STATE, false);
        editor.putBoolean(THIRD_PARTY, false);
        editor.apply();
    }

}
