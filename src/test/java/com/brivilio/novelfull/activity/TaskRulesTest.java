package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.PublishTaskEntity;
import com.brivilio.novelfull.http.request.TaskListRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.Store;

/** The rules the task jobs rest on: the publish form's checks, recruit passwords, SOP rates, filters, expiry. */
@RunWith(AppTestRunner.class)
public class TaskRulesTest {
	/**
	 * Set again for every test by setUp; its db is read to check stored tasks, and its call log is
	 * read by sentTask.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Tests below edit rows of this server's db before logging in, so each test starts from
		// the server this call returns.
		server = Backend.fresh();
	}

	/**
	 * Only the type is set on the entity passed in the "entity" extra; every other field of it is
	 * left unset.
	 */
	private static PublishTaskActivity publish(String type) {
		PublishTaskEntity e = new PublishTaskEntity();
		e.setType(type);
		return Ui.open(new Intent(RuntimeEnvironment.getApplication(), PublishTaskActivity.class).putExtra("entity", e));
	}

	/**
	 * Throws ClassCastException if the id names a view that is not an EditText.
	 */
	private static void text(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The course picker's answer, as SelectVideoActivity gives it. */
	private static void pickCourse(PublishTaskActivity p) {
		// The click records the picker intent that Ui.next reads; receiveResult then answers it
		// with course 301 and isSop false, without running the picker.
		p.findViewById(R.id.videoLabel).performClick();
		org.robolectric.Shadows.shadowOf(p).receiveResult(Ui.next(p), Activity.RESULT_OK,
				new Intent().putExtra("id", "301").putExtra("name", "高血压规范化诊疗").putExtra("isSop", false));
	}

	/**
	 * True once any logged call's text contains task.php; the form tests assert it stays false to
	 * show a refused form reached no task call.
	 */
	private boolean sentTask() {
		return server.calls().stream().anyMatch(c -> c.contains("task.php"));
	}

	/**
	 * Each click is answered by the first unmet rule: no title, a one-letter title, no course, a
	 * pass rate of 5, then no trainees. The course and both dates are filled before the rate is
	 * checked, so only the rate and the trainees remain, and no task call is made at any step.
	 */
	@Test
	public void publishChecksTheFormInOrderAndSendsNothingUntilItIsComplete() {
		Backend.login("kangcorp", "123456");
		PublishTaskActivity p = publish(TaskListRequest.TYPE_NEIXUN);
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals("请填写标题", Ui.toast());
		text(p, R.id.titleET, "培");
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals(p.getString(R.string.notice_msg_title_length_is_between_2_and_40), Ui.toast());
		text(p, R.id.titleET, "培训");
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals("请填选择视频", Ui.toast());
		pickCourse(p);
		Ui.pickDate(p.findViewById(R.id.beginTimeLabel), 1);
		Ui.pickDate(p.findViewById(R.id.endTimeLabel), 5);
		// Here a rate of 5 is refused while 60 gets past the rate check to the trainee check.
		text(p, R.id.rateET, "5");
		text(p, R.id.noteET, "说明");
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals(p.getString(R.string.error_pass_rate_incorrect), Ui.toast());
		text(p, R.id.rateET, "60");
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals("请选择内训对象", Ui.toast());
		assertFalse(sentTask());
	}

	/**
	 * The character rule is checked before the length rule: abc!12 is six long but holds "!",
	 * abc12 passes the characters but is five long, and abc123 is published. The stored row keeps
	 * the type, the recruit target text as scope, and the password as typed.
	 */
	@Test
	public void recruitTaskNeedsASixToEighteenLetterOrDigitPassword() {
		Backend.login("kangcorp", "123456");
		PublishTaskActivity p = publish(TaskListRequest.TYPE_ZHAOPING);
		text(p, R.id.titleET, "招聘销售代表");
		pickCourse(p);
		Ui.pickDate(p.findViewById(R.id.beginTimeLabel), 1);
		Ui.pickDate(p.findViewById(R.id.endTimeLabel), 5);
		text(p, R.id.rateET, "70");
		text(p, R.id.noteET, "考核通过者录用");
		text(p, R.id.zhaopinObjET, "应届毕业生");
		text(p, R.id.passwordET, "abc!12");
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals("密码为数字或字母", Ui.toast());
		text(p, R.id.passwordET, "abc12");
		p.findViewById(R.id.publishBtn).performClick();
		assertEquals("密码长度限定6~18", Ui.toast());
		assertFalse(sentTask());
		text(p, R.id.passwordET, "abc123");
		p.findViewById(R.id.publishBtn).performClick();
		// The stored task is read only once the activity is finishing, which the test takes as the
		// end of publishing.
		Backend.await(p::isFinishing, "publishing");
		JSONObject task = server.db.find("tasks", "taskName", "招聘销售代表");
		assertEquals("0", task.getString("type"));
		assertEquals("应届毕业生", task.getString("scope"));
		assertEquals("abc123", task.getString("password"));
	}

	/**
	 * Picks the first SOP on the picker's second tab and checks two things. The form must show the
	 * SOP's courses with their rates and fill in the study days. Picking the same SOP again must
	 * still publish only its two courses, with ids and rates stored in matching order.
	 */
	@Test
	public void sopTaskSendsEachCourseOfTheSopWithItsRateAndTheStudyDays() {
		Backend.login("kangcorp", "123456");
		PublishTaskActivity p = publish(TaskListRequest.TYPE_NEIXUN);
		text(p, R.id.titleET, "胸痛流程复训");
		p.findViewById(R.id.videoLabel).performClick();
		Intent pick = Ui.next(p);
		SelectVideoActivity videos = Ui.open(pick);
		videos.findViewById(R.id.rb2).performClick();
		// getFragments().get(1) relies on the SOP list being the picker's second fragment.
		AdapterView<?> sops = Ui.loaded(videos.getSupportFragmentManager().getFragments().get(1).getView(), "SOPs");
		Ui.tap(sops, 0);
		Ui.tapRight(videos);
		// The picker's stored result is handed back to the form with the request intent the form
		// started.
		Ui.answer(p, pick, videos);
		Backend.await(() -> Ui.texts(p).contains("高血压规范化诊疗|80%|"), "the SOP's courses");
		// The study days field is filled from the picked SOP, here 30, the value later stored as
		// usedTime.
		assertEquals("30", ((EditText) p.findViewById(R.id.studyDurationET)).getText().toString());
		// picking the same SOP again replaces its courses
		p.findViewById(R.id.videoLabel).performClick();
		// The same finished picker answers a second request. The stored course_id of 301,302 then
		// shows the courses were replaced, not appended.
		Ui.answer(p, Ui.next(p), videos);
		// Waits until the latest dialog is closed, taken as the end of the second course load.
		Backend.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), "the SOP's courses again");
		Ui.pickDate(p.findViewById(R.id.beginTimeLabel), 1);
		text(p, R.id.noteET, "复训");
		p.findViewById(R.id.neixunObjBox).performClick();
		// Picking by person starts a member picker, whose result is faked with a single member, id
		// 2002.
		Ui.tapInPopup(R.id.select_by_person_tv);
		org.robolectric.Shadows.shadowOf(p).receiveResult(Ui.next(p), Activity.RESULT_OK, new Intent().putExtra("members",
				new com.brivilio.novelfull.entity.MemberEntity[] {member("2002", "钱丽")}));
		p.findViewById(R.id.publishBtn).performClick();
		Backend.await(p::isFinishing, "publishing");
		JSONObject task = server.db.find("tasks", "taskName", "胸痛流程复训");
		assertEquals("501", task.getString("sopId"));
		// Course ids and pass rates are comma-joined in the same order: course 301 with rate 80,
		// course 302 with rate 60.
		assertEquals("301,302", task.getString("course_id"));
		assertEquals("80,60", task.getString("pass_rate"));
		assertEquals("30", task.getString("usedTime"));
	}

	/**
	 * Only the id and name are set, as the faked member picker result needs.
	 */
	private static com.brivilio.novelfull.entity.MemberEntity member(String id, String name) {
		com.brivilio.novelfull.entity.MemberEntity m = new com.brivilio.novelfull.entity.MemberEntity();
		m.setId(id);
		m.setName(name);
		return m;
	}

	/**
	 * Task 1 is marked as a recruit task (type "0") before login. CommonTaskFragment, with its
	 * filter type set to recruit, is hosted in a bare FragmentActivity. The row must show the
	 * recruit label, and tapping it must open TaskInfoActivity showing the assessed-members text.
	 */
	@Test
	public void recruitTasksListByTheirCodeAndOpenWithTheAssessedTab() {
		server.db.find("tasks", "id", "1").put("type", "0");
		Backend.login("kangcorp", "123456");
		androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
		ManageTaskActivity.CommonTaskFragment f = new ManageTaskActivity.CommonTaskFragment();
		// Set before the fragment is added, so the filter is in place when its list is first
		// loaded.
		f.getRequestFilter().type = TaskListRequest.TYPE_ZHAOPING;
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		AdapterView<?> tasks = Ui.loaded(f.getView(), "recruit tasks");
		assertTrue(Ui.rows(tasks), Ui.rows(tasks).contains("高血压诊疗培训|招聘|"));
		Ui.tap(tasks, 0);
		TaskInfoActivity info = Ui.open(Ui.next(host));
		assertTrue(Ui.texts(info), Ui.texts(info).contains("考核对象"));
	}

	/**
	 * Logs in as the agency account, picks the second spinner entry and opens the publish form
	 * from the top right button. The form must show the password box, and the course picker must
	 * be started with a video filter whose source is "1".
	 */
	@Test
	public void agencyRecruitTaskPicksOnlySourceOneVideos() {
		Backend.login("huaagency", "123456");
		ManageTaskActivity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
		((android.widget.Spinner) manage.findViewById(R.id.spinner)).setSelection(1);
		// The spinner's selection is delivered through the main looper, so it is idled before the
		// right button is tapped.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		Ui.tapRight(manage);
		PublishTaskActivity p = Ui.open(Ui.next(manage));
		assertEquals(android.view.View.VISIBLE, p.findViewById(R.id.passwordBox).getVisibility());
		p.findViewById(R.id.videoLabel).performClick();
		com.brivilio.novelfull.entity.VideoSpaceFilterEntity filter = Ui.next(p).getParcelableExtra("video_filter");
		assertEquals("1", filter.getSource());
	}

	/**
	 * Opens task 1 as a training task and switches the member list with the second and third radio
	 * buttons. Each filter must leave exactly one row: the passed member under rb2 and the failed
	 * one under rb3.
	 */
	@Test
	public void joinedMembersFilterByPassedAndFailed() {
		Backend.login("kangcorp", "123456");
		TaskInfoActivity info = Ui.open(new Intent(RuntimeEnvironment.getApplication(), TaskInfoActivity.class).putExtra("id", "1")
				.putExtra("type", TaskListRequest.TYPE_NEIXUN));
		// The list is looked up only after the task screen has added its fragments.
		Backend.await(() -> !info.getSupportFragmentManager().getFragments().isEmpty(), "the task");
		AdapterView<?> list = Ui.loaded(info.getSupportFragmentManager().getFragments().get(0).getView(), "members");
		info.findViewById(R.id.rb2).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 1 && Ui.rows(list).contains("钱丽"), "the passed");
		info.findViewById(R.id.rb3).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 1 && Ui.rows(list).contains("赵强"), "the failed");
	}

	/**
	 * Task 1's end is set one day (86400 seconds) before Store.now, then tapped as a staff user.
	 * The tap must show the out-of-date toast and set the row's isRead to 1.
	 */
	@Test
	public void tappingAnEndedToDoTaskWarnsAndMarksItRead() {
		// endTime is stored as a string of seconds, matching the 86400 offset.
		server.db.find("tasks", "id", "1").put("endTime", String.valueOf(Store.now() - 86400));
		Backend.login("zhaostaff", "123456");
		ToDoTaskActivity a = Robolectric.buildActivity(ToDoTaskActivity.class).setup().get();
		AdapterView<?> common = Ui.loaded(a.getSupportFragmentManager().getFragments().get(0).getView(), "tasks");
		Ui.tap(common, 0);
		assertEquals(a.getString(R.string.notice_task_is_out_of_date), Ui.toast());
		assertEquals(1, ((com.brivilio.novelfull.entity.ToDoTaskEntity) common.getItemAtPosition(0)).getIsRead());
	}
}
