/*
 * Walks the task screens: the lists, publishing to a department or a member service, a task's
 * detail and joined members, mail to members, to-do, history, transmitting a member task, and the
 * person and member pickers. A flow that picks something opens the picker from the next started
 * intent with Ui.open, acts in it, and hands its result back to the caller with Ui.answer, in the
 * manner of startActivityForResult. The outcomes are checked in the stub server's tables: tasks
 * for the saved task, and taskUsers, through assignees(), for who was given it.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.CourseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

/** The task jobs: publish, lists, detail, to-do, history, joined members, transmit, mail to members. */
@RunWith(AppTestRunner.class)
public class TaskJobsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	private List<JSONObject> assignees(Object taskId) {
		// The id is turned into a String, whatever type the task row holds, before it is matched
		// against taskId.
		return server.db.where("taskUsers", "taskId", String.valueOf(taskId));
	}

	@Test
	public void manageTaskListsTheEnterprisesTrainingTasksBySort() {
		Backend.login("kangcorp", "123456");
		ManageTaskActivity a = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
		// The first fragment is the common-task page, so the SOP task 胸痛流程学习 must not appear
		// there.
		Fragment common = a.getSupportFragmentManager().getFragments().get(0);
		String rows = Ui.rows(Ui.loaded(common.getView(), "common tasks"));
		assertTrue(rows, rows.contains("高血压诊疗培训") && rows.contains("内训") && rows.contains("已发布"));
		assertTrue(rows, !rows.contains("胸痛流程学习"));
	}

	@Test
	public void publishTrainingTaskWithPickedCourseAndDepartmentAssignsItsStaff() {
		Backend.login("kangcorp", "123456");
		ManageTaskActivity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
		Ui.tapRight(manage);
		PublishTaskActivity p = Ui.open(Ui.next(manage));
		((EditText) p.findViewById(R.id.titleET)).setText("除颤仪培训");

		p.findViewById(R.id.videoLabel).performClick();
		Intent pickVideo = Ui.next(p);
		SelectVideoActivity videos = Ui.open(pickVideo);
		AdapterView<?> courses = Ui.loaded(videos.getSupportFragmentManager().getFragments().get(0).getView(), "courses");
		// The test does not fix the order of the course list, so it taps row 0 when the first line
		// holds the wanted course and row 1 otherwise.
		Ui.tap(courses, Ui.rows(courses).split("\n")[0].contains("高血压规范化诊疗") ? 0 : 1);
		Ui.tapRight(videos);
		// Returns the video picker's result to the publish screen as the answer to the pickVideo
		// intent.
		Ui.answer(p, pickVideo, videos);
		assertEquals("高血压规范化诊疗", ((TextView) p.findViewById(R.id.videoLabel)).getText().toString());

		Ui.pickDate(p.findViewById(R.id.beginTimeLabel), 1);
		Ui.pickDate(p.findViewById(R.id.endTimeLabel), 20);
		((EditText) p.findViewById(R.id.rateET)).setText("80");
		((EditText) p.findViewById(R.id.noteET)).setText("本月完成");

		p.findViewById(R.id.neixunObjBox).performClick();
		Ui.tapInPopup(R.id.select_by_department_tv);
		Intent pickDept = Ui.next(p);
		TaskSelectObjectByDepartmentActivity depts = Ui.open(pickDept);
		AdapterView<?> tree = Ui.loaded(depts.getWindow().getDecorView(), "departments");
		// Tapping row 0 opens the first department, so row 1 is then its child department, whose
		// checkbox is clicked.
		Ui.tap(tree, 0); // 研发中心 opens: 研发一部 below it
		Ui.list(tree).getAdapter().getView(1, null, tree).findViewById(R.id.checkBox).performClick();
		depts.findViewById(R.id.confirmBtn).performClick();
		Ui.answer(p, pickDept, depts);
		// The label must report one chosen department before publishing.
		assertTrue(Ui.texts(p), Ui.texts(p).contains("共选择了1个部门"));

		p.findViewById(R.id.publishBtn).performClick();
		// The publish screen finishes once the task is saved; the row must then have type 1,
		// course 301 and department 12, with staff 2001 assigned.
		Backend.await(p::isFinishing, "publishing");
		JSONObject task = server.db.find("tasks", "taskName", "除颤仪培训");
		assertEquals("1", task.getString("type"));
		assertEquals("301", task.getString("course_id"));
		assertEquals("12", task.getString("deptId"));
		assertEquals("2001", assignees(task.get("id")).get(0).getString("uid"));
	}

	/** kangcorp's task 1 (training, course 301), opened from the task list. */
	private TaskInfoActivity openTask1() {
		Backend.login("kangcorp", "123456");
		ManageTaskActivity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
		AdapterView<?> tasks = Ui.loaded(manage.getSupportFragmentManager().getFragments().get(0).getView(), "tasks");
		Ui.tap(tasks, 0);
		return Ui.open(Ui.next(manage));
	}

	private static AdapterView<?> members(TaskInfoActivity info) {
		// The task's details sit in a fragment, and the joined members are in the first fragment's
		// list.
		Backend.await(() -> !info.getSupportFragmentManager().getFragments().isEmpty(), "the task");
		return Ui.loaded(info.getSupportFragmentManager().getFragments().get(0).getView(), "joined members");
	}

	@Test
	public void taskInfoShowsTheTaskAndItsJoinedMembersByRank() {
		TaskInfoActivity info = openTask1();
		String rows = Ui.rows(members(info));
		// Members are listed by rank: 钱丽 with 90 at rank 1 must come before 赵强 with 60 at rank 2.
		assertTrue(rows, rows.indexOf("钱丽|90|1|") < rows.indexOf("赵强|60|2|") && rows.contains("赵强"));
		String shown = Ui.texts(info);
		assertTrue(shown, shown.contains("高血压诊疗培训") && shown.contains("高血压规范化诊疗") && shown.contains("80%"));
	}

	@Test
	public void sendMailToPickedTaskMembersDeliversToThem() {
		TaskInfoActivity info = openTask1();
		AdapterView<?> list = members(info);
		// sendMsgBtn turns on picking, the toggle on row 1 picks 赵强, and sendBtn opens the mail
		// screen for the picked members.
		info.findViewById(R.id.sendMsgBtn).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.toggleBtn).performClick(); // 赵强
		info.findViewById(R.id.sendBtn).performClick();
		SendEmailToTaskMemberActivity mail = Ui.open(Ui.next(info));
		((EditText) mail.findViewById(R.id.title_item).findViewById(R.id.content_edt)).setText("进度提醒");
		((EditText) mail.findViewById(R.id.editText_item)).setText("请尽快完成学习。");
		mail.findViewById(R.id.send_message_btn).performClick();
		Backend.await(mail::isFinishing, "sending");
		JSONObject sent = server.db.find("messages", "title", "进度提醒");
		// Exactly one inbox row must point at the sent message, and it must be addressed to 2001.
		List<JSONObject> to = server.db.where("inbox", "mainId", sent.get("id"));
		assertEquals(1, to.size());
		assertEquals("2001", to.get(0).getString("toUid"));
	}

	@Test
	public void aSopTasksCourseReachesThePlayerWithItsChapters() {
		Backend.login("zhaostaff", "123456");
		// Opened directly with task id 2 and SOP id 501 as extras instead of through a list.
		TaskInfoActivity info = Ui.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TaskInfoActivity.class)
				.putExtra("id", "2").putExtra("sopId", "501"));
		Backend.await(() -> !info.getSupportFragmentManager().getFragments().isEmpty(), "the task");
		info.findViewById(R.id.pic).performClick();
		// Clicking pic must lead to a started activity, so the test waits until one is queued.
		Backend.await(() -> org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity() != null, "the player");
		CourseEntity course = Ui.next(info).getParcelableExtra("course");
		// the "course" extra goes through a Parcel on its way to the player
		Parcel parcel = Parcel.obtain();
		course.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		CourseEntity played = CourseEntity.CREATOR.createFromParcel(parcel);
		assertTrue(course.getCourseChapters().size() > 1);
		assertEquals(course.getCourseChapters().size(), played.getCourseChapters().size());
		assertEquals(course.getCourseChapters().get(1).getName(), played.getCourseChapters().get(1).getName());
	}

	@Test
	public void toDoTasksShowTheStaffsOpenTasksBySort() {
		Backend.login("zhaostaff", "123456");
		ToDoTaskActivity a = Robolectric.buildActivity(ToDoTaskActivity.class).setup().get();
		List<Fragment> pages = a.getSupportFragmentManager().getFragments();
		String common = Ui.rows(Ui.loaded(pages.get(0).getView(), "common tasks"));
		String sop = Ui.rows(Ui.loaded(pages.get(1).getView(), "SOP tasks"));
		assertTrue(common, common.contains("高血压诊疗培训") && !common.contains("胸痛流程学习"));
		// The deadline is formatted from task 1's endTime with UIUtils.getTime, the form the to-do
		// list is expected to show.
		String deadline = com.brivilio.novelfull.util.UIUtils.getTime(server.db.find("tasks", "id", "1").getString("endTime"));
		assertTrue(common, common.contains("Deadline: " + deadline));
		assertTrue(sop, sop.contains("胸痛流程学习"));
	}

	@Test
	public void transmitMemberTaskToADepartmentAssignsItsStaff() {
		Backend.login("kangcorp", "123456");
		// task_id 3 is the member task to be passed on.
		TransmitTaskActivity t = Ui.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TransmitTaskActivity.class)
				.putExtra("task_id", "3"));
		Backend.await(() -> "会员护理课程".equals(((TextView) t.findViewById(R.id.title_text)).getText().toString()), "the task");
		t.findViewById(R.id.HuiYuanObjBox).performClick();
		Intent pick = Ui.next(t);
		SelectTrainTaskObjectActivity picker = Ui.open(pick);
		AdapterView<?> tree = Ui.loaded(picker.getSupportFragmentManager().getFragments().get(0).getView(), "departments");
		// Checks row 1 of the department tree in the picker's first fragment.
		tree.getAdapter().getView(1, null, tree).findViewById(R.id.checkBox).performClick(); // 市场部
		picker.findViewById(R.id.confirmBtn).performClick();
		Ui.answer(t, pick, picker);
		t.findViewById(R.id.publishBtn).performClick();
		Backend.await(t::isFinishing, "transmitting");
		JSONObject copy = server.db.find("tasks", "memberTaskId", "3");
		// The copy records memberTaskId 3 and is owned by uid 4001, and staff 2002 is assigned to
		// it.
		assertEquals("4001", copy.getString("uid"));
		assertEquals("2002", assignees(copy.get("id")).get(0).getString("uid"));
	}

	/** Searches the picker for keyword, picks the one found, confirms, and returns the id handed back. */
	private static String pickFound(android.app.Activity a, String keyword, String expectedRows) {
		((EditText) a.findViewById(R.id.searchET)).setText(keyword);
		a.findViewById(R.id.searchBtn).performClick();
		AdapterView<?> found = Ui.loaded(a.getWindow().getDecorView(), "the search");
		// The search result must equal expectedRows exactly, so a single matching row is required
		// before the first row's checkbox is picked.
		assertEquals(expectedRows, Ui.rows(found));
		found.getAdapter().getView(0, null, found).findViewById(R.id.select_person_cb).performClick();
		a.findViewById(R.id.confirmBtn).performClick();
		// Confirming sets a result whose "members" extra is a parcelable array; the id of its
		// first member is returned.
		return ((com.brivilio.novelfull.entity.MemberEntity) Ui.result(a).getParcelableArrayExtra("members")[0]).getId();
	}

	@Test
	public void personPickerSearchesTheStaffAndReturnsThePicked() {
		Backend.login("kangcorp", "123456");
		TaskSelectObjectByPersonActivity a = Ui.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				TaskSelectObjectByPersonActivity.class).putExtra("type", 0));
		assertEquals("2002", pickFound(a, "钱", "钱丽|\n"));
	}

	@Test
	public void memberPickerSearchesTheAgencysMembersAndReturnsThePicked() {
		Backend.login("huaagency", "123456");
		TaskSelectObjectByMemberActivity a = Robolectric.buildActivity(TaskSelectObjectByMemberActivity.class).setup().get();
		assertEquals("4001", pickFound(a, "康健", "康健医疗器械有限公司|\n"));
	}

	@Test
	public void agencyPublishesMemberTaskToAServiceAndItsMembersGetIt() {
		Backend.login("huaagency", "123456");
		ManageTaskActivity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
		Ui.tapRight(manage);
		PublishTaskActivity p = Ui.open(Ui.next(manage));
		// For the agency account the object label reads 会员对象, and the object box offers a choice
		// by service.
		assertEquals("会员对象", ((TextView) p.findViewById(R.id.neixunLabel)).getText().toString());
		((EditText) p.findViewById(R.id.titleET)).setText("急救技能");
		p.findViewById(R.id.videoLabel).performClick();
		Intent pickVideo = Ui.next(p);
		SelectVideoActivity videos = Ui.open(pickVideo);
		AdapterView<?> courses = Ui.loaded(videos.getSupportFragmentManager().getFragments().get(0).getView(), "courses");
		Ui.tap(courses, Ui.rows(courses).split("\n")[0].contains("院前急救技能") ? 0 : 1);
		Ui.tapRight(videos);
		Ui.answer(p, pickVideo, videos);
		Ui.pickDate(p.findViewById(R.id.beginTimeLabel), 0);
		Ui.pickDate(p.findViewById(R.id.endTimeLabel), 30);
		((EditText) p.findViewById(R.id.rateET)).setText("60");
		((EditText) p.findViewById(R.id.noteET)).setText("会员必修");
		p.findViewById(R.id.neixunObjBox).performClick();
		Ui.tapInPopup(R.id.select_by_service_tv);
		Intent pickService = Ui.next(p);
		TaskSelectObjectByServiceActivity services = Ui.open(pickService);
		AdapterView<?> grades = Ui.loaded(services.getWindow().getDecorView(), "services");
		// The regex requires exactly two rows in this order, each starting with the grade name and
		// "|".
		assertTrue(Ui.rows(grades), Ui.rows(grades).matches("基础会员\\|.*\\n高级会员\\|.*\\n"));
		// Row 1 is the second grade, which must be saved as gradeId 2 with member 4001 assigned.
		grades.getAdapter().getView(1, null, grades).findViewById(R.id.checkBox).performClick();
		services.findViewById(R.id.confirmBtn).performClick();
		Ui.answer(p, pickService, services);
		p.findViewById(R.id.publishBtn).performClick();
		Backend.await(p::isFinishing, "publishing");
		JSONObject task = server.db.find("tasks", "taskName", "急救技能");
		// A member task is saved with type "3", where the department-based training task above was
		// "1".
		assertEquals("3", task.getString("type"));
		assertEquals("2", task.getString("gradeId"));
		assertEquals("4001", assignees(task.get("id")).get(0).getString("uid"));
	}

	@Test
	public void taskHistoryListsTheStaffsPassedTasks() {
		Backend.login("qianstaff", "123456");
		androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
		com.brivilio.novelfull.fragment.TaskHistoryFragment f = new com.brivilio.novelfull.fragment.TaskHistoryFragment();
		// TaskHistoryFragment is hosted in a plain FragmentActivity and added with commitNow, so
		// its view exists before it is read.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		String rows = Ui.rows(Ui.loaded(f.getView(), "history"));
		// Exactly one line must come back: qianstaff's passed task.
		assertTrue(rows, rows.contains("高血压诊疗培训") && rows.split("\n").length == 1);
	}
}
