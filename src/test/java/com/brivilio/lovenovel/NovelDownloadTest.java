/*
 * Drives the novel chapter download service against the test server and checks what lands in
 * ObjectBox, in the chapter text files and in the progress events. setUp resets the server and app
 * singletons through Backend.fresh, empties ObjectBox, stores a login and book 12, and registers
 * the test on the default EventBus so that each DownProgress value is collected in arrival order.
 * Tests start the service either through onStartCommand with a Downoption extra or through its
 * binder with a listener. They then poll with Backend.await until progress reaches 100, a success
 * or failure is reported, or a dialog appears. Unregistering in tearDown keeps later tests from
 * delivering events to this instance.
 */
package com.brivilio.lovenovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;

import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.BookChapter;
import com.brivilio.lovenovel.comicmodel.DownProgress;
import com.brivilio.lovenovel.comicmodel.Downoption;
import com.brivilio.lovenovel.net.DownLoadUtils.DownloadListener;
import com.brivilio.lovenovel.net.DownLoadUtils.novel.NovelDownloadService;
import com.brivilio.lovenovel.utils.FileManager;
import com.brivilio.lovenovel.utils.ObjectBoxUtils;
import com.brivilio.lovenovel.utils.UserUtils;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Api;
import stubserver.StubServer;

/** The novel chapter download (service and task) against the stand-in reader server, into ObjectBox. */
@RunWith(AppTestRunner.class)
public class NovelDownloadTest {
	/**
	 * Synchronized because progress events may be posted from a download thread while the test
	 * thread reads the list.
	 */
	private final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
	private StubServer server;
	private Activity front;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
		ObjectBoxUtils.getBoxStore().removeAllObjects();
		front = Robolectric.buildActivity(Activity.class).setup().get();
		UserUtils.putToken(front, "tok-reader-1");
		UserUtils.putUID(front, "5001");
		Book book = new Book();
		book.book_id = 12;
		// Stored so the download has a book 12 to update; the first test reads its
		// current_chapter_id afterwards.
		ObjectBoxUtils.addData(book, Book.class);
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onDownProgress(DownProgress p) {
		progress.add(p.getProgress());
	}

	/**
	 * Builds a range of num chapters that starts at chapter id fromChapter and catalog order
	 * startOrder. end_order is inclusive, so option(340, 2, 1) covers orders 1 to 2.
	 */
	private static Downoption option(long fromChapter, int num, int startOrder) {
		Downoption o = new Downoption();
		o.book_id = 12;
		o.s_chapter = fromChapter;
		o.down_num = num;
		o.start_order = startOrder;
		o.end_order = startOrder + num - 1;
		return o;
	}

	/** Starts the service as the system does, and returns how it asks to be restarted. */
	private static int startService(Downoption o) {
		Intent intent = new Intent().putExtra("downoption", o);
		// onStartCommand is called by hand, with start id 1, so that its return value can be
		// checked.
		return Robolectric.buildService(NovelDownloadService.class, intent).create().get().onStartCommand(intent, 0, 1);
	}

	private static String stored(long chapterId) throws Exception {
		BookChapter c = ObjectBoxUtils.getBoxStore().boxFor(BookChapter.class).get(chapterId);
		// This also asserts that the file under FileManager's path holds exactly the chapter_text
		// stored in ObjectBox.
		String file = new String(Files.readAllBytes(new File(FileManager.getLocalBookTxtPath(c)).toPath()), "UTF-8");
		assertEquals(c.chapter_text, file);
		return file;
	}

	@Test
	public void serviceStoresChaptersAndMergesOverlappingRanges() throws Exception {
		// not restarted without its starting intent, which holds the option
		assertEquals(Service.START_NOT_STICKY, startService(option(340, 2, 1)));
		Backend.await(() -> progress.contains(100), "the first download");
		// Sorting a copy and comparing it with the original checks that the values arrived in
		// non-decreasing order.
		List<Integer> sorted = new ArrayList<>(progress);
		Collections.sort(sorted);
		assertEquals(sorted, progress);
		assertEquals(10, (int) progress.get(0));

		progress.clear();
		// The second range, orders 2 to 3, overlaps order 2 of the first range.
		startService(option(341, 2, 2));
		Backend.await(() -> progress.contains(100), "the second download");

		assertEquals("少年背着行囊回到了山脚下的小镇。", stored(340));
		assertEquals("茶馆里坐着一位多年未见的故人。", stored(341));
		assertEquals("抽屉深处压着一封没有寄出的信。", stored(342));
		// Chapter 343 is never requested, so no row exists for it.
		assertNull(ObjectBoxUtils.getBoxStore().boxFor(BookChapter.class).get(343));
		assertEquals(340, ObjectBoxUtils.getBook(12).current_chapter_id);
		List<Downoption> ranges = ObjectBoxUtils.getDownoptionsfData(12);
		// The two overlapping ranges must be merged into one stored range covering orders 1 to 3
		// and marked as downloaded.
		assertEquals(1, ranges.size());
		assertEquals(1, ranges.get(0).start_order);
		assertEquals(3, ranges.get(0).end_order);
		assertTrue(ranges.get(0).isdown);
		// Each of the two service starts must leave one download record on the server.
		assertEquals(2, server.db.rows("readerDownloads").size());
	}

