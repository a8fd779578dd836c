/*
 * Exercises the settings screen: the auto-buy switch, its hiding for guests, the logout on an
 * expired token, and where each row leads. openAs stores a token and uid through a plain activity
 * before launching the screen, so the screen reads that login when it is created. Tests that touch
 * the server call Backend.fresh first and wait with Backend.await. rowsDoWhatTheySay instead idles
 * the main looper between clicks and reads the intents that Robolectric records as started.
 */
package com.brivilio.lovenovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brivilio.lovenovel.comicconstant.Constant;
import com.brivilio.lovenovel.ui.activity.LanguageSwitchActivity;
import com.brivilio.lovenovel.ui.activity.NotifycationManagerActivity;
import com.brivilio.lovenovel.ui.activity.SettingActivityComic;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.ShareUitls;
import com.brivilio.lovenovel.utils.UserUtils;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.AboutUsActivity;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The reader's settings screen, against the stand-in reader server. */
@RunWith(AppTestRunner.class)
public class SettingActivityComicTest {

	private static Activity openAs(String token, String uid) {
		// UserUtils needs a Context, and a plain activity supplies one before the settings screen
		// exists.
		Activity front = Robolectric.buildActivity(Activity.class).setup().get();
		UserUtils.putToken(front, token);
		UserUtils.putUID(front, uid);
		return Robolectric.buildActivity(SettingActivityComic.class).setup().get();
	}

	private static SwitchButton autoSwitch(Activity a) {
		return a.findViewById(R.id.activity_settings_auto);
	}

	/** Reader 5002 has auto-buy off on the server; the switch starts on (nothing stored yet). */
	@Test
	public void autoSubSwitchPostsOnceAndStoresTheServersState() throws Exception {
		StubServer server = Backend.fresh();
		Activity a = openAs("tok-reader-2", "5002");
		// With no stored AUTOBUY value the switch shows on, even though the server has auto-sub
		// off for this reader.
		assertTrue(autoSwitch(a).isChecked());

		autoSwitch(a).toggle();
		// Waits until both the server row and the local AUTOBUY flag read on.
		Backend.await(() -> server.db.find("readerUsers", "uid", "5002").getIntValue("auto_sub") == 1
				&& ShareUitls.getSetBoolean(a, "AUTOBUY", false), "the auto-sub answer");
		for (int i = 0; i < 10; i++) { // the switch's animations end; no further request may follow
			// Ten steps of 200 ms give about two seconds of looper time, enough for any delayed
			// listener call to post a request.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}

		// Exactly one auto-sub POST is allowed: updating the switch from the server's answer must
		// not send a second one.
		assertEquals(1, server.calls().stream().filter("POST user/auto-sub"::equals).count());
		assertEquals(1, server.db.find("readerUsers", "uid", "5002").getIntValue("auto_sub"));
	}

	@Test
	public void guestSeesNoAutoBuySwitch() {
		Activity a = openAs("", "");
		// A guest, with an empty token and uid, gets the switch container hidden, so the switch
		// itself is not shown.
		assertEquals(View.GONE, a.findViewById(R.id.activity_settings_switch_container).getVisibility());
		assertFalse(autoSwitch(a).isShown());
	}

	@Test
	public void expiredTokenLogsOut() throws Exception {
		Backend.fresh();
		// The server does not know this token and answers with 302, which the app handles by
		// logging out.
		Activity a = openAs("tok-gone", "5001");
		// VIP status is set first, so the test can see the logout clear it.
		Constant.setVipStatus(a, 1);

		// Toggling sends the request that runs into the expired token.
		autoSwitch(a).toggle();
		Backend.await(() -> !UserUtils.isLogin(a), "the logout on 302");

		assertEquals("", UserUtils.getUID(a));
		assertFalse(Constant.getVipStatus(a));
		assertEquals("登录已过期, 请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowsDoWhatTheySay() throws Exception {
		Activity a = openAs("tok-reader-1", "5001");
		assertEquals(View.VISIBLE, a.findViewById(R.id.activity_settings_logout).getVisibility());

		a.findViewById(R.id.activity_settings_switch_notify).performClick();
		Intent notify = shadowOf(a).getNextStartedActivity();
		assertEquals(NotifycationManagerActivity.class.getName(), notify.getComponent().getClassName());
		// Launching the recorded intent checks that the notification screen sets up without
		// errors.
		Robolectric.buildActivity(NotifycationManagerActivity.class, notify).setup();

		a.findViewById(R.id.activity_settings_language).performClick();
		Intent language = shadowOf(a).getNextStartedActivity();
		assertEquals(LanguageSwitchActivity.class.getName(), language.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(LanguageSwitchActivity.class, language).setup().get();
		ListView list = picker.findViewById(R.id.activity_language_list);
		// Picking row 1 of the language list must store en and finish the picker.
		list.performItemClick(null, 1, 1);
		assertEquals("en", LanguageUtil.getLanguage(a));
		assertTrue(picker.isFinishing());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "Browser";
		// Registers an activity for the store intent on the shadow package manager, so the intent
		// has a handler when the support row is clicked.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
		a.findViewById(R.id.activity_settings_support).performClick();
		assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
		shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a frame

		a.findViewById(R.id.activity_settings_about).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.activity_settings_share).performClick();
		// Share wraps its send intent in a chooser; EXTRA_INTENT holds that inner intent, whose
		// text must be the same store address.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(web.getData().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(Looper.getMainLooper()).idle();

		// A file in a subfolder of the cache dir; clearing the cache must delete both the file and
		// its folder.
		File cached = new File(a.getCacheDir(), "pages/1.json");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		a.findViewById(R.id.activity_settings_clear_cache).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Clearing runs only after the dialog's positive button is pressed; the idle that follows
		// lets the deletion finish.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cached.exists());
		assertFalse(cached.getParentFile().exists());

		// Logout clears the login and finishes the screen at once, with no server wait.
		a.findViewById(R.id.activity_settings_logout).performClick();
		assertFalse(UserUtils.isLogin(a));
		assertTrue(a.isFinishing());
	}
}
