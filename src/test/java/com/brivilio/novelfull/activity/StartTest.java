/*
 * Drives the launch splash and the main screen under Robolectric through the shared Start and
 * Backend helpers. Each test checks which tab fragment is visible and which text the window shows.
 * Every test begins from Backend.fresh(); tests that need an account call Backend.login before any
 * screen is built. tab() clicks a tab and drains the main looper so the switch has run before
 * shown() looks, and shows() gathers the window's texts into one string for a substring check.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.Start;
import com.brivilio.novelfull.fragment.ConsultFragment2;
import com.brivilio.novelfull.fragment.FamousDoctorFragment;
import com.brivilio.novelfull.fragment.HomePageFragment;
import com.brivilio.novelfull.fragment.MessageFragment;
import com.brivilio.novelfull.fragment.MineAgencyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher's splash, MainActivity and its tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so none of them sees data changed by an earlier one.
		Backend.fresh();
	}

	@Test
	public void launcherOpensMainOnTheMedicinePageOfTheMall() throws Exception {
		// Start.launch() returns the activity the launcher ends on, which must be MainActivity on
		// the home tab.
		Activity main = Start.launch();
		assertTrue(main instanceof MainActivity);
		assertTrue(shown(main) instanceof HomePageFragment);
		// The list arrives later than the screen, so await waits for the text instead of asserting
		// at once; the second argument names the wait if it fails.
		Backend.await(() -> shows(main, "心电图判读入门"), "the medicine page");
		// the life-science item waits on the next page
		assertFalse(shows(main, "除颤仪操作演示"));
	}

	@Test
	public void eachTabShowsItsFragmentWithItsContent() throws Exception {
		// The tabs are switched one after another on the same screen, ending back on home, so each
		// click must replace the fragment the previous click left.
		Activity main = Start.launch();
		tab(main, R.id.famous_doctor_rb);
		assertTrue(shown(main) instanceof FamousDoctorFragment);
		Backend.await(() -> shows(main, "李明"), "the doctor list");
		tab(main, R.id.information_rb);
		assertTrue(shown(main) instanceof ConsultFragment2);
		Backend.await(() -> shows(main, "市第一医院开通胸痛中心"), "the news list");
		tab(main, R.id.message_rb);
		assertTrue(shown(main) instanceof MessageFragment);
		tab(main, R.id.home_page_rb);
		assertTrue(shown(main) instanceof HomePageFragment);
	}

	@Test
	public void messageTabShowsTheInboxOfTheLoggedInAccount() throws Exception {
		Backend.login("kangcorp", "123456");
		Activity main = Start.launch();
		tab(main, R.id.message_rb);
		Backend.await(() -> shows(main, "收到"), "kangcorp's inbox");
	}

	/** The logged-in branch (the mine page of the account) is MineJobsTest's. */
	@Test
	public void leftTopClickAsksALoggedOutUserToLogIn() throws Exception {
		Start.launch();
		Session.getInstance().clickLeftTop();
		// Nobody is logged in, so the left-top click must start LoginActivity; the intent is read
		// from the application's shadow, not from an activity.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leftTopClickAfterAnEarlierMainScreenClosedShowsTheMinePage() throws Exception {
		Backend.login("kangcorp", "123456");
		// A first MainActivity is built and fully destroyed before a second one, so the click has
		// to reach the live screen rather than the closed one.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Session.getInstance().clickLeftTop();
		// Lets work posted by the click run before the fragment check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof MineAgencyFragment);
	}

	private static void tab(Activity main, int id) {
		main.findViewById(id).performClick();
		// Idling after the click lets whatever the tab switch posted run, so callers can inspect
		// the new fragment straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean shows(Activity a, String text) {
		// Start.texts appends the texts under the decor view to the builder; contains then matches
		// any text that holds the string.
		return Start.texts(a.getWindow().getDecorView(), new StringBuilder()).toString().contains(text);
	}

	/** The one fragment of the tab container that is on the screen. */
	private static Fragment shown(Activity a) {
		List<Fragment> shown = new ArrayList<>();
		// Only visible fragments placed in replaced_layout count, so hidden tab fragments still
		// held by the manager are ignored; exactly one must remain, and the failure message lists
		// them.
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
			if (f.getId() == R.id.replaced_layout && f.isVisible()) {
				shown.add(f);
			}
		}
		assertEquals(shown.toString(), 1, shown.size());
		return shown.get(0);
	}
}
