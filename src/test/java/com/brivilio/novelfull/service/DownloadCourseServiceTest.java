/*
 * Each test starts from a fresh stub server, logged in as zhaostaff, with the cache cleared. The
 * first test follows AppUtil.downloadCourse to the service it starts and runs that service under
 * Robolectric. It then waits until every DownloadHelper row is SUCCEED and the manager is idle.
 * The other tests cover course caching switched off, and rows saved directly before
 * DownloadCourseManager is started. Those rows are either for a file that is already complete or
 * for a URL that fails. allCached and row are helpers shared by these tests.
 */
package com.brivilio.novelfull.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.download.DownloadBo;
import com.brivilio.novelfull.download.DownloadCourseManager;
import com.brivilio.novelfull.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** Course caching: the user's task courses are fetched and their videos downloaded one by one. */
@RunWith(AppTestRunner.class)
public class DownloadCourseServiceTest {
	private StubServer server;
	private App app;

	@Before
	public void loggedInWithNothingCached() throws Exception {
		server = Backend.fresh();
		Backend.login("zhaostaff", "123456");
		app = App.getInstance();
		AppUtil.clearCache(app);
	}

	@Test
	public void theVideosOfTheUsersTaskCoursesAreCached() throws Exception {
		AppUtil.downloadCourse(app);
		// Robolectric records the intent given to startService without running the service, so the
		// test builds the service from that intent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DownloadCourseService.class.getName(), started.getComponent().getClassName());
		// create then startCommand follows the system's order, with flags 0 and startId 1.
		ServiceController<DownloadCourseService> service =
				Robolectric.buildService(DownloadCourseService.class, started).create().startCommand(0, 1);

		// Waiting on isLoading as well keeps the test from asserting while the manager is still
		// busy.
		Backend.await(() -> allCached() && !DownloadCourseManager.getInstance().isLoading(), "the course videos");
		assertTrue(server.calls().contains("POST app/android/myTask.php"));
		assertEquals(3, DownloadHelper.getInstance().query().size()); // the chapters' videos 3011, 3012 and 3021
		assertEquals(16 * 1024, new File(AppConfig.getVideoPath(3011)).length());
		// Destroys the service the test created, ending its lifecycle.
		service.destroy();
	}

	@Test
	public void withCourseCachingSwitchedOffNothingStarts() {
		new UserConfig(app).setCourseCacheConfig(false);
		AppUtil.downloadCourse(app);
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** A Range past the end of a finished file is answered 416: the video counts as done. */
	@Test
	public void aCompleteFileCountsAsDownloaded() throws Exception {
		// A 4096-byte file already sits at the video's path, so the resumed request starts past
		// its end; the 416 reply must leave it at 4096 bytes and mark the row done.
		File video = new File(AppConfig.getVideoPath(101));
		video.getParentFile().mkdirs();
		Files.write(video.toPath(), new byte[4096]);
		DownloadHelper.getInstance().save(row(101, "http://video.example/c301-1.m3u8"));

		DownloadCourseManager.getInstance().start();
		Backend.await(() -> !DownloadCourseManager.getInstance().isLoading(), "the download");
		assertTrue(DownloadHelper.getInstance().downloadSucceed(101));
		assertEquals(4096, video.length());
	}

	/** A failed download frees the manager, so the service's next poll starts it again. */
	@Test
	public void aMissingVideoFreesTheManager() {
		// A URL whose download fails, so the row must not end as succeeded.
		DownloadHelper.getInstance().save(row(102, "http://video.example/removed"));

		DownloadCourseManager.getInstance().start();
		// isLoading is true straight after start, before the download has ended.
		assertTrue(DownloadCourseManager.getInstance().isLoading());
		Backend.await(() -> !DownloadCourseManager.getInstance().isLoading(), "the failed download");
		assertFalse(DownloadHelper.getInstance().downloadSucceed(102));
	}

	private boolean allCached() {
		for (DownloadBo bo : DownloadHelper.getInstance().query()) {
			// Rows keep their state as the enum's ordinal, so it is compared with
			// SUCCEED.ordinal().
			if (bo.getDownloadState() != DownloadBo.DOWNLOAD_STATE.SUCCEED.ordinal()) {
				return false;
			}
		}
		// An empty table passes the loop, so this returns false until rows exist; without it the
		// wait could end before any row was saved.
		return !DownloadHelper.getInstance().query().isEmpty();
	}

	private DownloadBo row(int videoId, String url) {
		DownloadBo bo = new DownloadBo();
		// The uid string is parsed to int, so a non-numeric uid would throw NumberFormatException.
		bo.setUserId(Integer.parseInt(app.getUid()));
		bo.setCourseId(301);
		bo.setVideoId(videoId);
		bo.setVideoUrl(url);
		return bo;
	}
}
