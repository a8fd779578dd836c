/*
 * Checks LoginActivity against a fresh stub server: the login helper builds the screen, types
 * account and password and taps login, and the tests then read App's login state, the next
 * activity, the latest toast, the stored device code and the recorded server calls. The password
 * reset test walks from the login screen to the phone reset screen and proves the new password by
 * logging in with it.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class LoginTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	private LoginActivity login(Intent intent, String account, String pwd) {
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.account_edt)).setText(account);
		((EditText) screen.findViewById(R.id.pwd_edt)).setText(pwd);
		screen.findViewById(R.id.login_btn).performClick();
		return screen;
	}

	@Test
	public void loginStoresTheUserAndOpensTheMineScreenWhenAsked() {
		// The flag asks the screen to open the mine screen after login; for kangcorp (uid 4001)
		// that is MineActivityCompany.
		Intent intent = new Intent(App.getInstance(), LoginActivity.class).putExtra("is_jump_to_mine_activity", true);
		LoginActivity screen = login(intent, "kangcorp", "123456");
		// The login screen finishing is the sign of a successful login.
		Backend.await(screen::isFinishing, "login");
		assertTrue(App.getInstance().isLogin());
		assertEquals("4001", App.getInstance().getUid());
		assertEquals(MineActivityCompany.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() {
		LoginActivity screen = login(new Intent(), "kangcorp", "654321");
		// The toast carries the server's refusal text; the screen stays open and nobody is logged
		// in.
		Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
		assertFalse(screen.isFinishing());
		assertFalse(App.getInstance().isLogin());
	}

	@Test
	public void afterLoginTheDeviceCodeReachesTheServer() {
		LoginActivity screen = login(new Intent(), "lidoctor", "123456");
		// App's device UUID must end up in the users row of lidoctor (uid 1001).
		Backend.await(() -> App.getInstance().getMyUUID().equals(server.db.find("users", "uid", "1001").getString("deviceCode")),
				"the device code");
		// server.calls() records each request as method, path and action.
		assertTrue(server.calls().contains("POST app/android/V3/userCenter.php loginBroadcast"));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheTextedCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_pwd_tv).performClick();
		FindPwdByPhoneActivity find = Screens.next(login, FindPwdByPhoneActivity.class);
		Screens.type(find, R.id.phone_num_item, "13800000002");
		// Screens.smsCode taps the send-code view and returns the code the server texted to that
		// number, which is typed into the code field.
		Screens.type(find, R.id.phone_code_item, Screens.smsCode(find, R.id.send_code_tv, server, "13800000002"));
		Screens.type(find, R.id.new_pwd_item, "newpass1");
		find.findViewById(R.id.positive_btn).performClick();
		Backend.await(find::isFinishing, "the reset");
		// Logging in with the new password as wangnurse returning uid 1002 proves the reset was
		// stored.
		assertEquals("1002", Backend.login("wangnurse", "newpass1").getUid());
	}
}
