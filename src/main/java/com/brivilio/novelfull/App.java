/*
 * Application class extending the reader's BWNApplication and holding state shared by the whole
 * process. sInstance is set in attachBaseContext so getInstance works before onCreate, which then
 * creates the NetworkStatus. The current account is cached in mAccount: initUser sets it and saves
 * it through LoginStatus and AccountDao, logout clears it, and getAccount rebuilds it lazily from
 * those two stores. The progress, volume and time fields are plain values other code sets and
 * reads.
 */
package com.brivilio.novelfull;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivilio.lovenovel.comicbase.BWNApplication;
import com.brivilio.novelfull.config.LoginStatus;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.db.helper.AccountDao;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.service.NetworkStatus;

import java.util.UUID;

/**
 * 应用入口 (也是阅读部分的 BWNApplication): 保存当前登录用户 (LoginStatus + AccountDao), 网络状态和播放器的共享状态.
 */
public class App extends BWNApplication {

	private static App sInstance;

	/**
	 * Null until the first getAccount or initUser, and again after logout.
	 */
	private AccountEntity mAccount;
	private Context mContext;
	private NetworkStatus mNetworkStatus;
	/**
	 * Plain values with no logic around them; since App is one per process, every screen sees the
	 * same numbers.
	 */
	private int mCurrentProgress;
	private int mMaxVolume;
	private int mCurrentVolume;
	private int mPaperLeftTime;

	public static App getInstance() {
		return sInstance;
	}

	/**
	 * Set as soon as the context exists: receivers declared in the manifest may be built before
	 * onCreate.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		sInstance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNetworkStatus = new NetworkStatus(this);
	}

	/**
	 * The logged-in user, rebuilt from LoginStatus and the account table after a restart. Logged
	 * out, an empty account (type "0").
	 */
	public AccountEntity getAccount() {
		// Built only when the cache is empty, so later changes to LoginStatus are not seen until
		// logout or initUser replaces the cached account.
		if (mAccount == null) {
			LoginStatus status = LoginStatus.getInstance();
			AccountEntity account = null;
			if (status.hadLogged()) {
				// A stored row supplies the remaining fields; uid, type, name and icon are then
				// overwritten from LoginStatus, which wins where the two differ.
				account = AccountDao.getInstance().query(status.getUid());
			}
			if (account == null) {
				// Logged out, or no row for that uid: a fresh entity keeping its own defaults.
				account = new AccountEntity();
			}
			if (status.hadLogged()) {
				account.setUid(status.getUid());
				account.setType(status.getType());
				account.setName(status.getName());
				account.setIcon(status.getIconUrl());
			}
			mAccount = account;
		}
		return mAccount;
	}

	/**
	 * A numeric string: the user id, "0" when nobody is logged in.
	 */
	public String getUid() {
		String uid = getAccount().getUid();
		return TextUtils.isEmpty(uid) ? "0" : uid;
	}

	public String getUserName() {
		return getAccount().getName();
	}

	public boolean isLogin() {
		// Asks LoginStatus directly rather than the cached account, so it answers correctly before
		// getAccount has ever run.
		return LoginStatus.getInstance().hadLogged();
	}

	public void initUser(AccountEntity account, boolean thirdPartyLogged) {
		mAccount = account;
		// The cache is set first, then LoginStatus, then the account table, so a getAccount call
		// right after returns this same object.
		LoginStatus.getInstance().login(account.getUid(), account.getType(), account.getName(),
				account.getIcon(), thirdPartyLogged);
		AccountDao.getInstance().save(account);
	}

	public void logout() {
		// The next getAccount rebuilds from the logged-out LoginStatus and yields an empty
		// account; this method does not delete the saved account row.
		LoginStatus.getInstance().logout();
		mAccount = null;
	}

	public boolean isDownloadCourse(UserConfig config) {
		// True only when a user is logged in and the config's course cache flag is on.
		return isLogin() && config.isCourseCache();
	}

	/**
	 * One id per installation, kept in the app's settings.
	 */
	public String getMyUUID() {
		SharedPreferences preferences = getSharedPreferences("device", Context.MODE_PRIVATE);
		// The first call creates a random UUID and stores it under "uuid" in the "device" file;
		// later calls read that value back until the app's data is cleared.
		String uuid = preferences.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}

	public NetworkStatus getNetworkStatus() {
		return mNetworkStatus;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public int getCurrentProgress() {
		return mCurrentProgress;
	}

	public void setCurrentProgress(int currentProgress) {
		mCurrentProgress = currentProgress;
	}

	public void setMaxVolume(int maxVolume) {
		mMaxVolume = maxVolume;
	}

	public int getCurrentVolume() {
		return mCurrentVolume;
	}

	public void setCurrentVolume(int currentVolume) {
		mCurrentVolume = currentVolume;
	}

	public int getPaperLeftTime() {
		return mPaperLeftTime;
	}

	public void setPaperLeftTime(int paperLeftTime) {
		mPaperLeftTime = paperLeftTime;
	}
}
