/*
 * Exercises browsing screens against the StubServer from Backend.fresh(): list paging on the
 * doctors tab and a category grid, the video search grid, QR scanning through a camera fed
 * hand-built NV21 frames, the WebView event page whose links are handed to its WebViewClient, and
 * the communication tab's comments and Session observers. Paging tests first grow the seed data,
 * then scroll with setSelection and wait with awaitOnClock, which advances the main looper's clock
 * so delayed posts fire. Helpers cameraOf, frameShowing, eventPage, tapLink and board build the
 * state several tests share.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.MallCategoryItemEntity;
import com.brivilio.novelfull.fragment.CaseCenterFragment;
import com.brivilio.novelfull.fragment.CategoryVideoFragment;
import com.brivilio.novelfull.fragment.CommunicationFragment;
import com.brivilio.novelfull.fragment.FamousDoctorFragment;
import com.brivilio.novelfull.http.HttpUrl;
import com.brivilio.novelfull.widget.dialogs.CommentDialog;
import com.brivilio.novelfull.widget.scan.CameraPreview;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Browsing: paging through lists, the QR scan, the video search results, the event page, the doctor's communication tab. */
@RunWith(AppTestRunner.class)
public class BrowseJobsTest {
	/**
	 * Reassigned in setUp before each test; tests add rows to its db and count its calls().
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/** Like Backend.await, with the main looper's clock running as on a device (delayed posts fall due). */
	private static void awaitOnClock(BooleanSupplier done, String what) {
		// Polls every 5 ms for at most 15 s. After each sleep the main looper advances by exactly
		// the real time that passed, so a post delayed 100 ms runs after about 100 ms of waiting.
		// The condition is checked before any sleep, so one already true returns without moving
		// the clock.
		long start = System.nanoTime();
		long last = start;
		while (!done.getAsBoolean()) {
			// 15_000_000_000 ns is 15 seconds.
			if (System.nanoTime() - start > 15_000_000_000L) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			long now = System.nanoTime();
			// idleFor runs every task falling due within the elapsed span, keeping the looper's
			// clock in step with the wall clock.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
			last = now;
		}
	}

