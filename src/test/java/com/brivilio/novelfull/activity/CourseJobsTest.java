/*
 * Drives the course, video and SOP detail screens under Robolectric against a stub server, and
 * checks both what the screens show and what lands in the server's tables. Each test starts from
 * the data Backend.fresh sets up, logs in as a seeded account where the screen's answer depends on
 * the user, and opens a loaded screen with detail. The static helpers detail, comment and
 * chooseChapter do the repeated steps: open and wait, fill the comment popup, turn the chapter
 * wheel. lastComment reads the newest stored comment, so it is only meaningful after the screen
 * has sent one.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.util.DateUtil;
import com.brivilio.novelfull.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The course / video / SOP detail screens: load, comments and replies, praise, asking the employer to pay. */
@RunWith(AppTestRunner.class)
public class CourseJobsTest {
	/**
	 * Kept from setUp so tests can query server.db tables after driving the UI.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Every test gets its own fresh stub server, so comments, praises and pay applications
		// written by one test never reach the next.
		server = Backend.fresh();
	}

	/** A detail screen opened from the mall (PageSwitch's videoDetailFromType 1), loaded. */
	static <T extends Activity> T detail(Class<T> cls, String key, String id) {
		// Type 1 marks the mall as the origin; the category-search path in HomeJobsTest produces 2
		// instead.
		Intent intent = new Intent().putExtra(key, id).putExtra("videoDetailFromType", 1);
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		// A non-empty title is taken as the sign the detail answer arrived; callers read the other
		// fields only after this returns.
		Backend.await(() -> ((TextView) a.findViewById(R.id.title_tv)).length() > 0, "the detail of " + id);
		return a;
	}

	/** Opens the comment popup with this tap, types the text and sends it. */
	static void comment(Runnable tap, String text) {
		// The tap has to open the popup first, because Ui.popup looks up the popup currently
		// shown.
		tap.run();
		((EditText) Ui.popup().findViewById(R.id.comment_et)).setText(text);
		Ui.tapInPopup(R.id.comment_btn);
	}

	private JSONObject lastComment() {
		// The last row in insertion order; an empty comments table makes get(-1) throw.
		return server.db.rows("comments").get(server.db.rows("comments").size() - 1);
	}

