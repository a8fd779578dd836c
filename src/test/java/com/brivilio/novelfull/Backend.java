package com.brivilio.novelfull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.adapter.CaseCenterAdapter;
import com.brivilio.novelfull.adapter.CommunicateAdapter;
import com.brivilio.novelfull.config.LoginStatus;
import com.brivilio.novelfull.db.DBHelper;
import com.brivilio.novelfull.db.dao.JsonDao;
import com.brivilio.novelfull.db.helper.AccountDao;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.db.helper.HistorySearchHelper;
import com.brivilio.novelfull.download.DownloadCourseManager;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.util.AppManager;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.LoginRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the stand-in server, waiting for the app's background requests, and a login
 * through the app's own LoginRequest.
 */
public final class Backend {
	private static StubServer sServer;

	private Backend() {
	}

	/**
	 * A server with the seed state (the previous one, if any, is stopped), and the app as a new
	 * process finds it: Robolectric keeps one sandbox for many tests, so the app's singletons would
	 * still hold the earlier tests' application (settings, databases, the login) and screens.
	 */
	public static StubServer fresh() throws Exception {
		if (sServer != null) {
			sServer.stop();
		}
		sServer = StubServer.start();
		for (Class<?> singleton : new Class<?>[] {LoginStatus.class, DBHelper.class, AccountDao.class,
				DownloadHelper.class, HistorySearchHelper.class, JsonDao.class, DownloadCourseManager.class,
				AppManager.class, CaseCenterAdapter.class, CommunicateAdapter.class}) {
			for (Field f : singleton.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == singleton) {
					f.setAccessible(true);
					Object fresh = null;
					// these two are made when their class loads, and are never null
					if (singleton == DownloadCourseManager.class || singleton == AppManager.class) {
						Constructor<?> c = singleton.getDeclaredConstructor();
						c.setAccessible(true);
						fresh = c.newInstance();
					}
					f.set(null, fresh);
				}
			}
		}
		Field receivers = LocalBroadcastManager.class.getDeclaredField("mInstance");
		receivers.setAccessible(true);
		receivers.set(null, null);
		Session.getInstance().deleteObservers();
		return sServer;
	}

	/** Runs the main looper until done holds; the requests run on their own threads meanwhile. */
	public static void await(BooleanSupplier done, String what) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs in with the app's LoginRequest and stores the user as LoginActivity does. */
	public static AccountEntity login(String username, String password) {
		AtomicReference<Object> result = new AtomicReference<>();
		new LoginRequest("test", username, password).send(new BaseDataModel.RequestCallback<AccountEntity>() {
			@Override
			public void onFailure(String msg) {
				result.set(msg);
			}

			@Override
			public void onSuccess(AccountEntity account) {
				result.set(account);
			}
		});
		await(() -> result.get() != null, "login of " + username);
		if (!(result.get() instanceof AccountEntity)) {
			throw new AssertionError("login refused: " + result.get());
		}
		AccountEntity account = (AccountEntity) result.get();
		App.getInstance().initUser(account, false);
		return account;
	}
}
