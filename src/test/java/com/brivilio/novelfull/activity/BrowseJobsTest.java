package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.fragment.FamousDoctorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Browsing: paging through a list, the QR scan, the event page, the video search results. */
@RunWith(AppTestRunner.class)
public class BrowseJobsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/** Like Backend.await, with the main looper's clock running as on a device (delayed posts fall due). */
	private static void awaitOnClock(BooleanSupplier done, String what) {
		long start = System.nanoTime();
		long last = start;
		while (!done.getAsBoolean()) {
			if (System.nanoTime() - start > 15_000_000_000L) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			long now = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
			last = now;
		}
	}

	@Test
	public void theDoctorsTabLoadsItsNextPagesAsTheListEnds() {
		for (int i = 0; i < 14; i++) {
			server.db.rows("users").add(JSONObject.parseObject("{\"uid\":\"" + (5100 + i) + "\",\"userType\":\"1\",\"agroup_id\":1,"
					+ "\"username\":\"doc" + i + "\",\"realname\":\"医生" + i + "\",\"jobTitle\":\"医师\"}"));
		}
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) a.findViewById(R.id.famous_doctor_rb)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> list = Ui.list(a, FamousDoctorFragment.class, R.id.doctors_lv);
		// an answer in before the header's delayed raise (100 ms), as a quick server gives
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10, "the first page");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads the first rows
		list.setSelection(9);
		awaitOnClock(() -> list.getAdapter().getCount() == 16, "the second page");
		assertEquals(2, server.calls().stream().filter(c -> c.endsWith("doctorApi.php list")).count());
	}

	@Test
	public void theVideoSearchScreenListsTheVideosAndOpensOne() {
		SearchDetailsVideosActivity a = Robolectric.buildActivity(SearchDetailsVideosActivity.class).setup().get();
		AdapterView<?> grid = Ui.loaded(a.getWindow().getDecorView(), "the videos");
		assertTrue(Ui.rows(grid), Ui.rows(grid).startsWith("心电图判读入门|") && Ui.rows(grid).contains("除颤仪操作演示"));
		Intent next = Ui.tap(a, grid, 0);
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("video_id"));
	}
}
