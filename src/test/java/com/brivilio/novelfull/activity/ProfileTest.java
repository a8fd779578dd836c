/*
 * Covers the account info screens against a fresh stub server. The tests check that the screens
 * show the server's user row, and that each edit made through a child change screen lands in the
 * server row and back on the info screen. open logs in with the shared fixture password and waits
 * until a given field has text. submit clicks save, waits for the change screen to finish and
 * passes its result to the info screen through Ui.answer. Tests outside that pattern (password,
 * reset, city, QQ) check the server row, or text the info screen refreshes by itself.
 */
package com.brivilio.novelfull.activity;

import static com.brivilio.novelfull.activity.Screens.click;
import static com.brivilio.novelfull.activity.Screens.next;
import static com.brivilio.novelfull.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.info.AgencyInfoActivity;
import com.brivilio.novelfull.activity.info.EmployeeInfoActivity;
import com.brivilio.novelfull.activity.info.EnterpriseInfoActivity;
import com.brivilio.novelfull.activity.info.PersonalInfoActivity;
import com.brivilio.novelfull.widget.NormalEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The info screens: what they show, and each update they send through the screens they open. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
	/**
	 * Stub backend for the current test, replaced in setUp.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/**
	 * Reads the live users row by uid, so checks see what the app's requests wrote. Tests also put
	 * values into it before login to seed an account's state.
	 */
	private JSONObject user(String uid) {
		return server.db.find("users", "uid", uid);
	}

	/**
	 * Only works for a TextView id. NormalEditView rows are read through getTextContent instead,
	 * as open and the employee test do.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Logs in and opens the info screen, once it shows the account. */
	private <T extends Activity> T open(Class<T> screen, String username, int shownId) {
		// Every fixture account used here has this same password.
		Backend.login(username, "123456");
		T info = Robolectric.buildActivity(screen).setup().get();
		// EmployeeInfoActivity shows its fields in NormalEditView rows, so its ready check reads
		// getTextContent. The other screens expose a TextView.
		Backend.await(() -> screen == EmployeeInfoActivity.class
				? !((NormalEditView) info.findViewById(shownId)).getTextContent().isEmpty()
				: !text(info, shownId).isEmpty(), "the account info");
		return info;
	}

	/** Saves on the change screen, waits for it to close and hands its result back to the info screen. */
	private static void submit(Activity info, Activity change, int button) {
		click(change, button);
		// The await description carries the latest toast, so a failed save shows the message the
		// screen gave.
		Backend.await(change::isFinishing, change.getClass().getSimpleName() + " (toast: " + ShadowToast.getTextOfLatestToast() + ")");
		// The info screen's text is checked only after this hands it the change screen's result.
		Ui.answer(info, change.getIntent(), change);
	}

	@Test
	public void theInfoScreenShowsTheAccountFromTheServer() {
		// Only the phone field is awaited; the other fields are expected from the same load.
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.bind_phone_tv);
		assertEquals("13800000001", text(info, R.id.bind_phone_tv));
		assertEquals("lidoctor@mail.example", text(info, R.id.bind_email_tv));
		assertEquals("北京市 东城区", text(info, R.id.location_tv));
		assertEquals("从事心血管临床工作二十年。", text(info, R.id.intro_tv));

		// A second login in the same test, as the agency account; its screen waits on the name
		// field.
		AgencyInfoActivity agency = open(AgencyInfoActivity.class, "huaagency", R.id.name_tv);
		assertEquals("华康医学服务中心", text(agency, R.id.name_tv));
		assertEquals("周经理", text(agency, R.id.people_in_charge_tv));
	}

	@Test
	public void theIntroIsChanged() {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.intro_tv);
		// The intro change screen opens prefilled with the current intro. After submit, both the
		// users row and the info label hold the new text.
		click(info, R.id.intro_rl);
		ChangeIntroActivity change = next(info, ChangeIntroActivity.class);
		assertEquals("从事心血管临床工作二十年。", text(change, R.id.intro_edt));
		type(change, R.id.intro_edt, "专注高血压的长期管理。");
		submit(info, change, R.id.positive_btn);
		assertEquals("专注高血压的长期管理。", user("1001").getString("intro"));
		assertEquals("专注高血压的长期管理。", text(info, R.id.intro_tv));
	}

	@Test
	public void thePasswordIsChanged() {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.bind_phone_tv);
		// No submit here. The password screen is checked only for closing and for the stored
		// password, not for a result on the info screen.
		click(info, R.id.change_pwd_rl);
		ChangePwdActivity change = next(info, ChangePwdActivity.class);
		type(change, R.id.old_pwd_et, "123456");
		type(change, R.id.new_pwd_et, "654321");
		click(change, R.id.positive_btn);
		Backend.await(change::isFinishing, "the change");
		assertEquals("654321", user("1001").getString("password"));
	}

	@Test
	public void aNewEmailIsBoundWithTheMailedCode() {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.bind_email_tv);
		click(info, R.id.bind_email_rl);
		BindEmailActivity bind = next(info, BindEmailActivity.class);
		type(bind, R.id.new_email_item, "li.new@mail.example");
		// The email code is asked for by a plain click, not through Screens.smsCode, and the test
		// then reads back what the server stored for the address.
		click(bind, R.id.send_code_tv);
		Backend.await(() -> server.lastCode("li.new@mail.example") != null, "the mailed code");
		type(bind, R.id.phone_code_item, server.lastCode("li.new@mail.example"));
		type(bind, R.id.login_pwd_item, "123456");
		submit(info, bind, R.id.positive_btn);
		assertEquals("li.new@mail.example", user("1001").getString("email"));
		assertEquals("li.new@mail.example", text(info, R.id.bind_email_tv));
	}

	@Test
	public void aNewPhoneIsBoundWithTheTextedCode() {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.bind_phone_tv);
		click(info, R.id.bind_phone_rl);
		BindPhoneActivity bind = next(info, BindPhoneActivity.class);
		type(bind, R.id.new_phone_item, "13911112222");
		// smsCode answers the captcha and returns the code the server kept for the new number, so
		// the number must be typed first.
		type(bind, R.id.phone_code_item, Screens.smsCode(bind, R.id.send_code_tv, server, "13911112222"));
		type(bind, R.id.login_pwd_item, "123456");
		submit(info, bind, R.id.positive_btn);
		assertEquals("13911112222", user("1001").getString("phone"));
		assertEquals("13911112222", text(info, R.id.bind_phone_tv));
	}

	@Test
	public void theCityIsChangedFromThePickers() {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "wangnurse", R.id.location_tv);
		// Three picker levels each take the first entry. For user 1002 that gives area id 110101
		// and the three-part label. Both are awaited because the update is sent after the pick.
		Screens.pick(info, R.id.location_rl, 3);
		Backend.await(() -> "110101".equals(user("1002").getString("areaId")), "the new city");
		Backend.await(() -> text(info, R.id.location_tv).equals("北京市 北京市 东城区"), "the city shown");
	}

	@Test
	public void aResearchersSkillsAreChanged() {
		// Set before login so the loaded account carries this group value; the test then reaches
		// and edits the good-at row.
		user("1001").put("agroup_id", 193);
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.good_at_tv);
		click(info, R.id.good_at_rl);
		ChangeGoodAtActivity change = next(info, ChangeGoodAtActivity.class);
		type(change, R.id.good_at_edt, "心力衰竭");
		submit(info, change, R.id.positive_btn);
		assertEquals("心力衰竭", user("1001").getString("skill"));
		assertEquals("心力衰竭", text(info, R.id.good_at_tv));
	}

	@Test
	public void anEmployeesPositionIsChanged() {
		// Waits on the position row itself, which is a NormalEditView.
		EmployeeInfoActivity info = open(EmployeeInfoActivity.class, "zhaostaff", R.id.company_position_item);
		click(info, R.id.company_position_item);
		ChangePositionActivity change = next(info, ChangePositionActivity.class);
		type(change, R.id.intro_edt, "测试主管");
		submit(info, change, R.id.positive_btn);
		// The employee screen reports success with this toast before the row and field are
		// checked.
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("测试主管", user("2001").getString("position"));
		assertEquals("测试主管", ((NormalEditView) info.findViewById(R.id.company_position_item)).getTextContent());
	}

	@Test
	public void anEnterprisesPersonInChargeIsChanged() {
		EnterpriseInfoActivity info = open(EnterpriseInfoActivity.class, "kangcorp", R.id.people_in_charge_tv);
		click(info, R.id.people_in_charge_rl);
		ChangeAgencyChargeActivity change = next(info, ChangeAgencyChargeActivity.class);
		// The change screen prefills the current contact in header_item. Submit must write both
		// contact and jobTitle on row 4001.
		assertEquals("吴总", ((NormalEditView) change.findViewById(R.id.header_item)).getEditContent());
		type(change, R.id.header_item, "陈经理");
		type(change, R.id.job_title_item, "总经理");
		submit(info, change, R.id.positive_btn);
		assertEquals("陈经理", user("4001").getString("contact"));
		assertEquals("总经理", user("4001").getString("jobTitle"));
		assertEquals("陈经理", text(info, R.id.people_in_charge_tv));
	}

	@Test
	public void aLostPasswordIsResetFromTheChangeScreenWithTheTextedCode() {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.bind_phone_tv);
		click(info, R.id.change_pwd_rl);
		ChangePwdActivity change = next(info, ChangePwdActivity.class);
		click(change, R.id.lost_pwd_tv);
		// The reset screen is opened from the change screen, so next is taken from change, not
		// info.
		ChangePwdByPhoneActivity reset = next(change, ChangePwdByPhoneActivity.class);
		// No phone is typed; the code is asked for on the account's bound number.
		type(reset, R.id.phone_code_item, Screens.smsCode(reset, R.id.send_code_tv, server, "13800000001"));
		type(reset, R.id.new_pwd_item, "newpass1");
		click(reset, R.id.positive_btn);
		Backend.await(reset::isFinishing, "the reset");
		assertEquals("newpass1", user("1001").getString("password"));
	}

	@Test
	public void qqIsUnboundAfterConfirming() {
		// Seeding an open id before login makes the row show the unbind label. Confirming the
		// alert's positive button clears it and the label flips to bind.
		user("1001").put("qqOpenId", "QQ1001");
		PersonalInfoActivity info = open(PersonalInfoActivity.class, "lidoctor", R.id.bind_phone_tv);
		assertEquals(info.getString(R.string.opera_unbind_qq), text(info, R.id.bind_qq_tv));
		click(info, R.id.bind_qq_rl);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.await(() -> text(info, R.id.bind_qq_tv).equals(info.getString(R.string.opera_bind_qq)), "the unbinding");
		// Passes whether the key was removed or set to null.
		assertNull(user("1001").get("qqOpenId"));
	}
}