	@Test
	public void courseDetailShowsTheCourseItsFirstChapterAndItsComments() {
		Backend.login("qianstaff", "123456");
		CourseDetailActivity a = detail(CourseDetailActivity.class, "course_id", "301");
		ListView comments = a.findViewById(R.id.comment_lv);
		// The comment list fills separately from the title, so detail's wait is not enough here.
		Backend.await(() -> comments.getAdapter().getCount() > 0, "the comments");
		assertEquals("高血压规范化诊疗", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
		assertEquals("第一章 诊断标准", ((TextView) a.findViewById(R.id.chapter_tv)).getText().toString());
		String rows = Ui.rows(comments);
		assertTrue(rows, rows.contains("讲得很清楚，受益匪浅。") && rows.contains("谢谢支持。"));
	}

	/** Opens the chapter wheel of the course detail, turns it to the chapter and confirms. */
	static void chooseChapter(CourseDetailActivity a, int chapter) {
		Ui.tap(a.findViewById(R.id.chapter_tv));
		((WheelView) Ui.popup().findViewById(R.id.chapter_wv)).setCurrentItem(chapter);
		Ui.tapInPopup(R.id.confirm_btn);
	}

	@Test
	public void aChosenChapterOfABoughtCoursePlays() {
		Backend.login("qianstaff", "123456");
		CourseDetailActivity a = detail(CourseDetailActivity.class, "course_id", "301");
		// Index 1 is the second chapter, which is why the played URL below ends in c301-2.
		chooseChapter(a, 1);
		Intent play = Ui.next(a);
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://video.example/c301-2.mp4", ((VideoDetailEntity) play.getParcelableExtra("video")).getVideoUrl());
	}

	@Test
	public void videoDetailShowsTheVideo() {
		// No login here: the video detail loads for a visitor too.
		VideoDetailActivity a = detail(VideoDetailActivity.class, "video_id", "101");
		assertEquals("心电图判读入门", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
		assertTrue(Ui.texts(a), Ui.texts(a).contains("十分钟看懂心电图。"));
	}

	@Test
	public void sopDetailListsItsCourses() {
		Backend.login("zhaostaff", "123456");
		SopDetailActivity a = detail(SopDetailActivity.class, "sop_id", "501");
		// The fold icon is tapped before the course list container is read.
		Ui.tap(a.findViewById(R.id.fold_iv));
		String courses = Ui.texts(a.findViewById(R.id.course_content_ll));
		assertTrue(courses, courses.contains("高血压规范化诊疗") && courses.contains("基础护理技能"));
	}

	@Test
	public void aCommentPostedOnAVideoIsStoredAndListedFirst() {
		Backend.login("wangnurse", "123456");
		VideoDetailActivity a = detail(VideoDetailActivity.class, "video_id", "101");
		// Tapping comment_tv opens the popup for a new comment on the video itself.
		comment(() -> a.findViewById(R.id.comment_tv).performClick(), "讲解清楚，很实用");
		ListView comments = a.findViewById(R.id.comment_lv);
		// Video 101 starts with no comments, so a count of exactly 1 means the new one is listed.
		Backend.await(() -> comments.getAdapter().getCount() == 1, "the new comment");
		assertTrue(Ui.rows(comments).contains("讲解清楚，很实用"));
		JSONObject c = lastComment();
		// comment_cid holds the video id, and from_uid is wangnurse's uid 1002.
		assertEquals("101", c.getString("comment_cid"));
		assertEquals("1002", c.getString("from_uid"));
		// addTime is stored in seconds; it is multiplied by 1000 to milliseconds before
		// DateUtil.format, and the row must show that formatted time.
		assertTrue(Ui.rows(comments).contains(DateUtil.format(Long.parseLong(c.getString("addTime")) * 1000)));
	}

	@Test
	public void aReplyToACommentIsStoredUnderIt() {
		Backend.login("lidoctor", "123456");
		CourseDetailActivity a = detail(CourseDetailActivity.class, "course_id", "301");
		ListView comments = a.findViewById(R.id.comment_lv);
		Backend.await(() -> comments.getAdapter().getCount() > 0, "the comments");
		// Tapping row 0 of the list opens the same popup, but as a reply to that comment rather
		// than a new one.
		comment(() -> shadowOf(comments).performItemClick(0), "不客气，欢迎交流");
		Backend.await(() -> Ui.rows(comments).contains("不客气，欢迎交流"), "the reply under the comment");
		// replyId points at comment 1, the row that was tapped.
		assertEquals("1", lastComment().getString("replyId"));
	}

	@Test
	public void praiseCountsTheUserOnceAndShowsTheNewTotal() {
		Backend.login("zhaostaff", "123456");
		CourseDetailActivity a = detail(CourseDetailActivity.class, "course_id", "301");
		TextView count = a.findViewById(R.id.praise_tv);
		// Course 301 starts with one praise, so a successful tap must show 2.
		assertEquals("1", count.getText().toString());
		a.findViewById(R.id.praise_icon).performClick();
		Backend.await(() -> "2".equals(count.getText().toString()), "the praise");
		// Exactly one praise row for zhaostaff's uid 2001 shows the tap was counted once.
		assertEquals(1, server.db.where("praises", p -> "2001".equals(p.getString("uid"))).size());
	}

	@Test
	public void anEmployeeAsksTheEmployerToPayForACourse() {
		Backend.login("sunstaff", "123456");
		CourseDetailActivity a = detail(CourseDetailActivity.class, "course_id", "303");
		Button status = a.findViewById(R.id.status_btn);
		// sunstaff does not own course 303, so the status button offers to ask the employer to
		// pay.
		assertEquals(a.getString(R.string.opera_ask_for_pay), status.getText().toString());
		status.performClick();
		Intent next = Ui.next(a);
		assertEquals(ApplyForPayActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric only records the started intent, so the application screen is built from it
		// here.
		ApplyForPayActivity apply = Robolectric.buildActivity(ApplyForPayActivity.class, next).setup().get();
		assertTrue(Ui.texts(apply), Ui.texts(apply).contains("院前急救技能"));
		((EditText) apply.findViewById(R.id.pay_msg_et)).setText("急诊轮岗需要");
		apply.findViewById(R.id.applyBtn).performClick();
		// The application screen finishing is the sign the server took the request.
		Backend.await(apply::isFinishing, "the application");
		assertEquals(a.getString(R.string.notice_applying), status.getText().toString());
		// The request is stored under the employer's uid 4002, and applicants is text holding the
		// applicant's uid 2003 and the typed reason.
		String applicants = server.db.find("payApplies", "companyUid", "4002").getString("applicants");
		assertTrue(applicants, applicants.contains("2003") && applicants.contains("急诊轮岗需要"));
	}
}
