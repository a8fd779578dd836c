package com.brivilio.novelfull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.LoginRequest;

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

	/** A server with the seed state (the previous one, if any, is stopped). */
	public static StubServer fresh() throws Exception {
		if (sServer != null) {
			sServer.stop();
		}
		sServer = StubServer.start();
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