	/** A chapter published after the catalog was loaded is skipped; the others are stored. */
	@Test
	public void aDownloadedChapterMissingFromTheCatalogIsSkipped() throws Exception {
		// The server answers with chapter 399, which the seeded catalog lacks, ahead of chapter
		// 340; the download must still reach 100 and store 340.
		server.on("chapter/down-file", r -> new Api.Raw(200, "application/json; charset=utf-8",
				("[{\"chapter_id\":399,\"content\":\"新章\",\"words\":2},"
						+ "{\"chapter_id\":340,\"content\":\"少年\",\"words\":2}]").getBytes(StandardCharsets.UTF_8)));
		startService(option(340, 2, 1));
		Backend.await(() -> progress.contains(100), "the download");

		assertEquals("少年", stored(340));
		assertNull(ObjectBoxUtils.getBoxStore().boxFor(BookChapter.class).get(399));
	}

	@Test
	public void dailyLimitRefusalShowsTheServersTip() throws Exception {
		// A daily limit of zero makes the server refuse the download; only the first progress
		// value, 10, is published, and no range is saved.
		server.db.obj("readerConfig").put("downLimit", 0);
		startService(option(340, 2, 1));
		Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, "the limit tip");

		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("今日下载次数已用完, 明天再来吧", shadowOf(tip).getMessage().toString());
		assertEquals(Collections.singletonList(10), progress);
		assertTrue(ObjectBoxUtils.getDownoptionsfData(12).isEmpty());
	}

	/** Starts the bound task; the listener's values go to reported, a success as 0, a failure as -1. */
	private void startBound(List<Integer> reported, Downoption o) {
		NovelDownloadService service = Robolectric.buildService(NovelDownloadService.class).create().get();
		// Binding returns the service's DownloadBinder, whose startDownload reports to the
		// listener given here.
		NovelDownloadService.DownloadBinder binder = (NovelDownloadService.DownloadBinder) service.onBind(new Intent());
		binder.startDownload(new DownloadListener() {
			@Override
			public void onProgress(int id, int value) {
				reported.add(value);
			}

			@Override
			public void onSuccess(File file) {
				reported.add(0);
			}

			@Override
			public void onFailed() {
				reported.add(-1);
			}

			@Override
			public void onPaused() {
			}

			@Override
			public void onCanceled() {
			}
		}, front, o);
	}

	@Test
	public void boundTaskReportsToItsListener() throws Exception {
		List<Integer> reported = Collections.synchronizedList(new ArrayList<>());
		startBound(reported, option(340, 1, 1));
		Backend.await(() -> reported.contains(0), "the task's success");

		// Expected sequence for a bound download of one chapter: progress 10, 30, 50 and 100, then
		// the 0 recorded by onSuccess.
		assertEquals(Arrays.asList(10, 30, 50, 100, 0), reported);
		assertEquals("少年背着行囊回到了山脚下的小镇。", stored(340));
	}

	@Test
	public void boundTaskReportsAnEmptyFileUrlAsAFailure() throws Exception {
		// An empty file_url in the down-url answer must end the task with onFailed, before
		// progress 50 and without a success.
		server.on("chapter/down-url", r -> new Api.Raw(200, "application/json; charset=utf-8",
				"{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_url\":\"\"}}".getBytes(StandardCharsets.UTF_8)));
		List<Integer> reported = Collections.synchronizedList(new ArrayList<>());
		startBound(reported, option(340, 1, 1));
		Backend.await(() -> reported.contains(-1), "the task's failure");
		// The reported list is the assertion message, so a failure shows everything the listener
		// received.
		assertFalse(reported.toString(), reported.contains(50) || reported.contains(0));
	}
}
