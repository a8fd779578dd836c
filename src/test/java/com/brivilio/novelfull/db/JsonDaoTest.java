/*
 * Checks that a home page answer fetched online is given back again once the device is offline.
 * The test edits the stub server's user row between requests, so each fetch shows which answer
 * came back. It then takes the network away in two ways: the connectivity shadow reports no active
 * network, and the server is stopped. After that it expects the last fetched introduction.
 * homePage sends the request and blocks until one of its callbacks fills the shared reference.
 */
package com.brivilio.novelfull.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.entity.MainPagerEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MainPagerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** BaseDataModel keeps each answer in JsonDao and, with no network, answers from it. */
@RunWith(AppTestRunner.class)
public class JsonDaoTest {

	@Test
	public void offlineTheHomePageShowsTheLatestAnswer() throws Exception {
		StubServer server = Backend.fresh();
		assertEquals("三级甲等综合医院。", homePage().getIntroduction());
		server.db.find("users", "uid", "4002").put("intro", "新院区已开诊。");
		assertEquals("新院区已开诊。", homePage().getIntroduction());
		// This text is written after the last fetch and never fetched, so the offline answer must
		// still be the earlier one and not this.
		server.db.find("users", "uid", "4002").put("intro", "not fetched");

		ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With null active network info, any code that asks ConnectivityManager sees no
		// connection; stopping the server as well means no live reply could arrive.
		shadowOf(cm).setActiveNetworkInfo(null);
		server.stop();
		assertEquals("新院区已开诊。", homePage().getIntroduction());
	}

	/** The request the hospital, department, lab and enterprise home pages send. */
	private static MainPagerEntity homePage() {
		// Holds either the failure message or the entity, so non-null means a callback has run;
		// the instanceof check below tells the two apart.
		AtomicReference<Object> result = new AtomicReference<>();
		new MainPagerRequest("test", "4002").send(new BaseDataModel.RequestCallback<MainPagerEntity>() {
			@Override
			public void onFailure(String msg) {
				result.set(msg);
			}

			@Override
			public void onSuccess(MainPagerEntity page) {
				result.set(page);
			}
		});
		Backend.await(() -> result.get() != null, "home page");
		if (!(result.get() instanceof MainPagerEntity)) {
			throw new AssertionError("home page failed: " + result.get());
		}
		return (MainPagerEntity) result.get();
	}
}
