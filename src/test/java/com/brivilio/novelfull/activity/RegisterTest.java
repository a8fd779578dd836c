/*
 * Walks each registration path from SelectRegisterActivity through its step screens to
 * RegisterActivity, which registers and logs in the new account. Each test then checks the user
 * row the stub server stored. Every step screen is reached with Screens.next, which waits for the
 * previous screen's started Intent and opens it, so the chain is driven by hand. Pickers take the
 * first entry at each level, so the stored area, title and department come from the fixtures'
 * first choices. The two person paths differ by the hospital toggle; the two organisation paths
 * differ by the step screen that follows and by the agroup_id stored.
 */
package com.brivilio.novelfull.activity;

import static com.brivilio.novelfull.activity.Screens.click;
import static com.brivilio.novelfull.activity.Screens.next;
import static com.brivilio.novelfull.activity.Screens.pick;
import static com.brivilio.novelfull.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.register.EnterpriseRegisterActivity;
import com.brivilio.novelfull.activity.register.FillInRegisterEnterpriseInfoActivity;
import com.brivilio.novelfull.activity.register.FillInRegisterInfoActivity;
import com.brivilio.novelfull.activity.register.FillInRegisterPersonalInfoActivity;
import com.brivilio.novelfull.activity.register.PersonalRegisterActivity;
import com.brivilio.novelfull.activity.register.PersonalRegisterTypeActivity;
import com.brivilio.novelfull.activity.register.RegisterActivity;
import com.brivilio.novelfull.activity.register.SelectRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class RegisterTest {
	/**
	 * Stub backend for the current test, replaced in setUp.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Fresh server per test, so phones and emails used by one test are free in the next.
		server = Backend.fresh();
	}

	/** The last step: phone, text code, email, password; registers and logs the new account in. */
	private RegisterActivity finish(RegisterActivity screen, String phone, String email) {
		type(screen, R.id.phone_num_item, phone);
		// smsCode answers the captcha and returns the code the server kept for this phone, so the
		// phone must already be typed.
		type(screen, R.id.code_item, Screens.smsCode(screen, R.id.send_code_tv, server, phone));
		type(screen, R.id.frequently_used_email_item, email);
		// Every path sets this password; the laboratory test later logs in with it.
		type(screen, R.id.login_pwd_item, "abc123");
		click(screen, R.id.register_btn);
		// Finishing the screen is the only sign of success here, and the description covers both
		// the registration and the login.
		Backend.await(screen::isFinishing, "registration and login");
		return screen;
	}

	@Test
	public void aPersonRegistersThroughTheStepsAndIsLoggedIn() {
		// Only the select screen is built directly; each later screen comes from the Intent the
		// one before started.
		SelectRegisterActivity select = Robolectric.buildActivity(SelectRegisterActivity.class).setup().get();
		click(select, R.id.register_person);
		PersonalRegisterActivity kind = next(select, PersonalRegisterActivity.class);
		click(kind, R.id.next_btn);
		PersonalRegisterTypeActivity work = next(kind, PersonalRegisterTypeActivity.class);
		// Three city levels give area id 110101; department, title and administrative job take one
		// level each.
		pick(work, R.id.city_item, 3);
		type(work, R.id.unit_item, "市第二医院");
		pick(work, R.id.department_item, 1);
		pick(work, R.id.title_item, 1);
		pick(work, R.id.administrative_job_item, 1);
		click(work, R.id.next_btn);
		FillInRegisterPersonalInfoActivity names = next(work, FillInRegisterPersonalInfoActivity.class);
		type(names, R.id.real_name_item, "陈新");
		type(names, R.id.website_name_item, "陈医生");
		type(names, R.id.domain_item, "chenxin");
		click(names, R.id.next_btn);
		finish(next(names, RegisterActivity.class), "13900000001", "chen@mail.example");

		JSONObject u = server.db.find("users", "email", "chen@mail.example");
		assertEquals("陈新", u.getString("realname"));
		assertEquals("市第二医院", u.getString("hospital"));
		assertEquals("110101", u.getString("areaId"));
		assertEquals("chenxin", u.getString("shortCode"));
		assertEquals("陈医生", u.getString("title"));
		// The stored job title is the title picker's first entry.
		assertEquals("主任医师", u.getString("jobTitle"));
		// The app's logged-in uid equals the new row's uid, showing finish also logged the account
		// in.
		assertEquals(u.getString("uid"), App.getInstance().getUid());
		// Finishing registration also closes the earlier step screens, checked here on select and
		// work.
		assertTrue(select.isFinishing() && work.isFinishing());
	}

	@Test
	public void aPersonOutsideAHospitalRegistersWithTheMajorPicked() {
		SelectRegisterActivity select = Robolectric.buildActivity(SelectRegisterActivity.class).setup().get();
		click(select, R.id.register_person);
		PersonalRegisterActivity kind = next(select, PersonalRegisterActivity.class);
		click(kind, R.id.next_btn);
		PersonalRegisterTypeActivity work = next(kind, PersonalRegisterTypeActivity.class);
		// Tapping is_hospital_tv switches the form to the variant with major_item, picked over two
		// levels, in place of department_item.
		click(work, R.id.is_hospital_tv);
		pick(work, R.id.city_item, 3);
		type(work, R.id.unit_item, "医学院");
		pick(work, R.id.major_item, 2);
		pick(work, R.id.title_item, 1);
		pick(work, R.id.administrative_job_item, 1);
		click(work, R.id.next_btn);
		FillInRegisterPersonalInfoActivity names = next(work, FillInRegisterPersonalInfoActivity.class);
		type(names, R.id.real_name_item, "周明");
		type(names, R.id.website_name_item, "周老师");
		type(names, R.id.domain_item, "zhouming");
		click(names, R.id.next_btn);
		finish(next(names, RegisterActivity.class), "13900000005", "zhou@mail.example");

		JSONObject u = server.db.find("users", "email", "zhou@mail.example");
		// The two major levels are stored as one joined name and one joined id.
		assertEquals("临床医学-内科学", u.getString("divisionName"));
		assertEquals("1#11", u.getString("divisionId"));
	}

	@Test
	public void aLaboratoryRegistersAndCanLogIn() {
		SelectRegisterActivity select = Robolectric.buildActivity(SelectRegisterActivity.class).setup().get();
		// The laboratory and department buttons both open EnterpriseRegisterActivity. The
		// department path also picks a department and then moves to
		// FillInRegisterEnterpriseInfoActivity instead of FillInRegisterInfoActivity.
		click(select, R.id.register_laboratory);
		EnterpriseRegisterActivity unit = next(select, EnterpriseRegisterActivity.class);
		pick(unit, R.id.city_item, 3);
		type(unit, R.id.domain_item, "genelab");
		type(unit, R.id.department_name_item, "基因检测实验室");
		click(unit, R.id.next_btn);
		FillInRegisterInfoActivity charge = next(unit, FillInRegisterInfoActivity.class);
		type(charge, R.id.chart_item, "林博士");
		type(charge, R.id.job_title_item, "研究员");
		click(charge, R.id.next_btn);
		finish(next(charge, RegisterActivity.class), "13900000002", "genelab@mail.example");

		JSONObject u = server.db.find("users", "email", "genelab@mail.example");
		// For an organisation, the unit name is stored as realname and the person in charge as
		// contact.
		assertEquals("基因检测实验室", u.getString("realname"));
		assertEquals("林博士", u.getString("contact"));
		// agroup_id tells the kinds apart: 187 on this path, 185 on the department path.
		assertEquals(187, u.getIntValue("agroup_id"));
		// Logging out and back in by email with the chosen password checks the stored credentials;
		// login returns the account's uid.
		App.getInstance().logout();
		assertEquals(u.getString("uid"), Backend.login("genelab@mail.example", "abc123").getUid());
	}

	@Test
	public void aDepartmentRegistersUnderItsOwnName() {
		SelectRegisterActivity select = Robolectric.buildActivity(SelectRegisterActivity.class).setup().get();
		click(select, R.id.register_departments);
		EnterpriseRegisterActivity unit = next(select, EnterpriseRegisterActivity.class);
		pick(unit, R.id.city_item, 3);
		type(unit, R.id.domain_item, "tumorlab");
		type(unit, R.id.department_name_item, "肿瘤研究所");
		pick(unit, R.id.department_item, 1);
		click(unit, R.id.next_btn);
		FillInRegisterEnterpriseInfoActivity charge = next(unit, FillInRegisterEnterpriseInfoActivity.class);
		type(charge, R.id.chart_item, "罗主任");
		// Here the job title is picked, unlike the typed one on the laboratory path.
		pick(charge, R.id.job_title_item, 1);
		pick(charge, R.id.administrative_job_item, 1);
		click(charge, R.id.next_btn);
		finish(next(charge, RegisterActivity.class), "13900000004", "tumor@mail.example");

		JSONObject u = server.db.find("users", "email", "tumor@mail.example");
		assertEquals("肿瘤研究所", u.getString("realname"));
		assertEquals("罗主任", u.getString("contact"));
		assertEquals(185, u.getIntValue("agroup_id"));
		assertEquals(u.getString("uid"), App.getInstance().getUid());
	}
}
