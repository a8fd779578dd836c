/*
 * Drives the mailbox, the message detail screens, the composer and the receiver pickers as several
 * seeded accounts, and checks both the listed rows and the stub server's tables. A message is a
 * row in messages, and each receiver gets an inbox row whose mainId is that message's id; deleting
 * marks rows with deleted "1". box waits for a mailbox page's fragment and returns its loaded
 * list, detail builds a detail intent by class name, and confirm presses the positive button of
 * the latest dialog. Child screens are built from the intents taps start, and Ui.answer hands a
 * finished child's result back to the screen that opened it.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.util.List;

import stubserver.StubServer;

/** Mail: inbox and outbox, reading, replying, composing to picked receivers, deleting. */
@RunWith(AppTestRunner.class)
public class MailJobsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Each test starts from fresh seed data, since several tests mark the same mail read or
		// deleted.
		server = Backend.fresh();
	}

	private static MailBoxActivity mailBox() {
		return Robolectric.buildActivity(MailBoxActivity.class).setup().get();
	}

	/** The list of the mailbox page shown: 0 inbox, 1 outbox. */
	private static AdapterView<?> box(MailBoxActivity a, int page) {
		// Page 0 is the inbox and page 1 the outbox; the wait lasts until the manager holds more
		// fragments than the page index.
		Backend.await(() -> a.getSupportFragmentManager().getFragments().size() > page, "the box");
		return Ui.loaded(a.getSupportFragmentManager().getFragments().get(page).getView(), page == 0 ? "inbox" : "outbox");
	}

	private static Intent detail(String cls, String msgId) {
		// The activity is named by its simple class name; msg_id is an inbox row id for the inbox
		// detail (1001) and a messages id for the outbox detail (2).
		return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.brivilio.novelfull.activity." + cls)
				.putExtra("msg_id", msgId);
	}

	/**
	 * Presses the positive button of whichever dialog was shown last, so it must follow the tap
	 * that opened the confirmation.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private JSONObject sent(String title) {
		return server.db.find("messages", "title", title);
	}

	private List<JSONObject> receivers(JSONObject message) {
		// One inbox row per receiver, linked to the message by mainId.
		return server.db.where("inbox", "mainId", message.get("id"));
	}

	@Test
	public void inboxListsTheMailAndTappingOpensItWithItsTask() {
		Backend.login("zhaostaff", "123456");
		MailBoxActivity a = mailBox();
		AdapterView<?> inbox = box(a, 0);
		// A row reads sender|title|..., so the first mail is the 培训通知 from the enterprise.
		assertTrue(Ui.rows(inbox), Ui.rows(inbox).contains("康健医疗器械有限公司|培训通知|"));
		Ui.tap(inbox, 0);
		InboxMsgDetailActivity d = Ui.open(Ui.next(a));
		Backend.await(() -> Ui.texts(d).contains("本月请完成高血压诊疗培训。"), "the message");
		assertTrue(Ui.texts(d), Ui.texts(d).contains("高血压诊疗培训"));
		// Opening the mail marks its inbox row 1001 as read.
		assertEquals("1", server.db.find("inbox", "id", "1001").getString("isRead"));
		d.findViewById(R.id.task_layout).performClick();
		Intent task = Ui.next(d);
		assertEquals(TaskInfoActivity.class.getName(), task.getComponent().getClassName());
		// The task layout starts TaskInfoActivity with the task id 1.
		assertEquals("1", task.getStringExtra("id"));
	}

	@Test
	public void theMainScreenMarksTheMessagesTabWhileMailIsUnread() {
		Backend.login("zhaostaff", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// LeftTopClick is called directly on the activity rather than through a view.
		main.LeftTopClick();
		Backend.await(() -> main.findViewById(R.id.message_tag).getVisibility() == android.view.View.VISIBLE, "the unread mark");
	}

	@Test
	public void outboxListsTheSentMailAndTappingOpensIt() {
		Backend.login("zhaostaff", "123456");
		MailBoxActivity a = mailBox();
		// The outbox page is asked for only after its tab is tapped.
		a.findViewById(R.id.outbox_rb).performClick();
		AdapterView<?> outbox = box(a, 1);
		assertTrue(Ui.rows(outbox), Ui.rows(outbox).contains("收到"));
		Ui.tap(outbox, 0);
		OutboxMsgDetailActivity d = Ui.open(Ui.next(a));
		Backend.await(() -> Ui.texts(d).contains("好的，本周完成。"), "the sent message");
	}

	@Test
	public void replyFromTheMessageGoesToItsSender() {
		Backend.login("zhaostaff", "123456");
		InboxMsgDetailActivity d = Ui.open(detail("InboxMsgDetailActivity", "1001"));
		Backend.await(() -> Ui.texts(d).contains("培训通知"), "the message");
		d.findViewById(R.id.reply_layout).performClick();
		// The reply item of the popup opens the composer addressed to the sender.
		Ui.tapInPopup(R.id.reply);
		SendMsgActivity reply = Ui.open(Ui.next(d));
		((EditText) reply.findViewById(R.id.title_item)).setText("回复：培训通知");
		((EditText) reply.findViewById(R.id.editText_item)).setText("已收到，本周完成。");
		Ui.tapRight(reply);
		Backend.await(reply::isFinishing, "sending the reply");
		JSONObject m = sent("回复：培训通知");
		// Sent as zhaostaff (2001) to kangcorp (4001), who sent the original.
		assertEquals("2001", m.getString("from_uid"));
		assertEquals("4001", receivers(m).get(0).getString("toUid"));
	}

	@Test
	public void swipeDeleteRemovesTheRowAndTheMail() {
		Backend.login("kangcorp", "123456");
		MailBoxActivity a = mailBox();
		AdapterView<?> inbox = box(a, 0);
		// A row view built from the adapter has its delete button clicked directly, in place of a
		// swipe.
		inbox.getAdapter().getView(0, null, inbox).findViewById(R.id.btn_delete).performClick();
		Backend.await(() -> inbox.getAdapter().getCount() == 0, "the row to go");
		// Deleting keeps the inbox row and marks it deleted.
		assertEquals("1", server.db.find("inbox", "id", "1003").getString("deleted"));
	}

	/** Opens row 0 of the box's page, deletes the mail on its detail screen and hands the answer back. */
	private static void deleteFromDetail(MailBoxActivity a, AdapterView<?> box, String shown) {
		Ui.tap(box, 0);
		Intent open = Ui.next(a);
		android.app.Activity d = Ui.open(open);
		Backend.await(() -> Ui.texts(d).contains(shown), "the mail");
		d.findViewById(R.id.delete_layout).performClick();
		confirm();
		Backend.await(d::isFinishing, "deleting");
		// The box drops the row only after the detail's result is handed back.
		Ui.answer(a, open, d);
	}

	@Test
	public void deletingAMailOnItsDetailScreenTakesItOffTheBox() {
		Backend.login("zhaostaff", "123456");
		MailBoxActivity a = mailBox();
		AdapterView<?> inbox = box(a, 0);
		deleteFromDetail(a, inbox, "本月请完成高血压诊疗培训。");
		assertEquals(0, inbox.getAdapter().getCount());
		// An inbox delete marks the receiver's inbox row.
		assertEquals("1", server.db.find("inbox", "id", "1001").getString("deleted"));
		a.findViewById(R.id.outbox_rb).performClick();
		AdapterView<?> outbox = box(a, 1);
		deleteFromDetail(a, outbox, "好的，本周完成。");
		assertEquals(0, outbox.getAdapter().getCount());
		// An outbox delete marks the messages row itself, id 2.
		assertEquals("1", server.db.find("messages", "id", "2").getString("deleted"));
	}

	@Test
	public void enterpriseWritesToAPickedDepartmentsStaff() {
		Backend.login("kangcorp", "123456");
		MailBoxActivity a = mailBox();
		Ui.tapRight(a);
		SendMsgActivity s = Ui.open(Ui.next(a));
		s.findViewById(R.id.select_btn).performClick();
		Ui.tapInPopup(R.id.select_receive_department_tv);
		Intent pick = Ui.next(s);
		SelectDepartmentActivity depts = Ui.open(pick);
		AdapterView<?> tree = Ui.loaded(depts.getWindow().getDecorView(), "departments");
		Ui.find(tree.getAdapter().getView(1, null, tree), CheckBox.class).performClick(); // 市场部
		Ui.tapRight(depts);
		Ui.answer(s, pick, depts);
		// the picker opened again and confirmed untouched hands back the same pick
		s.findViewById(R.id.select_btn).performClick();
		Ui.tapInPopup(R.id.select_receive_department_tv);
		Intent again = Ui.next(s);
		SelectDepartmentActivity same = Ui.open(again);
		Ui.loaded(same.getWindow().getDecorView(), "departments");
		Ui.tapRight(same);
		assertTrue("the untouched picker did not return", same.isFinishing());
		// The ids handed back by both pickers must be equal.
		assertEquals(Ui.result(depts).getStringExtra("ids"), Ui.result(same).getStringExtra("ids"));
		Ui.answer(s, again, same);
		assertTrue(Ui.texts(s), Ui.texts(s).contains("市场部"));
		((EditText) s.findViewById(R.id.title_item)).setText("市场周会");
		((EditText) s.findViewById(R.id.editText_item)).setText("周五下午三点开会。");
		Ui.tapRight(s);
		Backend.await(s::isFinishing, "sending");
		// 2002 is the staff member of 市场部.
		assertEquals("2002", receivers(sent("市场周会")).get(0).getString("toUid"));
	}

	@Test
	public void searchingTheInboxKeepsTheMatchingMail() {
		Backend.login("kangcorp", "123456");
		// A second read, undeleted inbox row for kangcorp, pointing to message 1, gives the search
		// two mails to filter.
		server.db.rows("inbox").add(JSONObject.parseObject("{\"id\":\"1004\",\"mainId\":\"1\",\"toUid\":\"4001\",\"isRead\":\"1\",\"deleted\":\"0\"}"));
		MailBoxActivity a = mailBox();
		AdapterView<?> inbox = box(a, 0);
		Backend.await(() -> inbox.getAdapter().getCount() == 2, "both mails");
		// The view in the search bar showing "Search messages" is tapped to open the search field.
		Ui.tap(Ui.withText(a.findViewById(R.id.search_rl), "Search messages"));
		((EditText) a.findViewById(R.id.input_edt_mail_box)).setText("本周");
		Ui.tap(a.findViewById(R.id.search_btn_mail_box));
		// Only one of the two mails matches 本周, and the match is the 收到 mail.
		Backend.await(() -> inbox.getAdapter().getCount() == 1, "the search");
		assertTrue(Ui.rows(inbox), Ui.rows(inbox).contains("收到"));
	}

	/** Picks the first person found for the keyword in the search picker SendMsgActivity opens with the receiver menu item. */
	private static void pickFound(SendMsgActivity s, int menuItem, String keyword) {
		s.findViewById(R.id.select_btn).performClick();
		Ui.tapInPopup(menuItem);
		Intent pick = Ui.next(s);
		// The picker class depends on the menu item, so it is held as the BaseActivity type.
		com.brivilio.novelfull.activity.base.BaseActivity search = Ui.open(pick);
		((EditText) search.findViewById(R.id.search_content_edt)).setText(keyword);
		search.findViewById(R.id.search_imbtn).performClick();
		AdapterView<?> found = Ui.loaded(search.getWindow().getDecorView(), "the search");
		// The checkbox of the first found person is clicked on a row view built from the adapter.
		found.getAdapter().getView(0, null, found).findViewById(R.id.select_person_cb).performClick();
		Ui.tapRight(search);
		Ui.answer(s, pick, search);
	}

	@Test
	public void agencyWritesToAMemberFoundBySearch() {
		Backend.login("huaagency", "123456");
		SendMsgActivity s = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
		pickFound(s, R.id.select_receive_member_tv, "康健");
		assertTrue(Ui.texts(s), Ui.texts(s).contains("康健医疗器"));
		((EditText) s.findViewById(R.id.title_item)).setText("续费提醒");
		((EditText) s.findViewById(R.id.editText_item)).setText("会员服务将于年底到期。");
		Ui.tapRight(s);
		Backend.await(s::isFinishing, "sending");
		assertEquals("4001", receivers(sent("续费提醒")).get(0).getString("toUid"));
	}

	@Test
	public void enterpriseWritesToAStaffFoundBySearch() {
		Backend.login("kangcorp", "123456");
		SendMsgActivity s = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
		pickFound(s, R.id.select_receive_person_tv, "赵");
		((EditText) s.findViewById(R.id.title_item)).setText("出差安排");
		((EditText) s.findViewById(R.id.editText_item)).setText("下周一出差上海。");
		Ui.tapRight(s);
		Backend.await(s::isFinishing, "sending");
		assertEquals("2001", receivers(sent("出差安排")).get(0).getString("toUid"));
	}

	@Test
	public void receiverPickerReturnsThePickedDepartments() {
		Backend.login("kangcorp", "123456");
		SelectObjectSendMsgActivity p = Robolectric.buildActivity(SelectObjectSendMsgActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SelectObjectSendMsgActivity.class)
						.putParcelableArrayListExtra("department_data", new java.util.ArrayList<android.os.Parcelable>())).setup().get();
		// The picker's first fragment holds the department tree.
		AdapterView<?> tree = Ui.loaded(p.getSupportFragmentManager().getFragments().get(0).getView(), "departments");
		tree.getAdapter().getView(1, null, tree).findViewById(R.id.checkBox).performClick(); // 市场部
		p.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.confirmBtn).performClick();
		com.brivilio.novelfull.entity.DepartmentEntity d =
				(com.brivilio.novelfull.entity.DepartmentEntity) Ui.result(p).getParcelableArrayExtra("departments")[0];
		// 13 is the id of 市场部, the department in row 1.
		assertEquals("13", d.getDeptId());
	}
}
