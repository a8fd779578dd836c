/*
 * Checks the account screens' own validation and how they show the server's refusals. One test
 * drives the login, registration-names and intro-change screens with bad input, asserting each
 * toast or field error and that the server logged no call. Another feeds the registration screens
 * a taken domain, a wrong captcha and a wrong SMS code, asserting each message and that no user
 * row appears. The last submits a wrong old password and checks the stored password is unchanged.
 * Every test starts from Backend.fresh(), whose StubServer is kept to inspect its calls, issued
 * codes and db rows.
 */
package com.brivilio.novelfull.activity;

import static com.brivilio.novelfull.activity.Screens.click;
import static com.brivilio.novelfull.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.register.FillInRegisterPersonalInfoActivity;
import com.brivilio.novelfull.activity.register.RegisterActivity;
import com.brivilio.novelfull.entity.RegisterEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The checks the account jobs rest on: the screens' own input checks, and the server's refusals shown as they come. */
@RunWith(AppTestRunner.class)
public class AccountRulesTest {
	/**
	 * Reassigned in setUp before each test, so calls() and db reflect only the current test.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/**
	 * Builds the intent both registration screens read: a RegisterEntity under the extra
	 * "register" carrying the given real name.
	 */
	private static Intent registering(String name) {
		RegisterEntity entity = new RegisterEntity(1);
		entity.setRealName(name);
		return new Intent().putExtra("register", entity);
	}

	/**
	 * The "got" part is computed once, when the wait starts, so on a timeout it shows the toast
	 * that was current before waiting.
	 */
	private static void awaitToast(String text) {
		Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast " + text + " (got " + ShadowToast.getTextOfLatestToast() + ")");
	}

	@Test
	public void inputChecksStopAFormBeforeAnyRequest() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.pwd_edt)).setText("123456");
		// Only the password is filled, so the empty account is caught on the screen; the toast is
		// read at once, with no wait, because the check happens within the click.
		click(login, R.id.login_btn);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

		FillInRegisterPersonalInfoActivity names = Robolectric.buildActivity(FillInRegisterPersonalInfoActivity.class,
				registering("")).setup().get();
		// The # breaks the name rule, which is checked first: this click shows the name message
		// even though the domain is still acceptable.
		type(names, R.id.real_name_item, "陈#新");
		type(names, R.id.website_name_item, "chenxin");
		type(names, R.id.domain_item, "chenxin");
		click(names, R.id.next_btn);
		assertEquals("姓名要求由2-50位中文、英文、数字组成！", ShadowToast.getTextOfLatestToast());
		type(names, R.id.real_name_item, "陈新");
		// Two characters, one short of the three the domain message requires, now paired with a
		// name that passes.
		type(names, R.id.domain_item, "cx");
		click(names, R.id.next_btn);
		assertEquals("域名要求3至15位英文字符或数字组合", ShadowToast.getTextOfLatestToast());

		ChangeIntroActivity intro = Robolectric.buildActivity(ChangeIntroActivity.class).setup().get();
		type(intro, R.id.intro_edt, "太短");
		click(intro, R.id.positive_btn);
		// The intro screen reports a too-short text as an error on the field itself rather than as
		// a toast.
		assertNotNull(((EditText) intro.findViewById(R.id.intro_edt)).getError());

		// Running posted work first means a request queued by any click above would appear in
		// server.calls(); the list's text serves as the failure message.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(server.calls().toString(), server.calls().isEmpty());
	}

	@Test
	public void registrationRefusalsAreShownAndRegisterNobody() {
		FillInRegisterPersonalInfoActivity names = Robolectric.buildActivity(FillInRegisterPersonalInfoActivity.class,
				registering("")).setup().get();
		type(names, R.id.real_name_item, "陈新");
		type(names, R.id.website_name_item, "chenxin");
		// These values pass the screen's checks, so the request reaches the server, which refuses
		// the domain as already in use.
		type(names, R.id.domain_item, "kang");
		click(names, R.id.next_btn);
		awaitToast("该短域名已被使用");
		assertNull(shadowOf(names).getNextStartedActivity());

		RegisterActivity last = Robolectric.buildActivity(RegisterActivity.class, registering("陈新")).setup().get();
		type(last, R.id.phone_num_item, "13900000003");
		// The current latest dialog is remembered so dialogAfter can wait for a newer one holding
		// the captcha field.
		Dialog before = ShadowDialog.getLatestDialog();
		click(last, R.id.send_code_tv);
		Dialog captcha = Screens.dialogAfter(before, R.id.content_edit, "the captcha dialog");
		((TextView) captcha.findViewById(R.id.content_edit)).setText("x");
		captcha.findViewById(R.id.confirm_btn).performClick();
		// After the server refuses the captcha answer, no SMS code is issued for the number, as
		// the next line checks.
		awaitToast("图片验证码错误");
		assertNull(server.lastCode("13900000003"));

		// This time the code is sent and read back from the server; appending 0 makes the entered
		// code differ from it.
		String code = Screens.smsCode(last, R.id.send_code_tv, server, "13900000003");
		type(last, R.id.code_item, code + "0");
		type(last, R.id.frequently_used_email_item, "chen@mail.example");
		type(last, R.id.login_pwd_item, "abc123");
		click(last, R.id.register_btn);
		awaitToast("验证码错误");
		// The screen stays open and no user row exists for the phone, so a refused code registers
		// nobody.
		assertFalse(last.isFinishing());
		assertNull(server.db.find("users", "phone", "13900000003"));
	}

	@Test
	public void aWrongOldPasswordIsRefusedAndKeepsThePassword() {
		// The final assert reads the row with uid 1001 and expects the password used to log in
		// here.
		Backend.login("lidoctor", "123456");
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		type(change, R.id.old_pwd_et, "111111");
		type(change, R.id.new_pwd_et, "654321");
		click(change, R.id.positive_btn);
		awaitToast("原密码错误");
		assertFalse(change.isFinishing());
		assertEquals("123456", server.db.find("users", "uid", "1001").getString("password"));
	}
}