	@Test
	public void theDoctorsTabLoadsItsNextPagesAsTheListEnds() {
		// Adds 14 doctors in agroup 1. Together with the rows the seed already lists, the waits
		// below expect 16 in all: a first page of 10, then 6.
		for (int i = 0; i < 14; i++) {
			server.db.rows("users").add(JSONObject.parseObject("{\"uid\":\"" + (5100 + i) + "\",\"userType\":\"1\",\"agroup_id\":1,"
					+ "\"username\":\"doc" + i + "\",\"realname\":\"医生" + i + "\",\"jobTitle\":\"医师\"}"));
		}
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) a.findViewById(R.id.famous_doctor_rb)).setChecked(true);
		// Running the looper lets the tab switch attach the fragment before its list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> list = Ui.list(a, FamousDoctorFragment.class, R.id.doctors_lv);
		// an answer in before the header's delayed raise (100 ms), as a quick server gives
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10, "the first page");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads the first rows
		// Selecting row 9, the last of the first page, brings the list to its end, which requests
		// the next page.
		list.setSelection(9);
		awaitOnClock(() -> list.getAdapter().getCount() == 16, "the second page");
		// Exactly two list requests are made, one per page, so reaching the end once did not ask
		// for a third.
		assertEquals(2, server.calls().stream().filter(c -> c.endsWith("doctorApi.php list")).count());
	}

	@Test
	public void theCategoryResultsGridLoadsItsNextPagesAsItEnds() {
		// Seed video 101 is cloned with new ids and names so that the server counts 26 videos in
		// category 21.
		JSONObject video = server.db.find("items", "id", "101");
		for (int i = 0; i < 24; i++) { // with the two of the seed, 26 videos in category 21
			JSONObject more = (JSONObject) video.clone();
			more.put("id", String.valueOf(1100 + i));
			more.put("name", "演示视频" + i);
			server.db.rows("items").add(more);
		}
		MallCategoryItemEntity category = new MallCategoryItemEntity();
		category.setId("21");
		category.setName("操作演示");
		category.setType("video");
		MallCategorySearchActivity a = Robolectric.buildActivity(MallCategorySearchActivity.class,
				new Intent().putExtra("category", category)).setup().get();
		AdapterView<?> grid = Ui.list(a, CategoryVideoFragment.class, R.id.categroy_video_gv);
		Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10, "the first page");
		// Two rounds, with shown at 20 then 26, stopping at 32: each scroll to the last row must
		// bring the next page, 10 more and then the remaining 6.
		for (int shown = 20; shown <= 26; shown += 6) {
			// Copied into an effectively final local so the lambda can capture it.
			int next = shown;
			// A second of looper time passes between pages, as after the first page on the doctors
			// tab.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			grid.setSelection(grid.getAdapter().getCount() - 1);
			awaitOnClock(() -> grid.getAdapter().getCount() == next, next + " videos");
		}
	}

	@Test
	public void theVideoSearchScreenListsTheVideosAndOpensOne() {
		SearchDetailsVideosActivity a = Robolectric.buildActivity(SearchDetailsVideosActivity.class).setup().get();
		AdapterView<?> grid = Ui.loaded(a.getWindow().getDecorView(), "the videos");
		// The rows' text is the failure message; the grid must begin with one seeded video and
		// also contain the other.
		assertTrue(Ui.rows(grid), Ui.rows(grid).startsWith("心电图判读入门|") && Ui.rows(grid).contains("除颤仪操作演示"));
		Intent next = Ui.tap(a, grid, 0);
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		// The first row opens video 101 through the extra video_id.
		assertEquals("101", next.getStringExtra("video_id"));
	}

	/** The screen's camera, given a surface as the device gives one once the preview is laid out. */
	private static Camera cameraOf(CaptureActivity a) throws Exception {
		// Robolectric's holder has no real Surface, so a proxy answers getSurface with one backed
		// by a SurfaceTexture and forwards every other call to the original holder.
		CameraPreview preview = Ui.find(a.getWindow().getDecorView(), CameraPreview.class);
		SurfaceHolder fake = preview.getHolder();
		Surface surface = new Surface(new SurfaceTexture(0));
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (p, m, args) -> m.getName().equals("getSurface") ? surface : m.invoke(fake, args));
		// Calling the registered callbacks by hand replays a device creating and sizing the
		// preview surface; the camera is then read from the activity's private mCamera field.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
		}
		// mCamera is private, so reflection reads it; renaming that field makes this throw
		// NoSuchFieldException.
		Field f = CaptureActivity.class.getDeclaredField("mCamera");
		f.setAccessible(true);
		return (Camera) f.get(a);
	}

	/** An NV21 preview frame of the camera's size showing the picture (every second pixel of it) at its centre. */
	private static byte[] frameShowing(Camera camera, BufferedImage picture) {
		// An NV21 frame is a full luma plane followed by chroma at half its size, so it has
		// width*height*3/2 bytes, e.g. 460800 for a 640x480 preview.
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Every byte starts at 200; only the first width*height bytes, the luma plane, are
		// overwritten below.
		java.util.Arrays.fill(frame, (byte) 200);
		// The picture is drawn at half size and centred: in a 640-wide frame, a 200-pixel image
		// becomes 100 columns starting at (640-100)/2 = 270.
		int left = (size.width - picture.getWidth() / 2) / 2;
		int top = (size.height - picture.getHeight() / 2) / 2;
		for (int y = 0; y < picture.getHeight() / 2; y++) {
			for (int x = 0; x < picture.getWidth() / 2; x++) {
				// Band 0 of source pixel (2x, 2y) becomes one luma byte, so only every second
				// pixel of the picture is used in each direction.
				frame[(top + y) * size.width + left + x] = (byte) picture.getRaster().getSample(x * 2, y * 2, 0);
			}
		}
		return frame;
	}

	@Test
	public void scanningADoctorsQrCodeOpensTheDoctorsHomePage() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.tapRight(home); // Scan
		// The intent the main screen started is built into a real CaptureActivity.
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, Ui.next(home)).setup().get();
		Camera camera = cameraOf(a);
		// the QR image of the doctor's home page (perQrCode), as the server gives it
		String qrCode;
		// Fetches doctor 1001's index data over HTTP and takes its perQrCode URL, so the frame
		// shows the image the server itself serves.
		try (InputStream in = new URL(HttpUrl.BASEDATAS + "?action=doctorIndex&checkUid=1001").openStream()) {
			qrCode = JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("perQrCode");
		}
		// One preview frame is enough here: it is decoded, the doctor's home page opens for uid
		// 1001, and the scanner finishes.
		shadowOf(camera).invokePreviewCallback(frameShowing(camera, ImageIO.read(new URL(qrCode))));
		Intent next = Ui.next(a);
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("dovtor_uid"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCodeWithBrokenAppDataShowsANoticeAndScanningGoesOn() throws Exception {
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		Camera camera = cameraOf(a);
		// A URL carrying an extData value that the app rejects, as the notice below shows, encoded
		// as a 200x200 QR matrix.
		BitMatrix code = new QRCodeWriter().encode("http://www.service.example/app/card.php?extData=bm90IGpzb24=#", BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage picture = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				// Dark modules become 0 and light ones 255 in the grey raster, so in the frame the
				// code is black on the 200 background.
				picture.getRaster().setSample(x, y, 0, code.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frameShowing(camera, picture));
		assertEquals(a.getString(R.string.notice_not_swwy_qr_code), Ui.toast());
		// The preview stops while the notice shows and restarts once a second of looper time
		// passes, without the screen finishing.
		assertFalse(shadowOf(camera).isPreviewing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(camera).isPreviewing());
		assertFalse(a.isFinishing());
	}

	/**
	 * tapLink checks that the WebView loaded exactly this address and fetches the same page to
	 * find its links.
	 */
	private static final String EVENT_PAGE = "http://www.course-service.example/app/android/activityApi.php?action=page&activityId=1";

	/** The event page as PageSwitch opens it. */
	private static ActivityDetailActivity eventPage() {
		// A plain Activity is the caller; PageSwitch starts the detail from it, and the started
		// intent is built into a real ActivityDetailActivity.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		PageSwitch.go2ActivityDetailActivity(from, EVENT_PAGE);
		return Robolectric.buildActivity(ActivityDetailActivity.class, Ui.next(from)).setup().get();
	}

	/** Taps the page's link with this text, as the WebView hands a tapped link to its client. */
	private static void tapLink(ActivityDetailActivity a, String text) throws Exception {
		WebView web = a.findViewById(R.id.webView);
		assertEquals(EVENT_PAGE, shadowOf(web).getLastLoadedUrl());
		String html;
		try (InputStream in = new URL(EVENT_PAGE).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Finds the href of the anchor whose text is exactly this text; the text goes into the
		// pattern unquoted, so it must hold no regex metacharacters.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*)\">" + text + "<").matcher(html);
		assertTrue(html, m.find());
		// Handing the href to the client's shouldOverrideUrlLoading is what a tapped link does;
		// true means the app handled the link instead of the page navigating.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1)));
	}

	@Test
	public void joiningOnTheEventPageIsStoredAndReloadsThePage() throws Exception {
		Backend.login("lidoctor", "123456");
		ActivityDetailActivity a = eventPage();
		tapLink(a, "我要报名");
		WebView web = a.findViewById(R.id.webView);
		// Joining reloads the page once, and the server stores uid 1001 in the activity's joined
		// field as a JSON array string.
		Backend.await(() -> shadowOf(web).getReloadInvocations() == 1, "the reload");
		assertEquals(a.getString(R.string.notice_join_activity_success), Ui.toast());
		assertEquals("[\"1001\"]", server.db.find("activities", "id", "1").getString("joined"));
	}

	@Test
	public void sharingFromTheEventPageSendsItAndCountsTheShare() throws Exception {
		Backend.login("lidoctor", "123456");
		ActivityDetailActivity a = eventPage();
		tapLink(a, "分享");
		// The share link opens a popup whose share button starts a system chooser wrapping the
		// send intent.
		Ui.tapInPopup(R.id.share_btn);
		Intent chooser = Ui.next(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith(EVENT_PAGE));
		// The server's share count for the activity reaches 1 after the send.
		Backend.await(() -> server.db.find("activities", "id", "1").getIntValue("shares") == 1, "the share");
	}

	@Test
	public void theEventPagesLinksOpenItsItemsAndClose() throws Exception {
		ActivityDetailActivity a = eventPage();
		// Each row holds the link text, the expected screen class, the extra's key, and the
		// expected id.
		String[][] links = {{"心电图判读入门", VideoDetailActivity.class.getName(), "video_id", "101"},
				{"高血压规范化诊疗", CourseDetailActivity.class.getName(), "course_id", "301"},
				{"胸痛诊疗SOP", SopDetailActivity.class.getName(), "sop_id", "501"},
				{"李明", HomePageActivity.class.getName(), "dovtor_uid", "1001"}};
		for (String[] l : links) {
			tapLink(a, l[0]);
			Intent next = Ui.next(a);
			assertEquals(l[1], next.getComponent().getClassName());
			assertEquals(l[3], next.getStringExtra(l[2]));
		}
		// The close link finishes the event page itself.
		tapLink(a, "关闭");
		assertTrue(a.isFinishing());
	}

	/** The doctor's communication tab as a logged-in member sees it, loaded. */
	private static AdapterView<?> board() {
		Backend.login("wangnurse", "123456");
		HomePageActivity a = Robolectric.buildActivity(HomePageActivity.class, new Intent().putExtra("dovtor_uid", "1001")).setup().get();
		((RadioButton) a.findViewById(R.id.rb_communication)).setChecked(true);
		// Running the looper after checking the tab attaches its fragment before its list is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> list = Ui.list(a, CommunicationFragment.class, R.id.communicate_lv);
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, "the board");
		return list;
	}

	@Test
	public void aCommentOnTheDoctorsCommunicationTabIsStored() {
		AdapterView<?> list = board();
		// the board is commented on from its rows; the bottom bar is for a reply the tab opens, so it starts hidden
		View tab = (View) list.getParent().getParent();
		assertEquals(View.GONE, tab.findViewById(R.id.bottom).getVisibility());
		// getView builds a fresh row from the adapter, so its say button can be clicked without
		// the row being on screen.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.say).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog is read through the static getInstance() after the looper ran the click's
		// work that shows it.
		CommentDialog d = CommentDialog.getInstance();
		((EditText) d.getView().findViewById(R.id.comment_et)).setText("运动前要先测血压吗？");
		d.getView().findViewById(R.id.comment_btn).performClick();
		Backend.await(() -> server.db.find("posts", "content", "运动前要先测血压吗？") != null, "the stored comment");
		// The new post's parent_id is 2, tying it to the post of the first row, where the button
		// was tapped.
		assertEquals("2", server.db.find("posts", "content", "运动前要先测血压吗？").getString("parent_id"));
		Backend.await(() -> Ui.rows(list).contains("运动前要先测血压吗？"), "the comment on the board");
	}

	/** A closed doctor's page leaves none of its lists listening to the Session. */
	@Test
	public void aClosedDoctorsPageLeavesNoListOnTheSession() {
		// Counted before the page exists, so any observer a list adds and fails to remove shows up
		// as a difference at the end.
		int before = Session.getInstance().countObservers();
		Backend.login("wangnurse", "123456");
		ActivityController<HomePageActivity> page = Robolectric.buildActivity(HomePageActivity.class,
				new Intent().putExtra("dovtor_uid", "1001")).setup();
		((RadioButton) page.get().findViewById(R.id.rb_communication)).setChecked(true);
		AdapterView<?> board = Ui.list(page.get(), CommunicationFragment.class, R.id.communicate_lv);
		AdapterView<?> cases = Ui.list(page.get(), CaseCenterFragment.class, R.id.case_center_lv);
		Backend.await(() -> board.getChildCount() > 0 && cases.getChildCount() > 0, "the board and the cases shown");
		// Runs the page through its full teardown; after destroy the count must be back at its
		// starting value.
		page.pause().stop().destroy();
		assertEquals(before, Session.getInstance().countObservers());
	}

	@Test
	public void aTapAboveTheCommentFieldClosesTheCommentDialog() {
		AdapterView<?> list = board();
		list.getAdapter().getView(0, null, list).findViewById(R.id.say).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CommentDialog d = CommentDialog.getInstance();
		// A tap on the field itself keeps the dialog showing.
		Ui.tap(d.getView().findViewById(R.id.comment_et));
		assertTrue(d.getDialog().isShowing());
		Ui.tap(d.getView()); // the middle of the window lies above the field
		// The dialog fragment is removed, not merely hidden.
		assertFalse(d.isAdded());
	}
}
