/*
 * Fills every cache that clear cache touches: a stored JSON answer, a download row, a downloaded
 * video and a cached segment. It also turns course caching off, video play on, and flips
 * notifications. It opens SettingActivity, checks that the views show those settings, then clicks
 * clear and confirms in the dialog. Afterwards it expects the toast and empty caches. Config and
 * check views must both read course cache on, video play off, and notifications back at the value
 * read before the flip.
 */
package com.brivilio.novelfull.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.SettingActivity;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.db.dao.JsonDao;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.download.DownloadBo;
import com.brivilio.novelfull.entity.JsonEntity;
import com.brivilio.novelfull.widget.CheckView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The settings screen's "clear cache". */
@RunWith(AppTestRunner.class)
public class ClearCacheTest {

	@Test
	public void clearingEmptiesEveryCacheAndRestoresTheSwitches() throws Exception {
		Backend.fresh();
		Backend.login("zhaostaff", "123456");
		App app = App.getInstance();
		JsonEntity answer = new JsonEntity();
		answer.setAuthKey("key");
		answer.setUserId("2001");
		answer.setJson("{\"code\":1}");
		JsonDao.getInstance().update(answer);
		DownloadBo row = new DownloadBo();
		row.setUserId(2001);
		row.setVideoId(101);
		DownloadHelper.getInstance().save(row);
		File video = write(new File(AppConfig.getVideoPath(101)));
		File segment = write(new File(Constants.Paths.VIDEO_CACHE_PATH, "c301-1-0"));
		UserConfig config = new UserConfig(app);
		config.setCourseCacheConfig(false);
		// Flips whatever the current value is, so the test holds from either starting state; after
		// clearing, the expected value is !notify, the one read here.
		boolean notify = !config.isRecvNotification();
		config.setNotificationsConfig(notify);
		config.setVideoPlayConfig(true);

		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckView cacheCourse = activity.findViewById(R.id.cache_course_check_view);
		CheckView notification = activity.findViewById(R.id.notification_alert_check_view);
		assertFalse(cacheCourse.isChecked());
		CheckView videoPlay = activity.findViewById(R.id.receive_video_check_view);
		assertTrue(videoPlay.isChecked());
		assertEquals(notify, notification.isChecked());
		activity.findViewById(R.id.activity_settings_clear_cache).performClick();
		// The dialog shown by the clear-cache click; clicking its option view carries out the
		// clearing.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.findViewById(R.id.option).performClick();

		assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
		// Looking up the same auth key and user id gives null once the stored answer is gone.
		assertNull(JsonDao.getInstance().QureJson("key", "2001"));
		assertTrue(DownloadHelper.getInstance().query().isEmpty());
		assertFalse(video.exists());
		assertFalse(segment.exists());
		assertTrue(new UserConfig(app).isCourseCache());
		// The check views already on screen must change too, not only the stored config.
		assertTrue(cacheCourse.isChecked());
		assertEquals(!notify, new UserConfig(app).isRecvNotification());
		assertEquals(!notify, notification.isChecked());
		assertFalse(new UserConfig(app).isVideoPlay());
		assertFalse(videoPlay.isChecked());
	}

	private static File write(File file) throws Exception {
		file.getParentFile().mkdirs();
		// 64 zero bytes, only so the file exists before clearing.
		Files.write(file.toPath(), new byte[64]);
		return file;
	}
}
