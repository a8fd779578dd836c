/*
 * Writes a two-segment playlist into the video cache and starts DownloadSourcesService the way the
 * player does, with the segment list parsed from that playlist. A receiver counts loadcomplete
 * broadcasts; the test waits for the first and then expects exactly one. Each segment must then be
 * kept under its name without ".ts", be at least 16 KiB, and not be plain MPEG-TS, and the ".ts"
 * file must be gone.
 */
package com.brivilio.novelfull.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.util.AppUtil;
import com.brivilio.novelfull.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** The player hands the segments of a playlist to DownloadSourcesService to keep them offline. */
@RunWith(AppTestRunner.class)
public class DownloadSourcesServiceTest {

	@Test
	public void theSegmentsAreFetchedKeptEncryptedAndAnnounced() throws Exception {
		Backend.fresh();
		// Clears earlier video files first, so leftovers from other tests cannot satisfy the
		// checks.
		FileUtil.clearVideoFiles();
		File cache = new File(Constants.Paths.VIDEO_CACHE_PATH);
		cache.mkdirs();
		File playlist = new File(cache, "c301-1.m3u8");
		Files.write(playlist.toPath(), ("#EXTM3U\n#EXTINF:10.0,\nc301-1-0.ts\n#EXTINF:10.0,\nc301-1-1.ts\n"
				+ "#EXT-X-ENDLIST\n").getBytes());
		AtomicInteger done = new AtomicInteger();
		App.getInstance().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				done.incrementAndGet();
			}
		}, new IntentFilter("com.brivilio.novelfull.loadcomplete"));

		// as AppVideoView.loadDataSources starts it
		Intent intent = new Intent(App.getInstance(), DownloadSourcesService.class);
		// task_infos is the list that getDownloadListFromM3u8 builds from the playlist's segment
		// lines.
		intent.putExtra("task_infos", AppUtil.getDownloadListFromM3u8(playlist.getPath()));
		intent.putExtra("m3u8_path", playlist.getPath());
		Robolectric.buildService(DownloadSourcesService.class, intent).create().startCommand(0, 1);

		Backend.await(() -> done.get() > 0, "the loadcomplete broadcast");
		// One broadcast for the whole playlist, not one per segment.
		assertEquals(1, done.get());
		for (String segment : new String[] {"c301-1-0", "c301-1-1"}) {
			byte[] kept = Files.readAllBytes(new File(cache, segment).toPath());
			assertTrue(kept.length >= 16 * 1024);
			// MPEG-TS packets are 188 bytes long and each starts with the sync byte 0x47, so plain
			// TS has 0x47 at offsets 0 and 188.
			assertFalse(kept[0] == 0x47 && kept[188] == 0x47); // not the plain MPEG-TS
			assertFalse(new File(cache, segment + ".ts").exists());
		}
	}
}
