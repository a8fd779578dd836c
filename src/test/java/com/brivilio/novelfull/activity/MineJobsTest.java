/*
 * Checks the "me" screens of each account type, plus the settings, about, advice, contact and
 * forced-logout screens, against a stub server that is rebuilt before every test. Most tests log
 * in and wait until the screen shows the account's display name, which proves the profile data has
 * arrived. They then hand rowsLeadTo a flat list of alternating rows and expected activity
 * classes. rowsLeadTo taps each row in turn and checks the class of the activity that tap started.
 * The main-screen variants do the same on whichever me fragment becomes visible after
 * LeftTopClick.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.info.AgencyInfoActivity;
import com.brivilio.novelfull.activity.info.EmployeeInfoActivity;
import com.brivilio.novelfull.activity.info.EnterpriseInfoActivity;
import com.brivilio.novelfull.activity.info.PersonalInfoActivity;
import com.brivilio.novelfull.config.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The "Me" screens and where their rows lead; settings, advice, about, contact, the forced logout. */
@RunWith(AppTestRunner.class)
public class MineJobsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/** Taps each row (an id, or the label the row shows) under root and checks the screen it opens: row, class, row, class... */
	private static void rowsLeadTo(Activity a, View root, Object... idAndScreen) {
		// Steps by two because the varargs alternate a row and a class; an odd count would read
		// past the end at i + 1.
		for (int i = 0; i < idAndScreen.length; i += 2) {
			// A String is matched by the label the row shows and anything else is cast to an
			// Integer view id, so any other type fails that cast.
			if (idAndScreen[i] instanceof String) {
				Ui.tap(Ui.withText(root, (String) idAndScreen[i]));
			} else {
				root.findViewById((Integer) idAndScreen[i]).performClick();
			}
			Intent next = Ui.next(a);
			// When no activity was started the actual value is null, so the assertion fails and
			// names the expected class instead of throwing on getComponent.
			assertEquals(((Class<?>) idAndScreen[i + 1]).getName(), next == null ? null : next.getComponent().getClassName());
		}
	}

	private static <T extends Activity> T mine(Class<T> cls, String name) {
		T a = Robolectric.buildActivity(cls).setup().get();
		// The name only appears once the server has answered, so rows are tapped only after the
		// screen has its data.
		Backend.await(() -> Ui.texts(a).contains(name), "the account's name");
		return a;
	}

	@Test
	public void staffMineShowsTheNameAndLeadsToTheStaffsScreens() {
		Backend.login("zhaostaff", "123456");
		MineActivityStaff a = mine(MineActivityStaff.class, "赵强");
		// Each row is tapped once and checked against the activity started right after it, so an
		// extra start from one tap would fail the next pair.
		rowsLeadTo(a, a.getWindow().getDecorView(), R.id.avatar_iv, EmployeeInfoActivity.class, R.id.to_do_task_iv, ToDoTaskActivity.class,
				R.id.mail_box_iv, MailBoxActivity.class, R.id.video_space_iv, VideoSpaceActivity.class,
				R.id.statistics_iv, StatisticsActivity.class, R.id.setting_iv, SettingActivity.class);
	}

	@Test
	public void agencyMineLeadsToTheAgencysScreens() {
		Backend.login("huaagency", "123456");
		MineActivityAgency a = mine(MineActivityAgency.class, "华康医学服务中心");
		rowsLeadTo(a, a.getWindow().getDecorView(), R.id.avatar_iv, AgencyInfoActivity.class, R.id.manage_member_iv, MemberManagerActivity.class,
				R.id.manage_task_iv, ManageTaskActivity.class, R.id.statistics_iv, StatisticsActivity.class,
				R.id.setting_iv, SettingActivity.class, R.id.video_space_iv, VideoSpaceActivity.class);
	}

	@Test
	public void companyMineLeadsToTheCompanysScreens() {
		Backend.login("kangcorp", "123456");
		MineActivityCompany a = mine(MineActivityCompany.class, "康健医疗器械有限公司");
		// For a company account the department line is not shown.
		assertFalse(a.findViewById(R.id.department_tv).isShown());
		rowsLeadTo(a, a.getWindow().getDecorView(), R.id.avatar_iv, EnterpriseInfoActivity.class,
				R.id.manage_member_iv, MemberManagerCompanyActivity.class, R.id.manage_payment_iv, EmployeePaidActivity.class,
				R.id.manage_task_iv, ManageTaskActivity.class, R.id.statistics_iv, StatisticsActivity.class,
				R.id.setting_iv, SettingActivity.class, R.id.video_space_iv, VideoSpaceActivity.class);
	}

	@Test
	public void personalMineLeadsToThePersonsScreens() {
		Backend.login("lidoctor", "123456");
		MineActivityPersonal a = mine(MineActivityPersonal.class, "李明");
		assertFalse(a.findViewById(R.id.department_tv).isShown());
		// A personal account's member row opens the same company membership manager that a company
		// account gets.
		rowsLeadTo(a, a.getWindow().getDecorView(), R.id.avatar_iv, PersonalInfoActivity.class, R.id.to_do_task_iv, ToDoTaskActivity.class,
				R.id.video_space_iv, VideoSpaceActivity.class, R.id.manage_member_iv, MemberManagerCompanyActivity.class,
				R.id.setting_iv, SettingActivity.class, R.id.statistics_iv, StatisticsActivity.class);
	}

	@Test
	public void mineHidesTheRowsTheAccountTypeHasNotAndLeadsToTheRest() {
		Backend.login("kangcorp", "123456");
		// MineActivity chooses its rows by account type; for a company the to-do row is GONE
		// rather than merely off-screen.
		MineActivity a = mine(MineActivity.class, "康健医疗器械有限公司");
		assertEquals(View.GONE, a.findViewById(R.id.to_do_task_rl).getVisibility());
		// isShown is false when the view or any of its ancestors is not visible.
		assertFalse(a.findViewById(R.id.company_icon).isShown());
		// Here the rows are found by the labels they show rather than by id.
		rowsLeadTo(a, a.getWindow().getDecorView(), R.id.avatar_iv, EnterpriseInfoActivity.class,
				"Tasks", ManageTaskActivity.class, "Payment requests", EmployeePaidActivity.class,
				"Memberships", MemberManagerCompanyActivity.class, "Statistics", StatisticsActivity.class,
				"Settings", SettingActivity.class, "Video space", VideoSpaceActivity.class);
	}

	/** The main screen's "me" page for the logged-in account (MainActivity.LeftTopClick). */
	private static View minePage(MainActivity main) {
		// The fragment shown depends on the account type, so it is found by its BaseMineFragment
		// base class and by being visible.
		main.LeftTopClick();
		Backend.await(() -> main.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof com.brivilio.novelfull.fragment.BaseMineFragment && f.isVisible()), "the me page");
		// Runs the same filter again after the wait has seen a match, so findFirst() has a
		// fragment to return.
		return main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof com.brivilio.novelfull.fragment.BaseMineFragment && f.isVisible()).findFirst().get().getView();
	}

	@Test
	public void agencyMinePageOfTheMainScreenLeadsToTheCompanysScreens() {
		Backend.login("kangcorp", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = minePage(main);
		assertTrue(Ui.texts(page), Ui.texts(page).contains("康健医疗器械有限公司"));
		// On the main screen the company header image is agency_im, while the staff page below
		// uses avatar_im.
		rowsLeadTo(main, page, R.id.agency_im, EnterpriseInfoActivity.class, R.id.member_management_item, MemberManagerCompanyActivity.class,
				R.id.manage_task_item, ManageTaskActivity.class, R.id.employee_paid_item, EmployeePaidActivity.class,
				R.id.statistics_item, StatisticsActivity.class, R.id.setting_item, SettingActivity.class,
				R.id.video_space_item, VideoSpaceActivity.class);
	}

	@Test
	public void personalMinePageOfTheMainScreenLeadsToTheStaffsScreens() {
		Backend.login("zhaostaff", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = minePage(main);
		assertTrue(Ui.texts(page), Ui.texts(page).contains("赵强"));
		// A staff account's me page leads to just four screens.
		rowsLeadTo(main, page, R.id.avatar_im, EmployeeInfoActivity.class, R.id.video_space_item, VideoSpaceActivity.class,
				R.id.statistics_item, StatisticsActivity.class, R.id.setting_item, SettingActivity.class);
	}

	@Test
	public void settingsKeepTheSwitchesAndShowANewVersion() {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// UserConfig is built on the activity's context, so it reads the same stored switches that
		// the screen writes.
		UserConfig config = new UserConfig(s);
		// The starting value is read first, so the test holds whichever default the settings begin
		// with.
		boolean notify = config.isRecvNotification();
		// The three switches are all toggled, but only the notification switch is checked
		// afterwards.
		Ui.find(s.findViewById(R.id.notification_alert_check_view), CheckBox.class).performClick();
		Ui.find(s.findViewById(R.id.receive_video_check_view), CheckBox.class).performClick();
		Ui.find(s.findViewById(R.id.cache_course_check_view), CheckBox.class).performClick();
		assertEquals(!notify, config.isRecvNotification());
		// The new-version mark appears only after the update check returns.
		Backend.await(() -> s.findViewById(R.id.new_view).getVisibility() == View.VISIBLE, "the new version mark");
		// A second instance must show the flipped value, proving it was stored and not only held
		// by the first screen's view.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(!notify, Ui.find(again.findViewById(R.id.notification_alert_check_view), CheckBox.class).isChecked());
	}

	@Test
	public void aboutChecksForUpdatesAndLeadsToIntroContactAdviceAndGuide() {
		AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// ProgressDialog is a subclass of AlertDialog, so it is excluded to wait past the checking
		// spinner to the real update prompt.
		Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog), "the update prompt");
		// The prompt's title must carry the offered version number.
		assertTrue(org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString().contains("2.0.0"));
		rowsLeadTo(a, a.getWindow().getDecorView(), R.id.intro_item, IntroActivity.class, R.id.contact_us_item, ContactUsActivity.class,
				R.id.advise_item, AdviseActivity.class, R.id.welcome_item, UserGuideActivity.class);
	}

	@Test
	public void adviceIsSentWithItsTitleAndText() {
		Backend.login("lidoctor", "123456");
		AdviseActivity a = Robolectric.buildActivity(AdviseActivity.class).setup().get();
		((EditText) a.findViewById(R.id.title_edt)).setText("播放卡顿");
		((EditText) a.findViewById(R.id.content_edt)).setText("课程视频在弱网下经常卡顿。");
		// The send button is looked up by its Button type instead of by id.
		Ui.find(a.getWindow().getDecorView(), android.widget.Button.class).performClick();
		Backend.await(a::isFinishing, "sending the advice");
		// The stored advice row must carry the title typed above.
		assertEquals("播放卡顿", server.db.rows("advices").get(0).getString("title"));
	}

	@Test
	public void contactShowsTheWeChatCodeAndOpensTheQqGroup() {
		ContactUsActivity c = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		c.findViewById(R.id.weixin_item).performClick();
		// The WeChat row opens a dialog that contains the QR image view.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_image) != null);
		c.findViewById(R.id.qq_item).performClick();
		// The QQ row starts an intent whose data uses the QQ SDK scheme and path.
		assertTrue(String.valueOf(Ui.next(c).getData()).startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
	}

	@Test
	public void forcedLogoutKeepsBackAndLogsOutToLogin() {
		Backend.login("zhaostaff", "123456");
		DeviceOutLineActivity d = Robolectric.buildActivity(DeviceOutLineActivity.class).setup().get();
		// Back is consumed, so the screen stays open until the user confirms.
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(d.isFinishing());
		d.findViewById(R.id.confirm).performClick();
		// Confirming clears the login before the login screen is started.
		assertFalse(App.getInstance().isLogin());
		// Read from the application shadow, which hands out started activities one at a time in
		// order.
		Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
