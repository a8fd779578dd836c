/*
 * Checks the rules under the mail jobs: the composer's length checks, receivers typed by user name
 * or picked by service, forward and send again filling the composer, and the result a delete hands
 * back. compose builds SendMsgActivity with a title and text filled in. firstReceiver follows a
 * message found by its title to its first inbox row and returns that receiver's uid.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The rules the mail jobs rest on: the composer's checks, receivers by name and by service, forward, send again, delete. */
@RunWith(AppTestRunner.class)
public class MailRulesTest {
	/**
	 * Kept so tests can read the messages and inbox tables and the recorded calls.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	private static SendMsgActivity compose(String title, String text) {
		SendMsgActivity s = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
		((EditText) s.findViewById(R.id.title_item)).setText(title);
		((EditText) s.findViewById(R.id.editText_item)).setText(text);
		return s;
	}

	private JSONObject sent(String title) {
		return server.db.find("messages", "title", title);
	}

	private String firstReceiver(String title) {
		return server.db.where("inbox", "mainId", sent(title).get("id")).get(0).getString("toUid");
	}

	@Test
	public void composerChecksTitleAndTextLengthsBeforeSending() {
		Backend.login("wangnurse", "123456");
		// A one-character title breaks the rule that titles are 2 to 40 characters long.
		SendMsgActivity s = compose("问", "请问课程什么时候开始？");
		Ui.tapRight(s);
		assertEquals(s.getString(R.string.notice_msg_title_length_is_between_2_and_40), Ui.toast());
		((EditText) s.findViewById(R.id.title_item)).setText("请教");
		((EditText) s.findViewById(R.id.editText_item)).setText("好");
		Ui.tapRight(s);
		assertEquals(s.getString(R.string.notice_msg_length_is_between_5_and_3000), Ui.toast());
		// Neither refused attempt reached the server: no recorded call names message.php.
		assertFalse(server.calls().stream().anyMatch(c -> c.contains("message.php")));
	}

	@Test
	public void personWritesToATypedUserNameAndAnUnknownOneIsRefused() {
		Backend.login("wangnurse", "123456");
		SendMsgActivity s = compose("请教护理课程", "请问课程什么时候开始？");
		EditText to = s.findViewById(R.id.receiver);
		// For the person account wangnurse the receiver field is shown, to be filled with a user
		// name.
		assertEquals(View.VISIBLE, to.getVisibility());
		to.setText("nobody");
		Ui.tapRight(s);
		// The server refuses an unknown name and the composer stays open.
		Backend.await(() -> Ui.toast().contains("收件人不存在"), "the refusal");
		assertFalse(s.isFinishing());
		to.setText("lidoctor");
		Ui.tapRight(s);
		Backend.await(s::isFinishing, "sending");
		// lidoctor's uid 1001 is the stored receiver.
		assertEquals("1001", firstReceiver("请教护理课程"));
	}

	@Test
	public void agencyWritesToTheMembersOfAPickedService() {
		Backend.login("huaagency", "123456");
		SendMsgActivity s = compose("会员通知", "下月起开放全部课程。");
		s.findViewById(R.id.select_btn).performClick();
		Ui.tapInPopup(R.id.select_receiver_by_service_tv);
		Intent pick = Ui.next(s);
		SelectDepartmentActivity services = Ui.open(pick);
		AdapterView<?> grades = Ui.loaded(services.getWindow().getDecorView(), "services");
		Ui.find(grades.getAdapter().getView(1, null, grades), CheckBox.class).performClick(); // 高级会员
		Ui.tapRight(services);
		Ui.answer(s, pick, services);
		Ui.tapRight(s);
		Backend.await(s::isFinishing, "sending");
		// 4001 is the member holding the picked 高级会员 service.
		assertEquals("4001", firstReceiver("会员通知"));
	}

	@Test
	public void forwardAndSendAgainFillTheComposer() {
		Backend.login("zhaostaff", "123456");
		InboxMsgDetailActivity in = Ui.open(new Intent(RuntimeEnvironment.getApplication(), InboxMsgDetailActivity.class)
				.putExtra("msg_id", "1001"));
		Backend.await(() -> Ui.texts(in).contains("培训通知"), "the message");
		in.findViewById(R.id.reply_layout).performClick();
		Ui.tapInPopup(R.id.forwarding);
		SendMsgActivity forward = Ui.open(Ui.next(in));
		// Forwarding copies the original's title and text into the composer.
		assertEquals("培训通知", ((EditText) forward.findViewById(R.id.title_item)).getText().toString());
		assertEquals("本月请完成高血压诊疗培训。", ((EditText) forward.findViewById(R.id.editText_item)).getText().toString());

		OutboxMsgDetailActivity out = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OutboxMsgDetailActivity.class)
				.putExtra("msg_id", "2"));
		Backend.await(() -> Ui.texts(out).contains("收到"), "the sent message");
		out.findViewById(R.id.send_again_layout).performClick();
		SendMsgActivity again = Ui.open(Ui.next(out));
		// Send again fills the receiver field with the original receiver's name.
		assertTrue(((EditText) again.findViewById(R.id.receiver)).getText().toString().contains("康健医疗器械有限公司"));
		((EditText) again.findViewById(R.id.title_item)).setText("再次确认");
		((EditText) again.findViewById(R.id.editText_item)).setText("本周内完成培训。");
		Ui.tapRight(again);
		Backend.await(again::isFinishing, "sending again");
		assertEquals("4001", firstReceiver("再次确认"));
	}

	@Test
	public void deletingFromTheReadMessageHandsBackItsId() {
		Backend.login("zhaostaff", "123456");
		InboxMsgDetailActivity d = Ui.open(new Intent(RuntimeEnvironment.getApplication(), InboxMsgDetailActivity.class)
				.putExtra("msg_id", "1001"));
		Backend.await(() -> Ui.texts(d).contains("培训通知"), "the message");
		d.findViewById(R.id.delete_layout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.await(d::isFinishing, "deleting");
		// Result code 12 and the msg_id of the deleted inbox row are what the opening mailbox
		// receives.
		assertEquals(12, shadowOf(d).getResultCode());
		assertEquals("1001", Ui.result(d).getStringExtra("msg_id"));
		// The inbox row is kept and marked deleted.
		assertEquals("1", server.db.find("inbox", "id", "1001").getString("deleted"));
	}
}
